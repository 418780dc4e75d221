/*
 * Hides the photo sheet, deletes the selected photo by URI path through the view model, then
 * clears the selection.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 删除图片的方法
 */
class DeletePhotoAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val mViewModel: ServiceTaskConfirmedDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            state.hide()
        }
        // Does nothing when no photo is selected or the URI has no path.
        selectPhotoUri.value?.let {
            it.path?.let {
                mViewModel.delete(it)
            }
        }
        selectPhotoUri.value = null
    }
}
