/*
 * Sends the abandon-repair form through failureTaskSubmit; on success it clears loading, closes
 * the abandon dialog and returns to the previous screen with BDMListStatus 6, while any exception
 * clears loading and goes to dealWithNetWorkError.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import okhttp3.RequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun InsMaintenanceSchemeViewModel.submitAbandonRepair(requestBody: RequestBody) {
    try {
        val result = RetrofitFactory.getInstence().api().failureTaskSubmit(requestBody).result()
        isLoading(false)
        mAbandonRepairWindows.value = false
        try {
            withContext(Dispatchers.Main) {
                // Set before popBackStack, while that entry is still the previous one.
                mNavController.previousBackStackEntry?.savedStateHandle?.set("BDMListStatus", 6)
                mNavController.popBackStack()
            }
        } catch (e: Exception) {
            // Navigation errors after a successful submit are ignored
        }
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
    }
}
