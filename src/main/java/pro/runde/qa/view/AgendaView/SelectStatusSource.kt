/*
 * Stores the chosen status position in the view model, then collapses the status dropdown.
 */
package pro.runde.qa.view.AgendaView

internal class SelectStatusSource(private val mViewModel: AgendaViewModel, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mStatusSourceDropdownMenuSelectIndex = index
        mViewModel.mStatusSourceDropdownMenu.value = false
    }
}
