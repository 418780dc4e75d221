/*
 * Dismiss handler that closes the learning-floor confirmation dialog by setting its state false.
 */
package pro.runde.qa.view.LearningFloorView

class ConfirmDialogDismissAction(private val mViewModel: LearningFloorViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mConfirmLearningFloorDialog.value = false
    }
}
