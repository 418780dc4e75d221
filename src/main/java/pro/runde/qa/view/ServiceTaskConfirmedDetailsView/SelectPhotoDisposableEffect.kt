/*
 * Effect body that clears the shared photo selection when the effect leaves composition.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

val SelectPhotoDisposableEffect:DisposableEffectScope.() -> DisposableEffectResult = {

    onDispose {
        selectPhotoUri.value = null
    }
}
