/*
 * Hides the alarm search dialog and raises the flag asking the alarm list to reload.
 */
package pro.runde.qa.view.AgendaView

internal class CloseAlarmSearchDialogAndRefresh(private val mViewModel: AgendaViewModel) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mAlarmSearchDialogWindows.value = false
        mViewModel.mAlarmListRefresh.value = true
    }
}
