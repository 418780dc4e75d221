/*
 * Restores every search filter to its default, closes the search dialog and requests a service
 * list refresh.
 */
package pro.runde.qa.view.AgendaView

class ResetSearchAction(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceElevatorName.value = ""
        // Zero selects the first entry of each dropdown list.
        mViewModel.mServiceSourceDropdownMenuSelectIndex = 0
        mViewModel.mServiceStatusSourceDropdownMenuSelectIndex = 0
        mViewModel.mServiceStartDate.value = "选择计划时间"
        mViewModel.mServiceEndDate.value = "选择计划时间"
        mViewModel.mServiceSearchDialogWindows.value = false
        mViewModel.mServiceListRefresh.value = true
    }
}
