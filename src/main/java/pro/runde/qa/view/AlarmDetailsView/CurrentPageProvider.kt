/*
 * Exposes the pager's current page as a no-argument function by casting the view model's pager
 * state to PagerState on each call.
 */
package pro.runde.qa.view.AlarmDetailsView

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

class CurrentPageProvider(private val mViewModel: AlarmDetailsViewModel) : () -> Int {
    @OptIn(ExperimentalPagerApi::class)
    override fun invoke(): Int = (mViewModel.mPagerState.value as PagerState).currentPage
}
