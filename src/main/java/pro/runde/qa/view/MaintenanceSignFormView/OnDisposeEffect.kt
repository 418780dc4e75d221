/*
 * Runs when the form leaves composition: it always clears the selected photo, and tears down view
 * model state only when asked to.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.runtime.DisposableEffectResult

import pro.runde.qa.event_bus.EventBusPoster

class OnDisposeEffect(private val mViewModel: MaintenanceFormViewModel) : DisposableEffectResult {
    override fun dispose() {
        selectPhotoUri.value = null
        // Only with mIsClear set are memory data cleared, a "close" command posted and mInit reset
        // to false.
        if (mViewModel.mIsClear) {
            mViewModel.clearMemoryData()
            EventBusPoster.postWsMangerServiceCmd("close")
            mViewModel.mInit = false
        }
        println("DisposableEffect onDispose()")
    }

}
