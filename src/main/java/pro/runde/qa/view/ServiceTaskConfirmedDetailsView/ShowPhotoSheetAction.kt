/*
 * Suspending action that shows the photo bottom sheet, returning once show() completes, so it must
 * run inside a coroutine.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

/**
 * 打开图片弹窗的方法
 */
class ShowPhotoSheetAction(
    private val state: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.show()
    }
}
