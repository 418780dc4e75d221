/*
 * Sends the abandon request with the stored body and clears the loading flag on both success and
 * failure. A network error goes to dealWithNetWorkError and stops the call. Only a successful
 * submit leads to the main-dispatcher switch and the pop through AbandonRepairDialogAffirm2Pop.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

internal class AbandonRepairDialogAffirm2(
    val requestBody: RequestBody,
    val viewModel: RepairConfirmDetailsViewModel
    ) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ){
        try{
            RetrofitFactory.getInstence().api().failureTaskSubmit(requestBody).result()
            viewModel.isLoading(false)
        }catch (e:Exception){
            viewModel.isLoading(false)
            viewModel.dealWithNetWorkError(e)
            // This early return means a failed submit never navigates away.
            return
        }

        try{
            withContext(Dispatchers.Main) {
                AbandonRepairDialogAffirm2Pop(viewModel)(this)
            }
        }catch (e:Exception){
            // navigation failures are ignored
        }
    }
}
