/*
 * Resets every alarm search filter to its starting value, closes the search dialog and flags the
 * alarm list for reload.
 */
package pro.runde.qa.view.AgendaView

internal class ClearAlarmSearchFilters(private val mViewModel: AgendaViewModel) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mAlarmElevatorName.value = ""
        // Index 0 picks the first entry of each dropdown list.
        mViewModel.mAlarmSourceDropdownMenuSelectIndex = 0
        mViewModel.mStatusSourceDropdownMenuSelectIndex = 0
        mViewModel.mAlarmStartDate.value = "选择报警时间"
        mViewModel.mAlarmEndDate.value = "选择报警时间"
        mViewModel.mAlarmSearchDialogWindows.value = false
        mViewModel.mAlarmListRefresh.value = true
    }
}
