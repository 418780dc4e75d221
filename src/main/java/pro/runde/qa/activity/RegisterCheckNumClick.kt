/*
 * Opens the SMS check dialog only while mCheckNumText holds exactly the literal shown; any other
 * text leaves the dialog flag unchanged.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RegisterActivityViewModel

internal class RegisterCheckNumClick(private val viewModel: RegisterActivityViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.mCheckNumText.value == "获取验证码") viewModel.mSmsCheckDialogWindows.value =
            true
    }
}
