/*
 * Opens the service source dropdown by setting its view-model flag true.
 */
package pro.runde.qa.view.AgendaView

class OpenServiceSourceMenu(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceSourceDropdownMenu.value = true
    }
}
