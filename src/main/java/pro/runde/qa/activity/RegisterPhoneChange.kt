/*
 * Stores each edited phone number string in the register view model's mPhone state.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RegisterActivityViewModel

private class RegisterPhoneChange(private val viewModel: RegisterActivityViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.mPhone.value = it
    }
}
