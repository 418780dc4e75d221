package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet is hidden, and only then clears the selected photo.
 */
suspend fun hideSheetAndClearPhoto(state: ModalBottomSheetState) {
    state.hide()
    selectPhotoUri.value = null
}
