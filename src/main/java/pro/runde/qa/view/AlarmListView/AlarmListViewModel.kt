/*
 * A view model that holds the alarm list's paged data and its navigation. The Pager builds a new
 * AlarmListSource on each invalidation, and that source clears mIsRefresh once a load succeeds.
 * toDetails stores the chosen id before it navigates. A status that the detail screen returns
 * through the saved state handle is then recorded in mStateMap under that id.
 */
package pro.runde.qa.view.AlarmListView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.orhanobut.logger.Logger
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.view.AgendaView.AgendaViewModel

class AlarmListViewModel(val navController: NavController, val mAgendaViewModel: AgendaViewModel) : BaseViewModel() {

    var mIsRefresh = false

    val refreshState = SwipeRefreshState(isRefreshing = false)

    /**
     * cachedIn keeps loaded pages across collectors for as long as viewModelScope lives.
     */
    var datas = Pager(
        config = PagingConfig(20, initialLoadSize = 20),
        pagingSourceFactory = { AlarmListSource({ mIsRefresh = false }, mAgendaViewModel) })
        .flow.cachedIn(viewModelScope)

    /**
     * Maps an alarm id to the last status the detail screen reported for it.
     */
    var mStateMap = mutableStateOf(hashMapOf<String, Int>())

    var mSelectId = ""

    init {
        // Observes the "status" key on the current back stack entry, bound to that entry's
        // lifecycle. Only the values 2, 3 and 4 are stored, and any other value is ignored.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Int>(
            "status"
        )?.observe(navController.currentBackStackEntry!!, {
            Logger.d(it)
            when (it) {
                2 -> mStateMap.value[mSelectId] = 2
                3 -> mStateMap.value[mSelectId] = 3
                4 -> mStateMap.value[mSelectId] = 4
            }
        })
    }

    /**
     * 跳转详情
     */
    fun toDetails(id: String, sosStatus: String, sosType: Int) {
        mSelectId = id
        // The id, status and type travel as path segments of the detail route.
        navController.navigate("AlarmDetailsView/$id/$sosStatus/$sosType")
    }

    override fun onCleared() {
        super.onCleared()
    }
}
