/*
 * Shows a modal bottom sheet of actions for a photo selected elsewhere, opening whenever the
 * shared selectPhotoUri value is non-null. Each clickable row passes the coroutine scope and sheet
 * state to an action object that serves as its click handler. The delete row appears only while
 * the view model's mIsSignStatus flag is set. Back presses while the sheet is up go through the
 * same close action as the Cancel row, so both leave the sheet and selection in the same state.
 */
package pro.runde.qa.view.MaintenanceSignFormView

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

// Bottom sheet offering to view, delete (while signing) or dismiss the selected photo.
// It opens as soon as a photo has been selected.
@ExperimentalMaterialApi
@Composable
fun clickPhotoBottomDialog(
    navController: NavController,
    mViewModel: MaintenanceFormViewModel
) {
    // Starts hidden, and any requested change to HalfExpanded is rejected by this state.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // show() is a suspending animation, so it needs a scope that lives as long as this composable;
    // the same scope is handed to every action so they can animate the sheet too.
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title row with no click handler; it and every other row take their height from
                // R.dimen.dp_16 through ConvertUtils.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(MyApplication.mAppContext.getString(R.string.options))
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        // Hands the selected photo to the big-photo screen (MyApplication.selectImgUri)
                        // and opens CHECK_BIG_PHOTO_VIEW with its last path segment.
                        .clickable(onClick = OpenBigPhotoAction(coroutineScope, sheetState, navController)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        MyApplication.mAppContext.getString(R.string.check_big_photo),
                        color = Color(0xFF409EFE)
                    )
                }
                // Checked on each recomposition, so outside signing mode the sheet holds only the
                // title, view and cancel rows.
                if (mViewModel.mIsSignStatus) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                            // Deletes the selected photo from its item (or the signatures) and the cache.
                            .clickable(onClick = ClickPhotoDeleteAction(coroutineScope, mViewModel, sheetState)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            MyApplication.mAppContext.getString(R.string.delete_big_photo),
                            color = Color(0xFF409EFE)
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        // Cancel hides the sheet and clears the selection, so the same photo can be
                        // tapped again.
                        .clickable(onClick = ClickPhotoCloseAction(coroutineScope, sheetState)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(MyApplication.mAppContext.getString(R.string.cancel))
                }
            }
        },
        sheetState = sheetState
    ) {
        // This body runs whenever the layout content recomposes, so each time the selection is
        // non-null the sheet is asked to show; a null selection launches nothing, leaving hiding
        // to the actions.
        selectPhotoUri.value?.also {
            coroutineScope.launch {
                sheetState.show()
            }
        }
    }
    // Enabled only while the sheet is visible, so when it is hidden Back falls through to the
    // screen's normal handling.
    BackHandler(
        sheetState.currentValue == ModalBottomSheetValue.HalfExpanded
                || sheetState.currentValue == ModalBottomSheetValue.Expanded
    ) {
        // ClickPhotoCloseAction builds a click handler, and the trailing () runs it immediately,
        // just as a tap on Cancel would.
        ClickPhotoCloseAction(coroutineScope, sheetState)()
    }
}
