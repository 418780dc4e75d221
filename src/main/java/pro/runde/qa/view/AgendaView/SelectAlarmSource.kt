/*
 * Records the chosen alarm source position in the view model, then closes that dropdown.
 */
package pro.runde.qa.view.AgendaView

internal class SelectAlarmSource(private val mViewModel: AgendaViewModel, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mAlarmSourceDropdownMenuSelectIndex = index
        mViewModel.mAlarmSourceDropdownMenu.value = false
    }
}
