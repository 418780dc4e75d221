/*
 * Gives a text field's change callback a way to write each new value into mPassword.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RetrievePasswordActivityViewModel

class SetPasswordAction(private val viewModel: RetrievePasswordActivityViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.mPassword.value = it
    }
}
