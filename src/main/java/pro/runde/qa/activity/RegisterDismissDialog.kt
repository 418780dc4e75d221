/*
 * Hides the SMS check dialog and then asks the view model for a check code, clearing the flag
 * before getCheckNum runs.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RegisterActivityViewModel

internal class RegisterDismissDialog(private val viewModel: RegisterActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mSmsCheckDialogWindows.value = false
        viewModel.getCheckNum()
    }
}
