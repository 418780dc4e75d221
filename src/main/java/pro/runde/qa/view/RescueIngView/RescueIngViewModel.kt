/*
 * Loads one rescue task's details by id when the view model is created, and later submits that
 * task as finished together with the description typed on the screen. Network calls run on the IO
 * dispatcher and write their results into Compose state on the main thread. The outcome is passed
 * back to the previous screen as a "status" value in its saved state: 3 at creation when mRefresh
 * is "1", and 4 after a successful submit, just before popping back. Failures clear the loading
 * flag and go to dealWithNetWorkError.
 */
package pro.runde.qa.view.RescueIngView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.bean.RescueSignGetDetails
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

class RescueIngViewModel(val navController: NavController, val mId: String?,val mRefresh:String?) :
    BaseViewModel() {

    var mRescueDetails = mutableStateOf(RescueSignGetDetails())
    var mSosTypeList = mutableStateOf(ArrayList<DictionarySosTypeItem>())
    /**
     * The screen edits this text, and rescueTaskSubmit sends its current value as rescueDesc.
     */
    var mRescueDescription = mutableStateOf("")

    init {
        getRescueDetails()
        // Only the exact string "1" sets the status. A null or any other value leaves the previous
        // screen's state alone. getRescueDetails only launches a coroutine, so this runs before
        // the details arrive.
        if (mRefresh=="1"){
            navController.previousBackStackEntry?.savedStateHandle?.set("status",3)
        }
    }

    private fun getRescueDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val jsonBody = JSONObject().apply {
                    put("id", mId)
                }.toString().toRequestBody("application/json".toMediaType())
                val result = RetrofitFactory.getInstence()
                    .api()
                    .rescueTaskGetInfo(jsonBody)
                    .result()
                // 在主线程赋值：页面组合时创建的状态，组合生效前从 IO 线程写入会丢失
                withContext(Dispatchers.Main) { mRescueDetails.value = result }

            } catch (e: Exception) {
                // The loading flag is only cleared on failure; the success path never changes it.
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }


    fun rescueTaskSubmit() {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val jsonBody = JSONObject().apply {
                    put("id", mId)
                    put("status", 4)
                    put("rescueDesc", mRescueDescription.value)
                }.toString().toRequestBody("application/json".toMediaType())
                val result = RetrofitFactory.getInstence()
                    .api()
                    .rescueTaskSubmit(jsonBody)
                    .result()
                ToastUtils.show("完成")
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
                // Leaving the coroutine here skips the navigation block, so a failed submit keeps
                // the user on this screen and reports no status 4.
                return@launch
            }
            try {
                withContext(Dispatchers.Main) {
                    // The status is set before popBackStack, because after the pop
                    // previousBackStackEntry points to a different entry.
                    navController.previousBackStackEntry?.savedStateHandle?.set("status",4)
                    navController.popBackStack()
                }
            } catch (e: Exception) {
                // Navigation failures after a successful submit are ignored
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
