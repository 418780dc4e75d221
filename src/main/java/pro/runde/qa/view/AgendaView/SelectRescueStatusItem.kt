/*
 * Click handler bound to one status item's index. It stores that index as the selected status,
 * then closes the status dropdown.
 */
package pro.runde.qa.view.AgendaView

internal class SelectRescueStatusItem(
    private val mViewModel: AgendaViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        with(mViewModel) {
            mRescueStatusSourceDropdownMenuSelectIndex = index
            mRescueStatusSourceDropdownMenu.value = false
        }
    }
}
