/*
 * Submits a floor rename, then reloads the floor list, resets the selected floor index to -1 and
 * empties the name field; failures stop loading and go to dealWithNetWorkError.
 */
package pro.runde.qa.view.LearningFloorView

import com.hjq.toast.ToastUtils
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun LearningFloorViewModel.changeFloorOtherName(requestBody: RequestBody) {
    try {
        val response = RetrofitFactory.getInstence().api().floorEdit(requestBody)
        result<GeneralTemplate>(response)
        ToastUtils.show("修改成功")
        getFloor(false, 6, false)
        mLearningFloorNum = -1
        mOtherName.value = ""
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
    }
}
