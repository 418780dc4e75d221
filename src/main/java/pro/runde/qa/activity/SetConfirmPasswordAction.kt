/*
 * Lets a text field's change callback store every edit in the view model's mConfirmPassword state.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RetrievePasswordActivityViewModel

class SetConfirmPasswordAction(private val viewModel: RetrievePasswordActivityViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.mConfirmPassword.value = it
    }
}
