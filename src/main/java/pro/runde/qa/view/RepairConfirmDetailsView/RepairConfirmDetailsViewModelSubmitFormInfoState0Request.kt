/*
 * Submits the failure-task form body, then on success shows a toast, passes a result to the
 * previous screen and leaves this one.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun RepairConfirmDetailsViewModel.submitFormInfoState0Request(
    requestBody: RequestBody
) {
    try {
        val response = RetrofitFactory.getInstence().api()
            .failureTaskSubmit(
                map = requestBody
            )
        val result: GeneralTemplate = result(response)
        isLoading(false)
        ToastUtils.show("提交成功")
        //表单提交成功之后就将界面销毁掉
        //需使用主线程
        withContext(Dispatchers.Main) {
            //给上一个界面回传结果
            mNavController.previousBackStackEntry?.savedStateHandle?.set("back", "")
            // The result is set before popping, while previousBackStackEntry still refers to the
            // caller; without a previous entry the pop still runs.
            mNavController.popBackStack()
        }
    } catch (error: Exception) {
        // Exceptions from the request or result() skip the toast and navigation.
        isLoading(false)
        dealWithNetWorkError(error)
    }
}
