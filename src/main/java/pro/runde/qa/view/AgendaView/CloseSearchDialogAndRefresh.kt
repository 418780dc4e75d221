/*
 * Closes the service search dialog, then flags the service list for refresh.
 */
package pro.runde.qa.view.AgendaView

class CloseSearchDialogAndRefresh(private val mViewModel:AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceSearchDialogWindows.value = false
        mViewModel.mServiceListRefresh.value = true
    }
}
