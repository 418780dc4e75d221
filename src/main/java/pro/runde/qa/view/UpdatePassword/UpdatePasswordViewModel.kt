/*
 * Backs a password-change screen: Compose state fields hold the typed values, getCheckNum calls
 * sendPhoneCode with GlobalValue.phone and then starts a 60-second countdown that rewrites the
 * code button's label, and updatePassword checks the inputs locally before posting account, new
 * password and code as JSON. Both requests run on the IO dispatcher and pass failures to
 * dealWithNetWorkError. A successful change pops the back stack on the main thread, and onCleared
 * cancels the timer.
 */
package pro.runde.qa.view.UpdatePassword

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
import pro.runde.qa.network.http.result
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool
import pro.runde.qa.view_model.MyCountDownTimer

class UpdatePasswordViewModel(val navController: NavController) : BaseViewModel() {

    var mPhone = mutableStateOf("")
    var mUsername = mutableStateOf("")
    var mPassword = mutableStateOf("")
    var mConfirmPassword = mutableStateOf("")
    var mCheckNum = mutableStateOf("")
    var mCheckNumText = mutableStateOf("获取验证码")
    var myCountDownTimer: MyCountDownTimer
    var mSmsCheckDialogWindows = mutableStateOf(false)

    init {
        // Runs 60000 ms in 1000 ms ticks; the tick callback receives the remaining milliseconds,
        // so 45000 shows as "45秒", and the finish callback restores the initial label.
        myCountDownTimer = MyCountDownTimer(60 * 1000L, 1000L, {
            mCheckNumText.value = "${it / 1000}秒"
        }, {
            mCheckNumText.value = "获取验证码"
        })
        LogTool.e("TAG", GlobalValue.phone)
    }

    fun getCheckNum() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                RetrofitFactory.getInstence().api().sendPhoneCode(GlobalValue.phone).result()
                ToastUtils.show("获取成功")
                isLoading(false)
                // Reached only when result() returns without throwing, so a failed request leaves
                // the label and timer untouched.
                myCountDownTimer.start()
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    fun updatePassword() {
        // Checks stop at the first failure and reject only empty strings, with no length or format
        // rule.
        if (mCheckNum.value == "") {
            ToastUtils.show("请输入正确的验证码")
            return
        }
        if (mPassword.value == "" || mConfirmPassword.value == "") {
            ToastUtils.show("请输入正确的密码")
            return
        }
        if (mPassword.value != mConfirmPassword.value) {
            ToastUtils.show("两次密码输入不一致")
            return
        }
        isLoading(true)
        val jsonObject = JSONObject().apply {
            put("account", GlobalValue.userName)
            put("password", mPassword.value)
            put("code", mCheckNum.value)
        }
        val type = "application/json".toMediaType()
        val body = jsonObject.toString().toRequestBody(type)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                RetrofitFactory.getInstence().api().changePassword(body).result()
                ToastUtils.show("修改成功,请使用新密码登录")
                isLoading(false)
                // Keeping navigation in its own try means an exception there never reaches the
                // outer catch and dealWithNetWorkError.
                try {
                    // NavController calls need the main thread, so the coroutine switches off IO
                    // here.
                    withContext(Dispatchers.Main) {
                        navController.popBackStack()
                    }
                } catch (e: Exception) {
                    // Navigation failures after a successful change are ignored
                }
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending ticks so the callbacks no longer write label state after the ViewModel is
        // cleared.
        myCountDownTimer.cancel()
    }

}
