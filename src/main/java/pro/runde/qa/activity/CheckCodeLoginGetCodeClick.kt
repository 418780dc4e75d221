/*
 * Opens the SMS check dialog only when mCheckNumText is exactly 获取验证码; with any other text the
 * click does nothing.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

internal class CheckCodeLoginGetCodeClick(private val mViewModel: CheckCodeLoginActivityViewModel) : Function0<Unit> {
  public override fun invoke() {
    if (mViewModel.mCheckNumText.value == "获取验证码") {
          mViewModel.mSmsCheckDialogWindows.value = true
        }
  }
}
