/*
 * Shows a bottom sheet of actions for a tapped photo: open the large view, delete it, or cancel.
 * The sheet opens when the selected photo URI read from getSelectPhotoUri becomes non-null, and
 * each row's click hides it again through a coroutine. Its state refuses every gesture-driven
 * change, so swipes and scrim taps cannot move it; only the show and hide calls here do. While the
 * sheet is visible, the system back button hides it.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel
import pro.runde.qa.view.MaintenanceSignFormView.getSelectPhotoUri

@ExperimentalMaterialApi
@Composable
fun clickPhotoBottomDialog(navController: NavController, mViewModel: MaintenanceFormViewModel) {
    // Returning false from confirmStateChange vetoes each user drag or scrim tap, so the sheet's
    // position changes only through show() and hide().
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmStateChange = { false }
    )
    // show() and hide() are suspend functions, so click handlers and the back handler launch them
    // in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    // 弹窗内容
    ModalBottomSheetLayout(sheetState = state, sheetContent = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //标题
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dp(ConvertUtils.value2dp(R.dimen.dp_16))),
                contentAlignment = Alignment.Center
            ) {
                // The title row has no click handler; only the rows below react to taps.
                Text(
                    text = MyApplication.mAppContext.getString(R.string.options),
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dp(ConvertUtils.value2dp(R.dimen.dp_16)))
                    .clickable {
                        // hide() runs asynchronously, so navigation to bigPhotoView starts at once
                        // rather than after the sheet finishes closing.
                        coroutineScope.launch { state.hide() }
                        navController.navigate("bigPhotoView")
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = MyApplication.mAppContext.getString(R.string.check_big_photo),
                    color = Color(0xFF409EFE)
                )
            }
            // The delete row is composed only while mViewModel.mIsSignStatus is true; otherwise
            // the sheet offers just view and cancel.
            if (mViewModel.mIsSignStatus) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dp(ConvertUtils.value2dp(R.dimen.dp_16)))
                        .clickable {
                            coroutineScope.launch { state.hide() }
                            // deletePhoto() is called immediately, in parallel with the hide
                            // animation launched above.
                            mViewModel.deletePhoto()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = MyApplication.mAppContext.getString(R.string.delete_big_photo),
                        color = Color(0xFF409EFE)
                    )
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dp(ConvertUtils.value2dp(R.dimen.dp_16)))
                    .clickable {
                        // Cancel only hides the sheet and leaves the view model and the selected
                        // URI untouched.
                        coroutineScope.launch { state.hide() }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = MyApplication.mAppContext.getString(R.string.cancel),
                )
            }
        }
    }) {
        // 是否点击
        val selectedPhotoUri = getSelectPhotoUri().value
        // Runs only when the selected photo URI changes, so recomposition does not re-show the
        // sheet after it has been closed.
        LaunchedEffect(selectedPhotoUri) {
            // A null URI, as before any photo is picked, leaves the sheet hidden.
            if (selectedPhotoUri != null) {
                state.show()
            }
        }
    }

    // Back closes the sheet while it is open
    BackHandler(
        state.currentValue == ModalBottomSheetValue.HalfExpanded
                || state.currentValue == ModalBottomSheetValue.Expanded
    ) {
        // The handler is enabled only in HalfExpanded or Expanded, so when the sheet is Hidden,
        // back presses pass through to the normal back navigation.
        coroutineScope.launch { state.hide() }
    }
}
