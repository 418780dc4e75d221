/*
 * Shows a modal bottom sheet of photo options (view large photo, delete, cancel) over this screen,
 * driven by the shared nullable selectPhotoUri value. A LaunchedEffect keyed on that value toggles
 * the sheet each time it becomes a new non-null value. When the sheet settles on Hidden, the
 * confirmValueChange callback sets the value back to null, so picking a photo again re-runs the
 * effect. The option rows get click handlers built from the same coroutine scope and sheet state.
 * A back handler hides the sheet only while it is half or fully expanded.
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
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

/**
 * Toggles the sheet: hides it if any part is showing, otherwise shows it. The sheet's options use
 * the action classes of this package (OpenBigPhotoAction, DeletePhotoAction, ClosePhotoSheetAction).
 */
private val photoSheetAction: suspend ModalBottomSheetState.() -> Unit = {
    if (this.isVisible) {
        // hide and show suspend while the sheet animates, so this lambda must run inside a
        // coroutine, here the LaunchedEffect below.
        this.hide()
    }else {
        this.show()

    }
}
/**
 * Unlike the toggle, this only hides; the BackHandler is enabled only while the sheet is showing.
 */
private val photoSheetBackAction: suspend ModalBottomSheetState.() -> Unit = {
 this.hide()
}

/**
 * Returning true accepts every state change, swipes and scrim taps included. Clearing the
 * selection on Hidden turns the effect key from null back to non-null on the next pick, even for
 * the same photo.
 */
private val clickPhotoBottomDialogStateChange: (newState: ModalBottomSheetValue) -> Boolean ={ newState: ModalBottomSheetValue ->

    if (newState == ModalBottomSheetValue.Hidden) {
        selectPhotoUri.value =null
    }
    true
}

//点击照片
@ExperimentalMaterialApi
@Composable
fun clickPhotoBottomDialog(navController: NavController,mViewModel:ServiceTaskConfirmedDetailsViewModel) {
    // Starting Hidden keeps the sheet closed until a photo is selected.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = clickPhotoBottomDialogStateChange
    )
    // The action objects and the back handler launch their sheet animations in this scope, which
    // is cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()

      ModalBottomSheetLayout(sheetContent = {
          Column(
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start
          ) {
              // A title row with no click handler.
              Box(
                  modifier = Modifier
                      .fillMaxWidth()
                      .height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                  contentAlignment = Alignment.Center
              ) {
                  Text(text = MyApplication.mAppContext.getString(R.string.options))
              }
              // value2dp's result is wrapped with .dp, so it must be a plain number.
              Box(
                  modifier = Modifier
                      .fillMaxWidth()
                      .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                      .clickable(onClick = OpenBigPhotoAction(scope, bottomSheetState, navController)),
                  contentAlignment = Alignment.Center
              ) {
                  Text(
                      text = MyApplication.mAppContext.getString(R.string.check_big_photo),
                      color = Color(0xFF409EFE)
                  )
              }
              Box(
                  modifier = Modifier
                      .fillMaxWidth()
                      .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                      .clickable(onClick = DeletePhotoAction(scope, bottomSheetState, mViewModel)),
                  contentAlignment = Alignment.Center
              ) {
                  Text(
                      text = MyApplication.mAppContext.getString(R.string.delete_big_photo),
                      color = Color(0xFF409EFE)
                  )
              }

              Box(
                  modifier = Modifier
                      .fillMaxWidth()
                      .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                      .clickable(onClick = ClosePhotoSheetAction(scope, bottomSheetState)),
                  contentAlignment = Alignment.Center
              ) {
                  Text(text = MyApplication.mAppContext.getString(R.string.cancel))
              }
          }

      }, sheetState = bottomSheetState, content = {
          if (selectPhotoUri.value != null) {
              // The sheet is toggled once for each new selection, so selecting a photo is what
              // opens the menu.
              LaunchedEffect(selectPhotoUri.value) {
                  // The state is passed as the receiver. If the key changes while the sheet is
                  // still visible, the toggle hides it, and reaching Hidden then clears the
                  // selection.
                  photoSheetAction(bottomSheetState)
              }
          }
      })
    // enabled is re-read from currentValue on each recomposition; while Hidden, back presses go to
    // other handlers.
    BackHandler(
        enabled = (bottomSheetState.currentValue == ModalBottomSheetValue.HalfExpanded || bottomSheetState.currentValue == ModalBottomSheetValue.Expanded),
        onBack = {
            scope.launch {
                // launch is needed because hiding suspends during the animation.
                photoSheetBackAction(bottomSheetState)
            }
        }
    )
}
