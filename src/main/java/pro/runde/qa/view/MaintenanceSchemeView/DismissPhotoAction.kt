/*
 * Callback that closes the photo bottom sheet and clears the shared selectPhotoUri without
 * deleting anything.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
class DismissPhotoAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        // The suspending hide is launched, so clearing does not wait for it.
        scope.launch {
            state.hide()
        }
        selectPhotoUri.value = null
    }
}
