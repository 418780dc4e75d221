/*
 * Adapts the view model's password lookup to a no-argument callback that the screen can take as an
 * event handler.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RetrievePasswordActivityViewModel

class FindPasswordAction(private val viewModel: RetrievePasswordActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.findPassword()
    }
}
