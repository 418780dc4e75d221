package pro.runde.qa.view.AgendaView

/**
 * Collapses the status dropdown without changing the selection.
 */
class CloseStatusSourceMenu(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceStatusSourceDropdownMenu.value = false
    }
}
