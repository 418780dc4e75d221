/*
 * A flow collector that logs each emitted page index and stores it in the view model's mPageIndex
 * through slidingPage.
 */
package pro.runde.qa.view.AlarmDetailsView

import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

class SlidingPageCollector(private val mViewModel: AlarmDetailsViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Logger.d("滑动到${value}")
        mViewModel.slidingPage(value)
    }
}
