/*
 * Hides the status-source dropdown by setting its open flag to false.
 */
package pro.runde.qa.view.AgendaView

class CloseBdmStatusDropdown(private val mViewModel: AgendaViewModel): () -> Unit {
    override fun invoke() {
        mViewModel.mBDMStatusSourceDropdownMenu.value  = false
    }
}
