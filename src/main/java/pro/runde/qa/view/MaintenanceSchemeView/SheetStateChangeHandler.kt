package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Clears the selected photo once the sheet is hidden; every state change is accepted
@ExperimentalMaterialApi
object SheetStateChangeHandler : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        // Any state other than Hidden leaves the selection in place.
        if (sheetValue == ModalBottomSheetValue.Hidden) {
            selectPhotoUri.value = null
        }

        return true
    }
}
