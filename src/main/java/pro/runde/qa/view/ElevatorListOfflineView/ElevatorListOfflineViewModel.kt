/*
 * Holds the offline elevator list screen's state: a paged record flow, swipe-refresh state, an SOS
 * type list and a refresh flag. The ViewModel registers with EventBus when it is constructed and
 * unregisters in onCleared. Between those two points, each WsElevatorOfflineUpdateList event sets
 * mIsRefresh to true on the main thread.
 */
package pro.runde.qa.view.ElevatorListOfflineView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.google.accompanist.swiperefresh.SwipeRefreshState

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.event_bus.WsElevatorOfflineUpdateList
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

class ElevatorListOfflineViewModel(
    val navController: NavController,
    val mElevatorViewModel: ElevatorViewModel
) : BaseViewModel() {
    val refreshState = SwipeRefreshState(isRefreshing = false)

    /**
     * cachedIn keeps loaded pages alive in viewModelScope, so collectors share them while the
     * ViewModel lives.
     */
    var datas: Flow<PagingData<ELOVRecord>> = Pager(
        PagingConfig(
            pageSize = 20,//代表分页中每页加载的数量
            initialLoadSize = 20,//代表第一次加载的数据量
        ),
        null
    ) {
        // The factory runs on each invalidation and builds a new source that reads the same shared
        // ElevatorViewModel.
        return@Pager ElevatorListOfflineSource(mElevatorViewModel)
    }.flow.cachedIn(viewModelScope)

    //紧急求救类型
    var mSosTypeList: MutableState<ArrayList<DictionarySosTypeItem>> =
        mutableStateOf(arrayListOf())

    /**
     * Update events set this to true; nothing in this class sets it back to false.
     */
    var mIsRefresh: MutableState<Boolean> =
        mutableStateOf(false)

    //订阅EventBus
    init {
        EventBus.getDefault().register(this)
    }

    //收到离线电梯列表更新通知后标记需要刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsElevatorOfflineUpdateList(value: WsElevatorOfflineUpdateList) {
        mIsRefresh.value = true
    }

    //取消订阅EventBus
    override fun onCleared() {
        super.onCleared()
        // Unregistering stops EventBus from holding the cleared ViewModel and delivering events to
        // it.
        EventBus.getDefault().unregister(this)
    }
}
