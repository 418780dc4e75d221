/*
 * Closes the search dialog and then sets the list refresh flag to true, in that order.
 */
package pro.runde.qa.view.AgendaView

class CloseBdmSearchDialogAndRefresh(private val mViewModel: AgendaViewModel): () -> Unit {
    override fun invoke() {
        mViewModel.mBDMSearchDialogWindows.value = false
        mViewModel.mBDMListRefresh.value = true
    }
}
