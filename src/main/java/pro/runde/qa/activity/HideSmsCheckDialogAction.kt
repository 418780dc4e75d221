/*
 * Closes the SMS check dialog, then asks the view model for a check number.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RetrievePasswordActivityViewModel

class HideSmsCheckDialogAction(private val viewModel: RetrievePasswordActivityViewModel) : () -> Unit {
    override fun invoke() {
        // The dialog flag is cleared before the request starts.
        viewModel.mSmsCheckDialogWindows.value = false
        viewModel.getCheckNum()
    }
}
