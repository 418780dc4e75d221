/*
 * Expands the alarm status dropdown by setting its shown flag to true.
 */
package pro.runde.qa.view.AgendaView

internal class OpenStatusSourceMenu(private val mViewModel: AgendaViewModel) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mStatusSourceDropdownMenu.value = true
    }
}
