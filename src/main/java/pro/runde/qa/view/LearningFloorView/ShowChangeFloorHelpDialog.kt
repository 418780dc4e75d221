/*
 * Sets the view model's mChangeFloorHelpDialog flag to true each time it is invoked.
 */
package pro.runde.qa.view.LearningFloorView

internal class ShowChangeFloorHelpDialog(
    private val viewModel: LearningFloorViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.mChangeFloorHelpDialog.value = true
    }
}
