/*
 * Hides the rescue search dialog and sets the refresh flag, so the current filters are applied to
 * the rescue list.
 */
package pro.runde.qa.view.AgendaView

internal class CloseRescueSearchDialogAndRefresh(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        with(mViewModel) {
            mRescueSearchDialogWindows.value = false
            mRescueListRefresh.value = true
        }
    }
}
