/*
 * Resets every rescue search filter to its default (empty elevator name, first source and status,
 * both dates back to placeholder text), hides the search dialog and flags the rescue list for
 * refresh.
 */
package pro.runde.qa.view.AgendaView

internal class ClearRescueSearchAction(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        with(mViewModel) {
            mRescueElevatorName.value = ""
            mRescueSourceDropdownMenuSelectIndex = 0
            mRescueStatusSourceDropdownMenuSelectIndex = 0
            mRescueStartDate.value = "选择时间"
            mRescueEndDate.value = "选择时间"
            mRescueSearchDialogWindows.value = false
            mRescueListRefresh.value = true
        }
    }
}
