/*
 * Deletes the current photo through the view model, hides the bottom sheet and clears the selected
 * photo, as a click callback.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickPhotoDeleteAction(
    private val scope: CoroutineScope,
    private val model: MaintenanceFormViewModel,
    private val state: ModalBottomSheetState
) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            state.hide()
        }
        // This call and the clearing below run without waiting for the launched hide to complete.
        deleteImage(model)
        selectPhotoUri.value = null
    }
}
