/*
 * Supplies the view model pager's current page index, reread on every call.
 */
package pro.runde.qa.view.ElevatorDetailsView

class CurrentPageProvider(
    private val viewModel: ElevatorDetailsViewModel
): () -> Int {
    override fun invoke(): Int {
        return viewModel.mPagerState.value.currentPage
    }
}
