/*
 * Closes the rescue source dropdown by clearing its open flag; the selected index stays unchanged.
 */
package pro.runde.qa.view.AgendaView

internal class CloseRescueSourceDropdown(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mRescueSourceDropdownMenu.value = false
    }
}
