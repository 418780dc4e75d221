/*
 * Closes the search dialog by setting the view model's dialog flag to false.
 */
package pro.runde.qa.view.AgendaView

class CloseBdmSearchDialog(private val mViewModel: AgendaViewModel): () -> Unit {
    override fun invoke() {
        mViewModel.mBDMSearchDialogWindows.value = false
    }
}
