/*
 * Has the same effect as ShowChangeFloorHelpDialog: sets mChangeFloorHelpDialog to true and
 * touches no underground state.
 */
package pro.runde.qa.view.LearningFloorView

internal class ShowChangeFloorHelpDialogFromUnderground(
    private val viewModel: LearningFloorViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.mChangeFloorHelpDialog.value = true
    }
}
