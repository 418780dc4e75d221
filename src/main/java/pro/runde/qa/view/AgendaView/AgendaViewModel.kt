/*
 * Holds the screen state for a tabbed agenda view. It tracks the swipe-refresh state, the pager,
 * and the selected top tab, and it picks the tab titles from GlobalValue.appType once, at
 * construction. Each tab (alarm, maintenance task, breakdown repair, rescue) has its own
 * search-dialog filter fields. Most are Compose MutableState, so composables that read them
 * recompose when they change. The four status functions turn the integer codes in each tab's
 * status list into labels.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefreshState
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.utils.GlobalValue

/**
 * Open so subclasses can extend it. The status-name helpers hold no state and depend only on their
 * argument.
 */
open class AgendaViewModel : BaseViewModel() {

    //刷新
    var refreshState = SwipeRefreshState(false)
        set(value) {field = value}

    /**
     * Wrapping PagerState in MutableState means that assigning a new PagerState is observed, not
     * just page changes inside the current one.
     */
    @OptIn(ExperimentalPagerApi::class)
    val mPagerState:MutableState<PagerState> = mutableStateOf(PagerState())
    /**
     * Sets isRefreshing on the shared refreshState so that a SwipeRefresh bound to it shows its
     * indicator. This method never sets the flag back to false.
     */
    @OptIn(ExperimentalPagerApi::class)
    fun onRefresh() {
        refreshState.isRefreshing = true
    }

