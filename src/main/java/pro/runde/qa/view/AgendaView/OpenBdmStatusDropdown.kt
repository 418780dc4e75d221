/*
 * Opens the status-source dropdown by setting its open flag to true.
 */
package pro.runde.qa.view.AgendaView

class OpenBdmStatusDropdown(private val mViewModel: AgendaViewModel): () -> Unit {
    override fun invoke() {
        mViewModel.mBDMStatusSourceDropdownMenu.value = true
    }
}
