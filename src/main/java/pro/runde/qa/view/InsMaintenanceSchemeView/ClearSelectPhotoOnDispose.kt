/*
 * Resets the shared selected-photo URI to null when the disposable Compose effect that returned
 * this object leaves composition.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.runtime.DisposableEffectResult

internal class ClearSelectPhotoOnDispose : DisposableEffectResult {
    override fun dispose() {
        selectPhotoUri.value = null
    }
}
