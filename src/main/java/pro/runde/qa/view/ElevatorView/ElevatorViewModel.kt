/*
 * Holds state for the elevator screen's online, all and offline pages: pager and swipe-refresh
 * state, the search dialog's flag and inputs, and one refresh flag per page. Dialog actions such
 * as CloseSearchDialogAndRefresh read mCurrentPageIndex to pick which flag to set, so slidingPage
 * must track the pager.
 */
package pro.runde.qa.view.ElevatorView

import androidx.compose.runtime.mutableStateOf

import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefreshState

import pro.runde.qa.base.BaseViewModel

class ElevatorViewModel(closeAction: () -> Unit) : BaseViewModel() {

    /**
     * 当前页面索引
     */
    var mCurrentPageIndex: Int = 0

    /**
     * 关闭当前View
     */
    var closeAction: () -> Unit = closeAction

    /**
     * 加载框
     */
    var refreshState = SwipeRefreshState(isRefreshing = false)

    /**
     * 管理页面状态
     */
    val mPagerState = mutableStateOf(PagerState())

    /**
     * 头部导航标题
     */
    var mTopNavigationTitle = listOf("在线", "全部", "离线")

    /**
     * 查找电梯对话窗口
     */
    var mSearchDialogWindows = mutableStateOf(false)

    /**
     * 设置将要查找的电梯名称
     */
    var mElevatorName = mutableStateOf("")

    /**
     * 设置将要查找的电梯安装位置
     */
    var mElevatorLocation = mutableStateOf("")

    val TAG = "ElevatorViewModel"

    /**
     * 在线、全部、离线列表的刷新标记
     */
    var mOnlineListRefresh = mutableStateOf(false)
    var mAllListRefresh = mutableStateOf(false)
    var mOfflineListRefresh = mutableStateOf(false)


    fun onRefresh() {
        refreshState.isRefreshing = true
    }

    fun slidingPage(index: Int) {
        // This is a plain Int, not Compose state, so changing it causes no recomposition; it is
        // only read when a dialog action runs.
        mCurrentPageIndex = index
    }

    /**
     * 当ViewModel不再被使用并且将被销毁时调用的方法
     */
    override fun onCleared() {
        super.onCleared()
    }
}
