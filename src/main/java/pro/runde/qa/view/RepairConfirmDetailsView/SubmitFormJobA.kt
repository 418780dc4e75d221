/*
 * Sends the form body through failureTaskSubmit; on success it clears loading, shows a toast and
 * pops back through popBackStackJobA, while a thrown error clears loading, goes to
 * dealWithNetWorkError and skips navigation.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

// 提交表单
suspend fun submitFormJobA(requestBody:RequestBody, viewModel: RepairConfirmDetailsViewModel){
    try {
        val result = result<GeneralTemplate>(RetrofitFactory.getInstence().api().failureTaskSubmit(requestBody))
        viewModel.isLoading(false)
        ToastUtils.show("提交成功")
    }catch (e:Exception){
        viewModel.isLoading(false)
        viewModel.dealWithNetWorkError(e)
        return
    }

    try {
        // Popping back drives mNavController, so it runs on Dispatchers.Main; any exception here
        // just ends the function after the toast.
        withContext(Dispatchers.Main){
            viewModel.popBackStackJobA()
        }
    }catch (e:Exception){
        return
    }

}