    /**
     * Copies the pager page into mTopTabSelectInt. That field is a plain Int, so this write alone
     * does not trigger recomposition.
     */
    @OptIn(ExperimentalPagerApi::class)
    fun slidingPage(page:Int){
        mTopTabSelectInt = page
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Unmatched codes fall through the when and return an empty string. For example, 5 returns "".
     */
    fun getAlarmStatusName(status: Int): String {
        var statusName = ""
        when (status) {
            0 -> statusName = "全部"
            1 -> statusName = "待处理"
            2 -> statusName = "已处理"
            3 -> statusName = "进行中"
            4 -> statusName = "已完成"
        }
        return statusName
    }

    /**
     * The codes skip from 5 to 10, matching mBDMStatusSourceDropdownMenuList. A call with 6
     * through 9 returns an empty string.
     */
    fun getBDMStatusName(status: Int): String {
        var statusName = ""
        when (status) {
            0 -> statusName = "全部"
            1->statusName="待处理"
            2->statusName="已签到"
            3->statusName="待确认"
            4->statusName="待维修"
            5->statusName="待审核"
            10->statusName="已完成"
        }
        return statusName
    }

    fun getRescueStatusName(status: Int): String {
        var statusName = ""
        when (status) {
            0 -> statusName = "全部"
            1 -> statusName = "待处理"
            2 -> statusName = "已签到"
            3 -> statusName = "已到场"
            4 -> statusName = "已完成"
        }
        return statusName
    }

    /**
     * In this mapping -1 means all and 0 is the first real status, while the other three helpers
     * use 0 for all.
     */
    fun getServiceStatusName(status: Int): String {
        var serviceStatusName = ""
        when (status) {
            -1 -> serviceStatusName = "全部"
            0 -> serviceStatusName = "待处理"
            1 -> serviceStatusName = "已签到"
            2 -> serviceStatusName = "已维保（待确认）"
            3 -> serviceStatusName = "已驳回"
            4 -> serviceStatusName = "已完成"
            5 -> serviceStatusName = "超期后完成"
        }
        return serviceStatusName
    }

    //顶部TabRow索引
    var mTopTabSelectInt:Int = 0
        set(value) {field = value}

    //顶部TabRow标题集
    var mTopNavigationTitle:List<String> = listOf("")
        set(value) {field = value}

    /**
     * This block runs after the listOf("") initializer above and before the properties declared
     * below it. If it were moved above the mTopNavigationTitle declaration, that initializer would
     * run afterwards and overwrite the chosen titles.
     */
    init {
        // MAINTAIN_UNIT and TENEMENT_UNIT get the same three tabs, INSURANCE_UNIT gets three, and
        // RESCUE_UNIT gets two. Any other value gives a single no-permission tab, so the tab count
        // ranges from one to three.
        mTopNavigationTitle = when(GlobalValue.appType){
            "MAINTAIN_UNIT" -> {
                listOf("报警处理","维保任务","故障维修")
            }
            "INSURANCE_UNIT" -> {
                listOf("报警处理","故障维修","应急救援")
            }
            "RESCUE_UNIT" -> {
                listOf("报警处理","应急救援")
            }
            "TENEMENT_UNIT" -> {
                listOf("报警处理","维保任务","故障维修")
            }
            else -> listOf("暂无权限")
        }
    }


    //报警--搜索条件
    var mAlarmSearchDialogWindows = mutableStateOf(false)
        set(value) {field = value}
    var mAlarmElevatorName:MutableState<String> = mutableStateOf("")
        set(value) {field = value}
    var mAlarmSourceDropdownMenu:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}
    /**
     * A plain Int, unlike the MutableState fields around it, so changing it does not on its own
     * trigger recomposition.
     */
    var mAlarmSourceDropdownMenuSelectIndex = 0
        set(value) {field = value}
    var TAG:String = "AgendaViewModel"
        set(value) { field = value }
    var mStatusSourceDropdownMenu:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}
    /**
     * These are the codes that getAlarmStatusName labels, 0 through 4. A select index is a
     * position in this list.
     */
    var mStatusSourceDropdownMenuList:List<Int> = listOf(0,1,2,3,4)
        set(value) {field = value}
    var mStatusSourceDropdownMenuSelectIndex = 0
        set(value) {field = value}
    /**
     * The start and end dates begin as prompt text, not as a date value.
     */
    var mAlarmStartDate:MutableState<String> = mutableStateOf("选择报警时间")
        set(value) {field = value}
    var mAlarmEndDate:MutableState<String> = mutableStateOf("选择报警时间")
        set(value) {field = value}
    var mAlarmListRefresh:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}


    //维保任务--搜索条件
    var mServiceSearchDialogWindows = mutableStateOf(false)
        set(value) {field = value}
    var mServiceElevatorName:MutableState<String> = mutableStateOf("")
        set(value) {field = value}
    var mServiceSourceDropdownMenu:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}
    var mServiceSourceDropdownMenuSelectIndex = 0
        set(value) {field = value}
    var mServiceStatusSourceDropdownMenu:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}
    /**
     * Starts at -1 to match getServiceStatusName. Position 0 holds -1, so position n holds code n
     * - 1.
     */
    var mServiceStatusSourceDropdownMenuList:List<Int> = listOf(-1,0,1,2,3,4,5)
        set(value) {field = value}
    var mServiceStatusSourceDropdownMenuSelectIndex = 0
        set(value) {field = value}
    var mServiceStartDate:MutableState<String> = mutableStateOf("选择计划时间")
        set(value) {field = value}
    var mServiceEndDate:MutableState<String> = mutableStateOf("选择计划时间")
        set(value) {field = value}
    var mServiceListRefresh:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}


    //故障维修--搜索条件
    var mBDMSearchDialogWindows = mutableStateOf(false)
        set(value) {field = value}
    var mBDMElevatorName:MutableState<String> = mutableStateOf("")
        set(value) {field = value}
    var mBDMStatusSourceDropdownMenu:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}
    /**
     * Position 6 holds code 10, which is why a selected index and a status code differ for the
     * last entry.
     */
    var mBDMStatusSourceDropdownMenuList:List<Int> = listOf(0,1,2,3,4,5,10)
        set(value) {field = value}
    var mBDMStatusSourceDropdownMenuSelectIndex = 0
        set(value) {field = value}
    var mBDMStartDate:MutableState<String> = mutableStateOf("选择时间")
        set(value) {field = value}
    var mBDMEndDate:MutableState<String> = mutableStateOf("选择时间")
        set(value) {field = value}
    var mBDMListRefresh:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}


    //应急救难--搜索条件
    var mRescueSearchDialogWindows = mutableStateOf(false)
        set(value) {field = value}
    var mRescueElevatorName:MutableState<String> = mutableStateOf("")
        set(value) {field = value}
    var mRescueSourceDropdownMenu:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}
    var mRescueSourceDropdownMenuSelectIndex = 0
        set(value) {field = value}
    var mRescueStatusSourceDropdownMenu:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}
    /**
     * These are the same codes, 0 through 4, that getRescueStatusName labels.
     */
    var mRescueStatusSourceDropdownMenuList:List<Int> = listOf(0,1,2,3,4)
        set(value) {field = value}
    var mRescueStatusSourceDropdownMenuSelectIndex = 0
        set(value) {field = value}
    var mRescueStartDate:MutableState<String> = mutableStateOf("选择时间")
        set(value) {field = value}
    var mRescueEndDate:MutableState<String>  = mutableStateOf("选择时间")
        set(value) {field = value}
    var mRescueListRefresh:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}


    /**
     * Shared across tabs rather than grouped with one tab's search fields, and it starts at 0.
     */
    var itemCount:MutableState<Int> = mutableStateOf(0)
        set(value) {field = value}

    //应急救难--统计
    var isStatisticsRescue:MutableState<Boolean> = mutableStateOf(false)
        set(value) {field = value}
}
