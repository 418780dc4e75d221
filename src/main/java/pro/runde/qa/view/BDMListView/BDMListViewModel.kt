/*
 * Backs a paged task list: a Pager builds 20-item pages from BDMListSource and caches the flow in
 * viewModelScope, while clickList sends a tapped record to the sign-in screen or a maintenance
 * scheme screen. The route depends on the status stored for the record's id in mStateMap if there
 * is one, otherwise on the record's status, and every branch then checks auditType. The init block
 * listens for "BDMListStatus" results and files them under mSelectId, so clickList must set
 * mSelectId before a result comes back; result 88 instead raises mRefresh after a short delay.
 */
package pro.runde.qa.view.BDMListView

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.BDMListViewGetDataRecord
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.AgendaView.AgendaViewModel

class BDMListViewModel(val mNavController: NavController,
                       val mAgendaViewModel: AgendaViewModel) : BaseViewModel() {

    /**
     * Set back to false by the lambda handed to each BDMListSource; nothing in this class sets it
     * to true.
     */
    var mIsRefresh = false   // 是否刷新列表
    val refreshState = SwipeRefreshState(false)     // 刷新状态

    var datas: Flow<PagingData<BDMListViewGetDataRecord>> =      // 列表数据
        Pager(
            PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
            )
        ) {
            // Paging calls this factory for each new source generation, so each refresh gets a
            // fresh BDMListSource sharing the same callback and AgendaViewModel.
            BDMListSource(
                {
                    mIsRefresh = false
                },
                mAgendaViewModel
            )
        }.flow.cachedIn(viewModelScope)     // 缓存到viewModelScope

    /**
     * Maps record id to the last status code reported back for it; clickList treats 1 as sign-in
     * and any other stored code as the scheme screen.
     */
    var mStateMap: MutableState<HashMap<String, Int>> = mutableStateOf(hashMapOf<String, Int>())     // 标识每个数据的状态

    /**
     * Key under which the init observer stores a returned status, so it must name the record whose
     * screen reported it.
     */
    var mSelectId = ""            // 选择的id

    /**
     * Only ever set to true here, by result 88; nothing in this class resets it.
     */
    var mRefresh: MutableState<Boolean> = mutableStateOf(false)    // 刷新状态

    fun clickList(data: BDMListViewGetDataRecord) {
        mSelectId = data.id
        // Runs before routing so GlobalValue.failureSourceTimeOrID always reflects the tapped
        // record, whatever branch follows.
        failureSourceTime(data)
        // 如果数据标识有
        if (mStateMap.value.containsKey(data.id)) {
            // Example: if an earlier result stored 3 for this id and auditType is 2, the else
            // branch opens "InsMaintenanceSchemeView/<id>/0".
            when (mStateMap.value[mSelectId]) {     // 取出当前的状态
                1 -> {          // 跳转到签到界面
                    // 本地记录数据
                    MyApplication.BDMListViewGetDataRecord = null
                    // Cleared and then stored, so the sign-in route finds this record in
                    // MyApplication rather than a previous one.
                    MyApplication.BDMListViewGetDataRecord = data
                    if (data.auditType == 1) {
                        GlobalValue.auditType = 1
                        failureSourceTime(data)
                        mNavController.navigate(NavigationScreen.BDM_SIGN_IN_VIEW.name)
                    } else {
                        GlobalValue.auditType = 2
                        GlobalValue.failureTime = data.failureTime
                        GlobalValue.taskId = data.id
                        mNavController.navigate(NavigationScreen.BDM_SIGN_IN_VIEW.name)
                    }
                }
                else -> {
                    // 根据任务类型跳转
                    if (data.auditType == 1) {
                        GlobalValue.auditType = 1
                        mNavController.navigate("MaintenanceSchemeView/${data.id}/0")
                    } else {
                        // 设置审核方式
                        GlobalValue.auditType = 2
                        GlobalValue.failureTime = data.failureTime
                        mNavController.navigate("InsMaintenanceSchemeView/${data.id}/0")
                    }
                }
            }
        } else {
            // 状态未设置
            // 判断是否需要签到
            if (data.status == 1) {
                MyApplication.BDMListViewGetDataRecord = null
                MyApplication.BDMListViewGetDataRecord = data
                if (data.auditType == 1) {
                    mNavController.navigate(NavigationScreen.BDM_SIGN_IN_VIEW.name)
                } else {
                    GlobalValue.taskId = data.id
                    GlobalValue.auditType = 2
                    GlobalValue.failureTime = data.failureTime
                    mNavController.navigate(NavigationScreen.BDM_SIGN_IN_VIEW.name)
                }
            } else {
                // 直接跳转到定检列表
                if (data.auditType == 1) {
                    mNavController.navigate("MaintenanceSchemeView/${data.id}/0")
                } else {
                    GlobalValue.auditType = 2
                    GlobalValue.failureTime = data.failureTime
                    mNavController.navigate("InsMaintenanceSchemeView/${data.id}/0")
                }
            }
        }
    }

    init {
        // 监听返回的状态
        mNavController.currentBackStackEntry?.savedStateHandle?.getLiveData<Int>("BDMListStatus")
            ?.observe(mNavController.currentBackStackEntry!!) {
                Logger.d(it)
                // Codes 2, 3, 5, 10, 11 and 12 are stored as-is, 6 is stored as 8, 88 schedules a
                // refresh, and any other code is only logged.
                if (it == 2) {
                    mStateMap.value[mSelectId] = 2
                } else if (it == 3) {
                    mStateMap.value[mSelectId] = 3
                } else if (it == 5) {
                    mStateMap.value[mSelectId] = 5
                } else if (it == 6) {
                    mStateMap.value[mSelectId] = 8
                } else if (it == 10) {
                    mStateMap.value[mSelectId] = 10
                } else if (it == 11) {
                    mStateMap.value[mSelectId] = 11
                } else if (it == 12) {
                    mStateMap.value[mSelectId] = 12
                } else if (it == 88) {
                    // 88 延迟后触发刷新
                    viewModelScope.launch(Dispatchers.IO) {
                        // Waits 300 ms off the main thread before raising mRefresh.
                        Thread.sleep(300)
                        mRefresh.value = true
                    }
                }
            }

    }

    /**
     * sourceType为5时记录id，否则记录创建时间
     */
    fun failureSourceTime(
        data: BDMListViewGetDataRecord
    ) {
        if (data.sourceType == 5) {
            GlobalValue.failureSourceTimeOrID = data.id
        } else {
            GlobalValue.failureSourceTimeOrID = data.createTime
        }
    }

    /**
     * Adds nothing to the base cleanup; the cached paging flow ends when viewModelScope is
     * cancelled.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
