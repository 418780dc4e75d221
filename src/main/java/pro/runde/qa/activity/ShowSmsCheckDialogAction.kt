/*
 * Opens the SMS check dialog only while the check-number text shows its starting label.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RetrievePasswordActivityViewModel

class ShowSmsCheckDialogAction(private val viewModel: RetrievePasswordActivityViewModel) : () -> Unit {
    override fun invoke() {
        // Any other text, such as a changed label, leaves the dialog flag untouched.
        if (viewModel.mCheckNumText.value == "获取验证码") {
            viewModel.mSmsCheckDialogWindows.value = true
        }
    }
}
