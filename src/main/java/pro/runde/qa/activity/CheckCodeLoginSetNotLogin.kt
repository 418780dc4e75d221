/*
 * Callback that sets the view model's mIsLogin to false and does nothing else.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

internal class CheckCodeLoginSetNotLogin(private val mViewModel: CheckCodeLoginActivityViewModel) : Function0<Unit> {
  public override fun invoke() {
    mViewModel.mIsLogin.value = false
  }
}
