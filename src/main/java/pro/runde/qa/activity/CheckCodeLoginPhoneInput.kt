/*
 * Text-change callback that stores each new text, unchanged, in the view model's mPhone.
 */
package pro.runde.qa.activity

import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

internal class CheckCodeLoginPhoneInput(private val mViewModel: CheckCodeLoginActivityViewModel) : Function1<String, Unit> {
  public override fun invoke(it: String) {
    mViewModel.mPhone.value = it
  }
}
