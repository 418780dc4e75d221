/*
 * Sends the accept submission and, once it succeeds, returns to the previous screen. The request
 * runs in the caller's context. Only the navigation step switches to the main dispatcher. A failed
 * request returns before navigating.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

internal suspend fun RepairConfirmDetailsViewModel.submitAcceptCoroutine(
    requestBody: RequestBody
) {
    try {
        val response = RetrofitFactory
            .getInstence()
            .api()
            .failureTaskSubmit(requestBody)
        val template: GeneralTemplate = response.result()
        isLoading(false)
        ToastUtils.show("提交成功")
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
        // Returning here keeps this screen open after a failed submission.
        return
    }
    try {
        withContext(Dispatchers.Main) {
            submitAcceptPopBack()
        }
    } catch (e: Exception) {
        // failures while navigating back are ignored
    }
}
