/*
 * Hides the photo bottom sheet and clears the shared selectPhotoUri selection.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 关闭弹窗的方法
 */
class ClosePhotoSheetAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            state.hide()
        }
        // Runs immediately, without waiting for the launched hide() to finish.
        selectPhotoUri.value = null
    }
}
