/*
 * Handles deleting a photo from the bottom sheet. It starts the sheet hide in the coroutine scope
 * without waiting for it, then calls deleteImage and clears the selection right away.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DeletePhotoAction(
    private val scope: CoroutineScope,
    private val viewModel: InsMaintenanceSchemeViewModel,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The launch returns at once, so the deletion and clearing below run before the hide
        // animation finishes.
        scope.launch { state.hide() }
        deleteImage(viewModel)
        selectPhotoUri.value = null
    }
}
