/*
 * Collapses the alarm status dropdown and leaves the selected index unchanged.
 */
package pro.runde.qa.view.AgendaView

internal class CloseStatusSourceMenu(private val mViewModel: AgendaViewModel) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mStatusSourceDropdownMenu.value = false
    }
}
