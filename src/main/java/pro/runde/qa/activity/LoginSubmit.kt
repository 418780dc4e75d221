/*
 * Wraps the login view model's login call as a submit callback with no arguments.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.LoginActivityViewModel

private class LoginSubmit(private val viewModel: LoginActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.login()
    }
}
