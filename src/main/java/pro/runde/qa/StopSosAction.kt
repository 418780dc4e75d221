/*
 * Silences the SOS voice, sets MyApplication.mSosWindows to false and resets the view model's
 * current SOS type to -1.
 */
package pro.runde.qa

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.view_model.MainActivityViewModel

class StopSosAction(
    private val viewModel: MainActivityViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.stopSosVoice()
        MyApplication.mSosWindows.value = false
        viewModel.mCurrentSosType = -1
    }
}
