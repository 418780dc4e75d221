/*
 * Records the chosen status index, stored unchecked, then closes the status dropdown.
 */
package pro.runde.qa.view.AgendaView

class SelectStatusSourceAction(private val mViewModel: AgendaViewModel, private val index:Int) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceStatusSourceDropdownMenuSelectIndex = index
        mViewModel.mServiceStatusSourceDropdownMenu.value = false
    }
}
