/*
 * Closes the service search dialog by clearing the view model's flag.
 */
package pro.runde.qa.view.AgendaView

class CloseSearchDialog(private val mViewModel:AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mServiceSearchDialogWindows.value = false
    }
}
