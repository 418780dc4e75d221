/*
 * Submits an abandon-repair request; on success it clears loading, closes the dialog and, on the
 * main dispatcher, returns to the previous screen with status 6, while any request failure clears
 * loading and calls dealWithNetWorkError.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * 提交放弃维修
 */
internal suspend fun MaintenanceSchemeViewModel.abandonRepairDialogAffirm(requestBody: RequestBody) {
    try {
        (RetrofitFactory.getInstence().api()
            .failureTaskSubmit(requestBody)
        ).result<GeneralTemplate>()

        isLoading(false)
        mAbandonRepairWindows.value = false

        //返回上级页面并刷新列表
        try {
            withContext(Dispatchers.Main) {
                // Status 6 is stored in the previous entry's saved state before popBackStack, so
                // that screen can read it when it is shown again.
                mNavController.previousBackStackEntry?.savedStateHandle?.set("BDMListStatus",6)
                mNavController.popBackStack()
            }
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
    }

}
