/*
 * Action that opens the change-floor dialog by setting its view-model flag true.
 */
package pro.runde.qa.view.LearningFloorView

class ShowChangeFloorDialogAction(private val mViewModel: LearningFloorViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mChangeFloorDialog.value = true
    }
}
