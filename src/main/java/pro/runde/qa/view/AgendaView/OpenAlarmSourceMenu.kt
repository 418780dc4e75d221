/*
 * Expands the alarm source dropdown by setting its shown flag to true.
 */
package pro.runde.qa.view.AgendaView

internal class OpenAlarmSourceMenu(private val mViewModel: AgendaViewModel) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mAlarmSourceDropdownMenu.value = true
    }
}
