/*
 * Hides the rescue search dialog and leaves the list refresh flag untouched.
 */
package pro.runde.qa.view.AgendaView

internal class CloseRescueSearchDialog(private val mViewModel: AgendaViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mRescueSearchDialogWindows.value = false
    }
}
