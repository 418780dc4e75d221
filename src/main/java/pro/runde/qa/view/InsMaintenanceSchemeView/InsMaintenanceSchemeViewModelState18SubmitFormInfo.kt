/*
 * Same submit flow as the state-11 form, but it reports BDMListStatus 3 to the previous screen.
 * Errors clear loading and go to dealWithNetWorkError.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import okhttp3.RequestBody
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun InsMaintenanceSchemeViewModel.submitState18FormInfo(requestBody: RequestBody) {
    try {

        val result = RetrofitFactory.getInstence().api().failureTaskSubmit(requestBody).result()
        // Thread.sleep blocks the calling thread for the whole second instead of suspending.
        Thread.sleep(1000)
        isLoading(false)
        ToastUtils.show("提交成功")
        clearCacheData()
        withContext(Dispatchers.Main) {
            mNavController.previousBackStackEntry?.savedStateHandle?.set("BDMListStatus", 3)
            // The screen stays open and reloads its details after the status is handed back.
            getRepairDetails()
        }
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
    }
}
