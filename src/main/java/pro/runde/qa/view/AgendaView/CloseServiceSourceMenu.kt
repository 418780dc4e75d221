/*
 * Closes the service source dropdown by clearing its view-model flag.
 */
package pro.runde.qa.view.AgendaView

class CloseServiceSourceMenu(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceSourceDropdownMenu.value = false
    }
}
