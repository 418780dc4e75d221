/*
 * Submits a maintenance form through failureTaskSubmit. submitState0FormInfo reports list status 3
 * and submitState2FormInfo reports 5, both through one private routine. On success it hides
 * loading, shows a toast, clears cached data, then on the main thread stores the status in the
 * previous back-stack entry and reloads the repair details.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * 提交维修方案（status 1），成功后清除缓存，上级列表标为待确认（3），重新加载详情
 */
suspend fun submitState0FormInfo(requestBody: RequestBody, viewModel: MaintenanceSchemeViewModel) {
    submitFormInfo(requestBody, viewModel, 3)
}

/**
 * 提交维修完成（status 4），成功后清除缓存，上级列表标为待审核（5），重新加载详情
 */
suspend fun submitState2FormInfo(requestBody: RequestBody, viewModel: MaintenanceSchemeViewModel) {
    submitFormInfo(requestBody, viewModel, 5)
}

private suspend fun submitFormInfo(
    requestBody: RequestBody,
    viewModel: MaintenanceSchemeViewModel,
    listStatus: Int
) {
    try {
        // If the request or result() throws, every following success step is skipped and the catch
        // block runs instead.
        RetrofitFactory.getInstence().api().failureTaskSubmit(requestBody).result<GeneralTemplate>()
        viewModel.isLoading(false)
        ToastUtils.show("提交成功")
        viewModel.clearCacheData()
        withContext(Dispatchers.Main) {
            // The previous screen reads "BDMListStatus" from its savedStateHandle. With no
            // previous entry, the safe calls skip the write.
            viewModel.mNavController.previousBackStackEntry?.savedStateHandle?.set("BDMListStatus", listStatus)
            viewModel.getRepairDetails()
        }
    } catch (e: Exception) {
        // Loading is cleared before error handling, so a failed submit does not leave the spinner
        // showing.
        viewModel.isLoading(false)
        viewModel.dealWithNetWorkError(e)
    }
}
