/*
 * Click callback that does nothing but call selectAccountLogin() on the view model.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

internal class CheckCodeLoginSelectAccountLoginClick(private val mViewModel: CheckCodeLoginActivityViewModel) : Function0<Unit> {
  public override fun invoke() {
    mViewModel.selectAccountLogin()
  }
}
