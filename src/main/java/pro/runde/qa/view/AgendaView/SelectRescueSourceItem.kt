/*
 * Click handler bound to one source item's index. It stores that index as the selected source,
 * then closes the source dropdown.
 */
package pro.runde.qa.view.AgendaView

internal class SelectRescueSourceItem(
    private val mViewModel: AgendaViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        mViewModel.mRescueSourceDropdownMenuSelectIndex = index
        mViewModel.mRescueSourceDropdownMenu.value = false
    }
}
