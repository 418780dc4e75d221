/*
 * Collapses the alarm source dropdown and leaves the selected index unchanged.
 */
package pro.runde.qa.view.AgendaView

internal class CloseAlarmSourceMenu(private val mViewModel: AgendaViewModel) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mAlarmSourceDropdownMenu.value = false
    }
}
