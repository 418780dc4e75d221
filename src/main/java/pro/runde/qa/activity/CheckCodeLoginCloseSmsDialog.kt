/*
 * Clears the SMS check dialog flag first, then calls getCheckNum on the view model.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

internal class CheckCodeLoginCloseSmsDialog(private val mViewModel: CheckCodeLoginActivityViewModel) : Function0<Unit> {
  public override fun invoke() {
    mViewModel.mSmsCheckDialogWindows.value = false
    mViewModel.getCheckNum()
      }
}
