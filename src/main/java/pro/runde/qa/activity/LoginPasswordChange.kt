/*
 * Copies each edited password string into the login view model's mPassword state unchanged.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.LoginActivityViewModel

private class LoginPasswordChange(private val viewModel: LoginActivityViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.mPassword.value = it
    }
}
