/*
 * Opens the rescue source dropdown by setting its open flag to true.
 */
package pro.runde.qa.view.AgendaView

internal class OpenRescueSourceDropdown(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mRescueSourceDropdownMenu.value = true
    }
}
