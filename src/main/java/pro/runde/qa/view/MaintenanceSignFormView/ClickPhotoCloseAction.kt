/*
 * Closes the photo bottom sheet and drops the selected photo, for use as a no-argument click
 * callback.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickPhotoCloseAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState

) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            state.hide()
        }
        // Runs right after launch returns, without waiting for the sheet's hide animation to
        // finish.
        selectPhotoUri.value = null
    }
}
