/*
 * Callback that starts hiding the photo bottom sheet, passes the view model to deleteImage and
 * clears the shared selectPhotoUri.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
class DeletePhotoAction(
    private val scope: CoroutineScope,
    private val viewModel: MaintenanceSchemeViewModel,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Launch returns at once, so the deletion runs while the sheet is still animating.
        scope.launch {
            state.hide()
        }
        deleteImage(viewModel)
        selectPhotoUri.value = null
    }
}
