/*
 * Collects page indexes from a flow, logs each one, and passes it to the view model's slidingPage.
 */
package pro.runde.qa.view.ElevatorDetailsView

import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

class PageSlideCollector(
    private val viewModel: ElevatorDetailsViewModel
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Logger.d("滑动到$value")
        viewModel.slidingPage(value)
    }
}
