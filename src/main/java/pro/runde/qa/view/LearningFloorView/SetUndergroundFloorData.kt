/*
 * Stores the given string in mUndergroundFloorData as it is, with no parsing or validation here.
 */
package pro.runde.qa.view.LearningFloorView

internal class SetUndergroundFloorData(
    private val viewModel: LearningFloorViewModel
) : Function1<String, Unit> {
    override operator fun invoke(floor: String) {
        viewModel.mUndergroundFloorData.value = floor
    }
}
