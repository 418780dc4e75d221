/*
 * Sends a floor-log delete request and, once result accepts the reply, shows a toast and reloads
 * floors with the same getFloor arguments used after renaming; exceptions end loading and reach
 * dealWithNetWorkError.
 */
package pro.runde.qa.view.LearningFloorView

import com.hjq.toast.ToastUtils
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun LearningFloorViewModel.deleteFloor(requestBody: RequestBody) {
    try {
        val response = RetrofitFactory.getInstence().api().deleteFloorLog(requestBody)
        result<GeneralTemplate>(response)
        ToastUtils.show("删除成功")
        getFloor(false, 6, false)
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
    }
}
