/*
 * Suspending block of the shape launch accepts that hides the bottom sheet and then clears
 * selectPhotoUri.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
class HidePhotoSheetBlock(private val state: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing runs only after hide returns.
        state.hide()
        selectPhotoUri.value = null
    }
}
