/*
 * Copies each edited confirmation password string into the register view model's mConfirmPassword
 * state unchanged.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RegisterActivityViewModel

private class RegisterConfirmPasswordChange(private val viewModel: RegisterActivityViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.mConfirmPassword.value = it
    }
}
