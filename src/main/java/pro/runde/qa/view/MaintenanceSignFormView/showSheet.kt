package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the bottom sheet has finished showing.
 */
suspend fun showSheet(state: ModalBottomSheetState) {
    state.show()
}
