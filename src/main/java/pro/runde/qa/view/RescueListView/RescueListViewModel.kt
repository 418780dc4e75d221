/*
 * Backs the rescue list screen. It builds a cached Paging flow whose RescueListSource instances
 * read their filters from the shared AgendaViewModel. A tapped record is routed to the sign,
 * in-progress or overview screen by its status. A status handed back under "status" through the
 * saved state handle is stored for the last tapped id in mStateMap. On the next tap that stored
 * value wins over the record's own status, so an unreloaded list still routes by the latest
 * result.
 */
package pro.runde.qa.view.RescueListView

import android.net.Uri
import androidx.compose.runtime.MutableState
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
import pro.runde.qa.bean.RescueListViewGetListRecord
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.AgendaView.AgendaViewModel

class RescueListViewModel(
    val navController: NavController,
    val mAgendaViewModel: AgendaViewModel
) : BaseViewModel() {
    // 是否刷新
    var mIsRefresh = false

    // 下拉刷新的状态
    val refreshState = SwipeRefreshState(false)

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors that start again reuse them
     * instead of reloading.
     */
    var datas: Flow<PagingData<RescueListViewGetListRecord>>

    init {
        // The factory builds a fresh RescueListSource on each invalidation, and its callback
        // clears mIsRefresh once a page loads. Each page holds 20 records.
        datas = Pager(PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                RescueListSource(
                    { mIsRefresh = false },
                    mAgendaViewModel
                )
            }).flow.cachedIn(viewModelScope)
    }

    //记录点击项，状态使用 mStateMap
    var mStateMap: MutableState<HashMap<String, Int>> = mutableStateOf(
        hashMapOf(),
    )
    /**
     * The status result is stored under this id, so clickList must set it before the opened screen
     * returns a result.
     */
    var mSelectId = ""

    /**
     * The observer is bound to the back stack entry that is current at construction, so results
     * arrive only while that entry is at least started.
     */
    init {
        // 监听返回的状态，key为 status
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Int>("status")?.observe(
            navController.currentBackStackEntry!!
        ) { result ->
            Logger.d(result)
            // Only 2, 3 and 4 are stored and other values are ignored; the map is changed in place
            // and read on the next clickList.
            when (result) {
                2 -> {
                    mStateMap.value[mSelectId] = 2
                }
                3 -> {
                    mStateMap.value[mSelectId] = 3
                }
                4 -> {
                    mStateMap.value[mSelectId] = 4
                }
            }
        }
    }


    /**
     * Writes the record's id, sourceType and checkName into GlobalValue before any navigation.
     */
    fun clickList(data: RescueListViewGetListRecord) {
        mSelectId = data.id
        GlobalValue.rescueSignViewId = data.id
        GlobalValue.sourceType = data.sourceType
        GlobalValue.checkName = data.checkName
        // A stored result wins over data.status. For example, a record listed with status 2 whose
        // stored value is 3 opens the in-progress route.
        if (mStateMap.value.containsKey(data.id)) {
            when (mStateMap.value[data.id]) {
                1 -> {
                    navController.navigate(NavigationScreen.RESCUE_SIGN_VIEW.name)
                }
                2 -> {
                    navController.navigate(NavigationScreen.RESCUE_SIGN_VIEW.name)
                }
                // The element name is URI-encoded so slashes or spaces in it cannot split the
                // route path.
                3 -> {
                    // 进入进行中页面
                    navController.navigate("RescueIngView/${Uri.encode(data.eleName)}/${data.id}/0")
                }
                4 -> {
                    // 进入总览
                    navController.navigate("RescueOverView/${Uri.encode(data.eleName)}/${data.id}")
                }
            }
        } else {
            // Without a stored result the listed status decides, and any status outside 1 to 4
            // does nothing.
            when (data.status) {
                1 -> {
                    navController.navigate(NavigationScreen.RESCUE_SIGN_VIEW.name)
                }
                2 -> {
                    navController.navigate(NavigationScreen.RESCUE_SIGN_VIEW.name)
                }
                3 -> {
                    // 进入进行中页面
                    navController.navigate("RescueIngView/${Uri.encode(data.eleName)}/${data.id}/0")
                }
                4 -> {
                    // 进入总览
                    navController.navigate("RescueOverView/${Uri.encode(data.eleName)}/${data.id}")
                }

            }
        }

    }


    override fun onCleared() {
        super.onCleared()
    }
}
