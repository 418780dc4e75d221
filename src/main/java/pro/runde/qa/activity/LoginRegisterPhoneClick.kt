/*
 * Turns a click callback that takes an Int into a phone registration request; the Int is unused.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.LoginActivityViewModel

private class LoginRegisterPhoneClick(private val viewModel: LoginActivityViewModel) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.registerPhone()
    }
}
