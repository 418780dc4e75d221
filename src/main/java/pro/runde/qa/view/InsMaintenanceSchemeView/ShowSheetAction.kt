package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the bottom sheet as a suspend block and returns only after show() completes. It leaves the
 * selected photo unchanged.
 */
private class ShowSheetAction(private val state: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        state.show()
    }
}
