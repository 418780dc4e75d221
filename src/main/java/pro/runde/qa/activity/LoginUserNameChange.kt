/*
 * Copies each edited user name string into the login view model's mUserName state unchanged.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.LoginActivityViewModel

private class LoginUserNameChange(private val viewModel: LoginActivityViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.mUserName.value = it
    }
}
