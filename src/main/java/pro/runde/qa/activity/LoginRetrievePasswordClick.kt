/*
 * Turns a click callback that takes an Int into the view model's password retrieval action,
 * ignoring the Int.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.LoginActivityViewModel

private class LoginRetrievePasswordClick(private val viewModel: LoginActivityViewModel) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.retrievePasswordActivity()
    }
}
