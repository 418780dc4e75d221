/*
 * Holds the state for the online elevator list screen. This includes a cached paging flow fed by
 * ElevatorListOnlineSource, the swipe-refresh state, a SOS type list and a refresh flag. The
 * ViewModel registers itself with the default EventBus when created and unregisters in onCleared.
 * A WsElevatorOnlineUpdateList event sets mIsRefresh to true for observers to act on.
 */
package pro.runde.qa.view.ElevatorListOnlineView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.google.accompanist.swiperefresh.SwipeRefreshState

import kotlinx.coroutines.flow.Flow

import org.greenrobot.eventbus.EventBus

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

class ElevatorListOnlineViewModel(
        val navController:NavController,
        val mElevatorViewModel:ElevatorViewModel
) : BaseViewModel() {
    /** --------------------------------------------------------------------------------------------
     * 全局变量
     ----------------------------------------------------------------------------------------------*/
    val TAG = "ElevatorListOnlineViewModel"
    
    
    /** --------------------------------------------------------------------------------------------
     * SwipeRefresh 控件所需数据：Accompanist
     ----------------------------------------------------------------------------------------------*/
    val refreshState = SwipeRefreshState(false)
    /**
     * The factory creates a new source on each invalidation, and each one reads the same
     * ElevatorViewModel filters. cachedIn keeps loaded pages for as long as viewModelScope lives.
     */
    var datas:Flow<PagingData<ELOVRecord>> = Pager(config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = { ElevatorListOnlineSource(mElevatorViewModel) }).flow.cachedIn(viewModelScope)
    var mSosTypeList = mutableStateOf(arrayListOf<pro.runde.qa.bean.DictionarySosTypeItem>())
    
    /**
     * 刷新
     */
    var mIsRefresh = mutableStateOf(false)
    
    init {
        // This must be paired with the unregister in onCleared; otherwise the bus keeps a
        // reference to the cleared ViewModel and still delivers events to it.
        EventBus.getDefault().register(this)
    }
    
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
    
    //订阅mainThread
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun wsElevatorOnlineUpdateList(event:pro.runde.qa.event_bus.WsElevatorOnlineUpdateList) {
        // ThreadMode.MAIN delivers the event on the main thread, so this Compose state write
        // happens on the UI thread.
        mIsRefresh.value = true
    }
}
