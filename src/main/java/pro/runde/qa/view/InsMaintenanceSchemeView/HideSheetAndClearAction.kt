package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Works as a suspend block run in a coroutine scope. Because hide() is awaited, the selection is
 * cleared only after the sheet finishes hiding.
 */
private class HideSheetAndClearAction(private val state: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        state.hide()
        selectPhotoUri.value = null
    }
}
