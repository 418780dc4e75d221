/*
 * Exposes the paged flow of confirmed maintenance records, cached in viewModelScope so that
 * collectors share loaded pages, together with a swipe-refresh state. It watches the current
 * back-stack entry's saved "back" value and rebuilds the pager whenever that value arrives.
 */
package pro.runde.qa.view.ServiceTaskConfirmedListView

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
import pro.runde.qa.bean.MaintenanceConfirmedRecord

class ServiceTaskConfirmedListViewModel constructor(val navController: NavController) : BaseViewModel() {
    val refreshState = SwipeRefreshState(false)
    /**
     * pageSize 20 means the first request asks for 60 records under the default initialLoadSize.
     */
    var datas: Flow<PagingData<MaintenanceConfirmedRecord>> = Pager(PagingConfig(pageSize = 20)) {
        ServiceTaskConfirmedListSource()
    }.flow.cachedIn(viewModelScope)

    init {
        navController
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("back")
            ?.observe(navController.currentBackStackEntry!!) {
            Logger.d(it)
             // A new Pager starts again from page 1. Only readers of datas after this assignment
             // see the new flow.
             datas = Pager(PagingConfig(pageSize = 20)) {
                ServiceTaskConfirmedListSource()
            }.flow.cachedIn(viewModelScope)
            }
    }
}
