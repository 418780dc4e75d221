package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.material.ModalBottomSheetValue

// Clears the selected photo once the sheet is hidden; every state change is allowed.
private object PhotoSheetStateListener : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        if (sheetValue == ModalBottomSheetValue.Hidden) {
            selectPhotoUri.value = null
        }
        // Returning false would veto the change and leave the sheet in its state.
        return true
    }
}
