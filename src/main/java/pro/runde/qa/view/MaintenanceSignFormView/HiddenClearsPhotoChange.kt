/*
 * Clears the selected photo whenever the bottom sheet reaches Hidden, for callers that check sheet
 * value changes.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.material.ModalBottomSheetValue

object HiddenClearsPhotoChange : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        if (it == ModalBottomSheetValue.Hidden) {
            selectPhotoUri.value = null
        }
        // Returns true for every value, so no change is ever refused.
        return true
    }
}
