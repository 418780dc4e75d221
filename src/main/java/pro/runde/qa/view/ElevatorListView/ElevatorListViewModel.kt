/*
 * Holds state for the elevator list screen: the clicked item index and default quota count are
 * plain fields that Compose does not observe, while the three dialog flags and the time and note
 * text are mutableStateOf values, so composables reading them recompose when they change.
 */
package pro.runde.qa.view.ElevatorListView

import androidx.compose.runtime.mutableStateOf

import pro.runde.qa.base.BaseViewModel

class ElevatorListViewModel : BaseViewModel() {

    /**
     * 设置点击项索引
     */
    var mClickItemIndex: Int = 0

    /**
     * 到站时间校准对话窗口
     */
    var mTimingDialogWindows = mutableStateOf(false)

    /**
     * 定额次数校准对话窗口
     */
    var mQuotaDialogWindows = mutableStateOf(false)

    /**
     * 添加备注对话窗口
     */
    var mRepairDialogWindows = mutableStateOf(false)

    /**
     * 到站时间校准 时间
     */
    var mTime = mutableStateOf("")

    /**
     * 添加备注 文本消息
     */
    var mNote = mutableStateOf("")

    /**
     * 定额次数校准 默认次数
     */
    var mTestNum = 4

    override fun onCleared() {
        super.onCleared()
    }
}
