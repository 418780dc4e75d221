/*
 * Records the chosen service source index, stored unchecked, then closes the source dropdown.
 */
package pro.runde.qa.view.AgendaView

class SelectServiceSourceAction(private val mViewModel: AgendaViewModel, private val index:Int) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceSourceDropdownMenuSelectIndex = index
        mViewModel.mServiceSourceDropdownMenu.value = false
    }
}
