/*
 * Click callback bound to one row index; it writes that index into mSelectAccount, which decides
 * which mark is drawn.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

internal class CheckCodeLoginSelectAccountClick(
  private val mViewModel: CheckCodeLoginActivityViewModel,
  private val index: Int,
) : Function0<Unit> {
  public override fun invoke() {
    mViewModel.mSelectAccount.value = index
  }
}
