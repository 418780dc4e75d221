package pro.runde.qa.view.AgendaView

/**
 * Collapses the maintenance-task status dropdown without changing the selection.
 */
class CloseServiceStatusMenu(private val mViewModel: AgendaViewModel) : () -> Unit {
    /**
     * As a () -> Unit, an instance can be passed directly wherever a callback is expected.
     */
    override fun invoke() {
        mViewModel.mServiceStatusSourceDropdownMenu.value = false
    }
}
