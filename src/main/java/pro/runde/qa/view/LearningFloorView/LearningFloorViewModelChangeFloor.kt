/*
 * Sends a floor update request; after the reply passes result, it closes both floor dialogs,
 * restarts learning with start_reset_floor and clears the collected learning data, while any
 * exception stops loading and reaches dealWithNetWorkError.
 */
package pro.runde.qa.view.LearningFloorView

import com.hjq.toast.ToastUtils
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun LearningFloorViewModel.changeFloor(requestBody: RequestBody) {
    try {
        val response = RetrofitFactory.getInstence().api().updateEleFloor(requestBody)
        // The steps below run only when this returns without throwing.
        result<GeneralTemplate>(response)
        ToastUtils.show("修改成功")
        mChangeFloorDialog.value = false
        mConfirmLearningFloorDialog.value = false
        learningFloor("start_reset_floor")
        mLearningData.value!!.clear()
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
    }
}
