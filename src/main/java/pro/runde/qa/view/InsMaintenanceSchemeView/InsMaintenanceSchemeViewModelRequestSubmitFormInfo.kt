/*
 * Sends an insurance maintenance form through failureTaskSubmit. Both public entry points delegate
 * to one private routine that takes the list status to report back. On success it hides the
 * loading state, shows a toast, clears cached data, then on the main thread records the status for
 * the previous screen and reloads the repair details.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * 提交维修完成（status 4），成功后清除缓存，上级列表标为待审核（5），重新加载详情
 */
suspend fun requestState2SubmitFormInfo(requestBody: RequestBody, viewModel: InsMaintenanceSchemeViewModel) {
    // Passes 5 as the status the previous list should switch to.
    requestSubmitFormInfo(requestBody, viewModel, 5)
}

/**
 * 提交给保险公司审核（status 36），成功后上级列表标为待审核（5），重新加载详情
 */
suspend fun requestState35SubmitFormInfo(requestBody: RequestBody, viewModel: InsMaintenanceSchemeViewModel) {
    // Also passes 5, so both entry points report the same list status to the previous screen.
    requestSubmitFormInfo(requestBody, viewModel, 5)
}

private suspend fun requestSubmitFormInfo(
    requestBody: RequestBody,
    viewModel: InsMaintenanceSchemeViewModel,
    listStatus: Int
) {
    try {
        RetrofitFactory.getInstence().api().failureTaskSubmit(requestBody).result<GeneralTemplate>()
        viewModel.isLoading(false)
        ToastUtils.show("提交成功")
        viewModel.clearCacheData()
        // withContext(Main) keeps the back-stack write and the detail reload on the main thread,
        // while the network call above may run on whatever dispatcher the caller chose.
        withContext(Dispatchers.Main) {
            // Writing under "BDMListStatus" in the previous entry's savedStateHandle lets the list
            // screen read the new status when it returns to view. If there is no previous entry,
            // the safe calls skip the write and the reload still runs.
            viewModel.mNavController.previousBackStackEntry?.savedStateHandle?.set("BDMListStatus", listStatus)
            viewModel.getRepairDetails()
        }
    } catch (e: Exception) {
        // Any exception, from the request or from result(), first clears the loading state and
        // then goes to the view model's error handler. The spinner is dismissed on failure as well
        // as on success.
        viewModel.isLoading(false)
        viewModel.dealWithNetWorkError(e)
    }
}
