/*
 * Keeps the state for a floor-record details screen and resets the selected record's learned floor
 * data on the server. Construction registers the view model with the default EventBus, so every
 * WsGetEleDetail posted there replaces mWsGetEleDetail on the main thread; onCleared unregisters
 * it. resetFloorData runs the request on the IO dispatcher and turns the loading state on. On
 * success it clears loading, shows a toast, then posts a device restart command followed by a
 * refresh event. Any exception also clears loading and goes to dealWithNetWorkError.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.bean.LearningFloorBean
import pro.runde.qa.bean.WsGetEleDetail
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

class HistoricalRecordDetailsViewModel(
    var closeAction: () -> Unit,
    var eleId: String?,
    var navController: NavController
) : BaseViewModel() {

    var mWsGetEleDetail: MutableState<WsGetEleDetail> = mutableStateOf(WsGetEleDetail())

    var mDeviceOfflineDialog = mutableStateOf(false);

    init {
        EventBus.getDefault().register(this)
    }

    fun resetFloorData() {
        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null mFloorRecord or null id becomes the text "null" through the string
                // template, and that text is what gets sent.
                val resetFloorBean = RetrofitFactory.instence.api()
                    .resetFloorData(
                        "${MyApplication.mFloorRecord?.deviceId}",
                        "${MyApplication.mFloorRecord?.id}"
                    )
                // If the result is not a GeneralTemplate, the cast throws ClassCastException, and
                // the catch below handles it like a network error.
                val generalTemplate = resetFloorBean.result() as GeneralTemplate
                isLoading(false)
                ToastUtils.show("操作成功, 重启球机中")
                // 通知重启球机
                EventBusPoster.postWsMangerLearningFloor(
                    LearningFloorBean(
                        "device_restart",
                        MyApplication.mFloorRecord?.deviceId
                    )
                )
                // 通知刷新界面
                EventBusPoster.postLearningRefresh()
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsGetEleDetail(value: WsGetEleDetail) {
        mWsGetEleDetail.value = value
    }
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
