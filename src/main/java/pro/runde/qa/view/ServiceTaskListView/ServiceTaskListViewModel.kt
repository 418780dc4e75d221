/*
 * Holds the list screen's paging flow, its pull-to-refresh state and a per-record map of state
 * codes. The Pager creates a ServiceTaskListSource with mAgendaViewModel and a callback that
 * resets mIsRefresh to false. cachedIn keeps loaded pages for the view model's lifetime. Codes
 * sent back through the current back stack entry's saved state are written into mStateMap under
 * mSelectId, which ServiceTaskListItemClick sets on each tap.
 */
package pro.runde.qa.view.ServiceTaskListView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.Flow
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.MaintenanceListRecord
import pro.runde.qa.view.AgendaView.AgendaViewModel

/**
 * desc   : 工单签到列表ViewModel
 */
class ServiceTaskListViewModel(val navController: NavController, val mAgendaViewModel: AgendaViewModel) : BaseViewModel() {

    var mIsRefresh = false

    val refreshState = SwipeRefreshState(isRefreshing = false)

    var datas: Flow<PagingData<MaintenanceListRecord>> = Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) {
        ServiceTaskListSource({ mIsRefresh = false }, mAgendaViewModel)
    }.flow.cachedIn(viewModelScope)

    var mStateMap = mutableStateOf<HashMap<String, Int>>(hashMapOf())

    var mSelectId = ""

    init {
        // The observer is tied to whichever back stack entry is current at construction, so the
        // view model must be created while the list screen is on top.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Int>(
            "ServiceTaskListViewModelStatus"
        )?.observe(navController.currentBackStackEntry!!) {
            handleStatus(it)
        }
    }


    /**
     * Only codes 0, 1 and 2 are stored, replacing any earlier code for mSelectId in the existing
     * map. Other values, including null, are only logged.
     */
    private fun handleStatus(integer: Int?) {
        Logger.d(integer)
        when (integer) {
            1 -> {
                mStateMap.value[mSelectId] = 1
            }
            2 -> {
                mStateMap.value[mSelectId] = 2
            }
            0 -> {
                mStateMap.value[mSelectId] = 0
            }
        }
    }



    override fun onCleared() {
        super.onCleared()
    }
}
