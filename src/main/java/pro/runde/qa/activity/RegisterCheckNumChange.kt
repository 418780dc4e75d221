/*
 * Stores every edited verification code string in the register view model's mCheckNum state
 * unchanged.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.RegisterActivityViewModel

private class RegisterCheckNumChange(private val viewModel: RegisterActivityViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.mCheckNum.value = it
    }
}
