/*
 * ViewModel for the rescue sign screen. On construction it takes the task id from GlobalValue and
 * loads the task details into observable state. From there the user can start the task (status 2)
 * or report arrival (status 3). Each of these posts a JSON body to rescueTaskSubmit. Starting the
 * task records the id in shared preferences and GlobalValue, then sends the "init" command, tells
 * the previous screen the new status, and reloads the details. Arrival clears that record, sends
 * "close", and replaces this screen with the in-progress view.
 */
package pro.runde.qa.view.RescueSignView

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.bean.RescueSignGetDetails
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.network.http.result
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.OtherUtils
import pro.runde.qa.utils.ShareUtil

class RescueSignViewModel (val navController: NavController) : BaseViewModel() {
    var mRescueDetails: MutableState<RescueSignGetDetails> = mutableStateOf(RescueSignGetDetails())   // 抢修详情
    var mRescueTask: MutableState<String> = mutableStateOf("")  // 正在进行的抢修id
    /**
     * Copied from GlobalValue.rescueSignViewId only once, at construction. Every request from this
     * ViewModel uses this copy.
     */
    var mId = ""
    init {
        mId = GlobalValue.rescueSignViewId
        // Must run after mId is assigned, because the request body reads mId.
        getRescueDetails()
    }

    private fun getRescueDetails(){
        viewModelScope.launch(Dispatchers.IO) {
            val params = JSONObject().apply {
                put("id", mId)              // 抢修编号
            }
            // The id is sent as a JSON object body, for example {"id":"..."}.
            val requestBody =  params.toString().toRequestBody("application/json".toMediaType())
            try {
                val result = RetrofitFactory.getInstence().api()
                    .rescueTaskGetInfo(requestBody as RequestBody).result() as RescueSignGetDetails
                // 在主线程赋值：页面组合时创建的状态，组合生效前从 IO 线程写入会丢失
                withContext(Dispatchers.Main) { mRescueDetails.value = result }
            } catch (ex: Exception) {
                // Clears any loading indicator a caller turned on before this reload failed.
                isLoading(false)
                dealWithNetWorkError(ex)
            }
        }
    }
    fun rescueTaskSubmit(){
        viewModelScope.launch(Dispatchers.IO) {
            val params = JSONObject().apply {
                put("id", mId)
                put("status", 3)                    // 3-到场
            }
            val requestBody =  params.toString().toRequestBody("application/json".toMediaType())
            try {
                RetrofitFactory.getInstence().api()
                    .rescueTaskSubmit(requestBody as RequestBody).result() as GeneralTemplate

                ToastUtils.show("我已到场")
                ShareUtil.remove("RescueTask", MyApplication.mAppContext)
                EventBusPoster.postWsMangerServiceCmd("close")
                GlobalValue.rescueId = ""
            } catch (ex: Exception) {
                isLoading(false)
                dealWithNetWorkError(ex)
                // Leaves the coroutine so the screen does not navigate away when the arrival
                // report fails.
                return@launch
            }
            // Exceptions from navigation are caught and dropped here, so they never reach
            // dealWithNetWorkError.
            try {
                withContext(Dispatchers.Main) {
                    // eleName is URI-encoded because it is free text inside a path segment. The
                    // route's last segment is the literal 1.
                    navController.navigate("RescueIngView/${Uri.encode(mRescueDetails.value.eleName)}/${mId}/1") {
                        // The inclusive pop removes this sign screen as well, so pressing back
                        // from the in-progress view skips it.
                        popUpTo(route = NavigationScreen.RESCUE_SIGN_VIEW.name) {
                            inclusive = true
                        }
                    }
                }
            } catch (ex: Exception) {}
        }
    }
    fun startRescue(){
        // Without location services the method stops before showing loading or sending any
        // request.
        if(!OtherUtils.instance.isLocServiceEnable(MyApplication.mAppContext)){
            ToastUtils.show("请先打开定位")
            return
        }
        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {

            val params = JSONObject().apply {
                put("id", mId)
                // Status 2 marks the task as started, while rescueTaskSubmit sends 3 for arrival.
                put("status", 2)
            }
            val requestBody =  params.toString().toRequestBody("application/json".toMediaType())
            try {
                RetrofitFactory.getInstence().api()
                    .rescueTaskSubmit(requestBody as RequestBody).result() as GeneralTemplate

                ShareUtil.putString("RescueTask", mId, MyApplication.mAppContext)
                // Reads the id back from shared preferences, so the state holds exactly the stored
                // value.
                mRescueTask.value = "${ShareUtil.getString("RescueTask", MyApplication.mAppContext)}"
                GlobalValue.rescueId = mId
                EventBusPoster.postWsMangerServiceCmd("init")
                isLoading(false)

                withContext(Dispatchers.Main) {
                    // Passes status 2 to the screen that opened this one. If there is no previous
                    // entry, nothing is set.
                    navController.previousBackStackEntry?.savedStateHandle?.set("status", 2)
                }
                // Reloads the details so the screen reflects the new status. The reload runs in
                // its own coroutine.
                getRescueDetails()
            } catch (ex: Exception) {
                isLoading(false)
                dealWithNetWorkError(ex)
            }
        }
    }
    fun toDetails(){
        // Before the details load, these values come from a default RescueSignGetDetails().
        navController.navigate("AlarmDetailsView/${mRescueDetails.value.rescueTask.sosId}/${mRescueDetails.value.sosStatus}/${mRescueDetails.value.sosType}")
    }
    fun openVideoCall(){
        // The flag is set before navigating, so it is already true when the video call route
        // opens.
        GlobalValue.isOpenVideoCallView = true
        navController.navigate("VideoCallView/0/${mRescueDetails.value.deviceCode}/0")
    }
    override fun onCleared() {
        super.onCleared()
    }
}
