/*
 * Supplies the setup lambda for a DisposableEffect. It does no setup work, and each call returns a
 * fresh ClearSelectPhotoOnDispose, so the photo selection is cleared on dispose.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

private object ClearSelectPhotoOnDisposeEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        it: DisposableEffectScope
    ): DisposableEffectResult = ClearSelectPhotoOnDispose()
}
