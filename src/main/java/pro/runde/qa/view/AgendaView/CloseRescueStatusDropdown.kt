/*
 * Closes the rescue status dropdown by clearing its open flag; the selected status index stays
 * unchanged.
 */
package pro.runde.qa.view.AgendaView

internal class CloseRescueStatusDropdown(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mRescueStatusSourceDropdownMenu.value = false
    }
}
