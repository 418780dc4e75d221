/*
 * Drives the account-cancellation screen. It keeps Compose state for the inputs, the dialog flags
 * and the code-button label, requests an SMS code for GlobalValue.phone, and sends the
 * cancellation for GlobalValue.userName. Both requests run on Dispatchers.IO in viewModelScope and
 * pass their response to result, then show a toast and clear loading; any exception clears loading
 * and goes to dealWithNetWorkError. A successful cancellation posts an exitLogin command through
 * EventBusPoster, and onCleared cancels the countdown timer.
 */
package pro.runde.qa.view.LogoutAccount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool
import pro.runde.qa.view_model.MyCountDownTimer

class LogoutAccountViewModel(val navController: NavController): BaseViewModel() {

    var mPhone = mutableStateOf("")
    var mUsername = mutableStateOf("")
    var mCheckNum = mutableStateOf("")
    var mCheckNumText = mutableStateOf("获取验证码")
    // 60 s countdown ticking every second; shows the remaining seconds, then restores the button text
    var myCountDownTimer = MyCountDownTimer(60000,1000,{
        // Here `it` is the remaining time in milliseconds, so a value of 59000 shows as 59
        // followed by the seconds suffix.
        mCheckNumText.value = "${it/1000}秒"
    },{
        mCheckNumText.value = "获取验证码"
    })
    var mSmsCheckDialogWindows = mutableStateOf(false)
    var mLogoutNoteDialog = mutableStateOf(false)

    init {
        LogTool.e("TAG", GlobalValue.phone)
    }

    fun getCheckNum() {
        viewModelScope.launch(Dispatchers.IO){
            try {
                val checkNumResponse = RetrofitFactory.getInstence().api().sendPhoneCode(GlobalValue.phone)
                result(checkNumResponse)
                ToastUtils.show("获取成功")
                isLoading(false)
                // The countdown starts only after result returns without throwing, so a failed
                // request leaves the label unchanged.
                myCountDownTimer.start()
            }catch (e: Exception){
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    fun logoutAccount() {
        isLoading(true)
        val jsonObject = JSONObject()
        jsonObject["account"] = GlobalValue.userName
        // The body is a JSON object with the single key account, sent with the application/json
        // media type.
        val body: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val accountLogoutResponse = RetrofitFactory.getInstence().api().appCancellationUser(body)
                result(accountLogoutResponse)
                ToastUtils.show("注销成功")
                isLoading(false)
                // This is reached only when result did not throw, so exitLogin is posted only
                // after a successful cancellation.
                EventBusPoster.postWsMangerServiceCmd("exitLogin")
            }catch (e: Exception){
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This stops the timer's callbacks from writing into this ViewModel's state after it has
        // been cleared.
        myCountDownTimer.cancel()
    }

}
