/*
 * Sends the failure-task request body through the Retrofit API, hands the response to result and
 * clears the loading state. A thrown exception ends the function after dealWithNetWorkError;
 * otherwise navigation runs on the main thread, setting "back" on the previous entry before
 * popping.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun RepairConfirmDetailsViewModel.abandonRepairDialogAffirm5(requestBody: RequestBody) {
    try {
        val userLoginResponse = RetrofitFactory.getInstence().api()
            .failureTaskSubmit(requestBody)

        result(userLoginResponse)
        isLoading(false)
    } catch (e: Exception) {
        isLoading(false)
        dealWithNetWorkError(e)
        return
    }
    try {
        withContext(Dispatchers.Main) {
            val previousBackStackEntry = mNavController.previousBackStackEntry
            previousBackStackEntry?.savedStateHandle?.set("back", "")
            mNavController.popBackStack()
        }
    } catch (e: Exception) {
    }
}
