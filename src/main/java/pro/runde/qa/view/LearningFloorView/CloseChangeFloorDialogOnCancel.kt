/*
 * Has the same effect as CloseChangeFloorDialog: each invocation sets mChangeFloorDialog to false.
 */
package pro.runde.qa.view.LearningFloorView

internal class CloseChangeFloorDialogOnCancel(
    private val viewModel: LearningFloorViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.mChangeFloorDialog.value = false
    }
}
