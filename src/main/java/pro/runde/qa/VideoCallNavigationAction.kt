/*
 * Moves from an SOS alert to the video call screen: posts a stop-monitor-video event, silences the
 * SOS voice, sets GlobalValue.isOpenVideoCallView, then navigates with the current SOS push's code
 * and sosId.
 */
package pro.runde.qa

import androidx.navigation.NavHostController

import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.event_bus.WsPushSos
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view_model.MainActivityViewModel

class VideoCallNavigationAction(
    private val viewModel: MainActivityViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        EventBusPoster.postStopMonitorVideo()
        viewModel.stopSosVoice()
        GlobalValue.isOpenVideoCallView = true
        // Both casts throw if mSosContent holds null or a non-WsPushSos value, after the earlier
        // steps have already run.
        navController.navigate(
            "VideoCallView/1/" + (viewModel.mSosContent.value as WsPushSos).code + "/" +
                (viewModel.mSosContent.value as WsPushSos).sosId
        )
    }
}
