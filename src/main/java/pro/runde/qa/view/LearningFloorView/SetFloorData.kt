/*
 * A one-argument callback that stores the given floor string in the view model's mFloorData
 * unchanged.
 */
package pro.runde.qa.view.LearningFloorView

internal class SetFloorData(
    private val viewModel: LearningFloorViewModel
) : Function1<String, Unit> {
    override operator fun invoke(floor: String) {
        viewModel.mFloorData.value = floor
    }
}
