/*
 * Jumps the view model's pager straight to this action's page index, without animation, whenever
 * it is invoked.
 */
package pro.runde.qa.view.ElevatorDetailsView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScrollToPageAction(private val viewModel: ElevatorDetailsViewModel,
                         private val index: Int): () -> Unit {
    override fun invoke() {
        // scrollToPage suspends, so it runs in a new coroutine on the main thread.
        CoroutineScope(Dispatchers.Main)
            .launch {
                viewModel.mPagerState.value.scrollToPage(index)
            }
    }
}
