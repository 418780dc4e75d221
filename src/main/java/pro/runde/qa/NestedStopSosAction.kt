/*
 * Silences the SOS voice, clears the global SOS window flag and resets the current SOS type to -1,
 * in the same steps as StopSosAction.
 */
package pro.runde.qa

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.view_model.MainActivityViewModel

class NestedStopSosAction(
    private val viewModel: MainActivityViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.stopSosVoice()
        MyApplication.mSosWindows.value = false
        viewModel.mCurrentSosType = -1
    }
}
