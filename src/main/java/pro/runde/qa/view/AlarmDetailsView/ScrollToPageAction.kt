/*
 * A callback that jumps the view model's pager to a fixed index; because scrollToPage suspends,
 * each invocation launches it in a new main-thread coroutine scope.
 */
package pro.runde.qa.view.AlarmDetailsView

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScrollToPageAction(private val mViewModel: AlarmDetailsViewModel, private val index:Int) : () -> Unit {
    @OptIn(ExperimentalPagerApi::class)
    override fun invoke() {
        CoroutineScope(Dispatchers.Main).launch {
            (mViewModel.mPagerState.value as PagerState).scrollToPage(index)
        }
    }
}
