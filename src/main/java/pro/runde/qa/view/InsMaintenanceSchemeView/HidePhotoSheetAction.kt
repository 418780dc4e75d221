package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Closes the photo sheet. The hide is launched without waiting, so the selected URI becomes null
 * immediately rather than after the sheet is hidden.
 */
private class HidePhotoSheetAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.hide() }
        selectPhotoUri.value = null
    }
}
