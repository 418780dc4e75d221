/*
 * Sets the view model's mChangeFloorDialog flag to false each time it is invoked.
 */
package pro.runde.qa.view.LearningFloorView

internal class CloseChangeFloorDialog(
    private val viewModel: LearningFloorViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.mChangeFloorDialog.value = false
    }
}
