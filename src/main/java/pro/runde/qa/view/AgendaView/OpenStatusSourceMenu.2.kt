package pro.runde.qa.view.AgendaView

/**
 * Expands the status dropdown by setting its visibility flag.
 */
class OpenStatusSourceMenu(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceStatusSourceDropdownMenu.value = true
    }
}
