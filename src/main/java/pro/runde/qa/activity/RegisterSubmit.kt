/*
 * Wraps the register view model's register call as a submit callback with no arguments.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RegisterActivityViewModel

private class RegisterSubmit(private val viewModel: RegisterActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.register()
    }
}
