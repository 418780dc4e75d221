/*
 * Block of the shape DisposableEffect takes; it sets up nothing and, when disposed, clears the
 * shared selectPhotoUri.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

object DisposeSelectPhotoUriEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() {
                selectPhotoUri.value = null
            }
        }
}
