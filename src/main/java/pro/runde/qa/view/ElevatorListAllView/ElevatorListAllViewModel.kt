/*
 * Holds the state of the paged elevator list screen: a Pager over ElevatorListAllSource, cached in
 * viewModelScope so collectors share one stream, plus refresh flags for the UI. It registers with
 * EventBus on creation and unregisters in onCleared, and a WsElevatorAllUpdateList event sets
 * mIsRefresh to true.
 */
package pro.runde.qa.view.ElevatorListAllView

import android.annotation.SuppressLint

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
import pro.runde.qa.event_bus.WsElevatorAllUpdateList
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

@SuppressLint("MutableCollectionMutableState")
class ElevatorListAllViewModel(
    val navController: NavController,
    val mElevatorViewModel: ElevatorViewModel
) : BaseViewModel() {
    //刷新状态
    val refreshState: SwipeRefreshState = SwipeRefreshState(false)

    var datas: Flow<PagingData<ELOVRecord>> = Pager(
        PagingConfig(pageSize = 20, initialLoadSize = 20)
    ) {
        // The lambda builds a new source on every refresh, because a PagingSource cannot be reused
        // after it is invalidated.
        ElevatorListAllSource(mElevatorViewModel)
    }.flow.cachedIn(viewModelScope)

    //缓存参数
    //故障种类(一级，二级)
    var mSosTypeList: MutableState<ArrayList<DictionarySosTypeItem>> = mutableStateOf<ArrayList<DictionarySosTypeItem>>(arrayListOf())
    var mIsRefresh: MutableState<Boolean> = mutableStateOf(false)

    init {
        // This must pair with unregister in onCleared, or EventBus keeps a reference to this view
        // model after its screen is gone.
        EventBus.getDefault().register(this)
    }

    /**
     * The event is delivered on the main thread, so the Compose state write happens there, and
     * this class never sets the flag back to false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsElevatorAllUpdateList(value: WsElevatorAllUpdateList) {
        mIsRefresh.value = true
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
