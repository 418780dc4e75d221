package pro.runde.qa.view.AgendaView

/**
 * Expands the maintenance-task status dropdown by setting its visibility flag.
 */
class OpenServiceStatusMenu(private val mViewModel: AgendaViewModel) : () -> Unit {
    /**
     * As a () -> Unit, an instance can be passed directly as a click callback.
     */
    override fun invoke() {
        mViewModel.mServiceStatusSourceDropdownMenu.value = true
    }
}
