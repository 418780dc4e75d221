/*
 * Hides the alarm search dialog without requesting a list refresh.
 */
package pro.runde.qa.view.AgendaView

internal class CloseAlarmSearchDialog(private val mViewModel: AgendaViewModel) : Function0<Unit> {
    override fun invoke() {
        mViewModel.mAlarmSearchDialogWindows.value = false
    }
}
