/*
 * Submits the same floorEdit request as changeFloorOtherName but, instead of reloading through
 * getFloor, posts an obtain_floor_data event for deviceId, so fresh floor data arrives through
 * that event path; failures stop loading and go to dealWithNetWorkError.
 */
package pro.runde.qa.view.LearningFloorView

import com.hjq.toast.ToastUtils
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.bean.LearningFloorBean
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun LearningFloorViewModel.changeFloorOtherNameLearning(requestBody: RequestBody) {
    try {
        val response = RetrofitFactory.getInstence().api().floorEdit(requestBody)
        result<GeneralTemplate>(response)
        ToastUtils.show("修改成功")
        mLearningFloorNum = -1
        mOtherName.value = ""
        EventBusPoster.postWsMangerLearningFloor(LearningFloorBean("obtain_floor_data", deviceId))
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
    }
}
