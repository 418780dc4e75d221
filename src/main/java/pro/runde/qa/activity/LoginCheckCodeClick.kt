/*
 * Turns a click callback that takes an Int into a check-code login request; the Int is ignored.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.LoginActivityViewModel

private class LoginCheckCodeClick(private val viewModel: LoginActivityViewModel) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.checkCodeLogin()
    }
}
