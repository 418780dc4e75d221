/*
 * Opens the rescue status dropdown by setting its open flag to true.
 */
package pro.runde.qa.view.AgendaView

internal class OpenRescueStatusDropdown(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mRescueStatusSourceDropdownMenu.value = true
    }
}
