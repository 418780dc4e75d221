/*
 * Callable action that hides the learning-floor confirmation dialog by clearing its flag.
 */
package pro.runde.qa.view.LearningFloorView

class CancelConfirmDialogAction(private val mViewModel: LearningFloorViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mConfirmLearningFloorDialog.value = false
    }
}
