/*
 * Keeps the registration form as Compose state, checks it and calls the API on IO-dispatcher
 * coroutines. getCheckNum asks the backend to send a code to the phone and, on success, starts a
 * 60-second countdown that rewrites mCheckNumText each second and restores the original label at
 * the end. register validates the fields, posts them as JSON and on success calls closeAction. In
 * both, failures clear loading and go to dealWithNetWorkError, and onCleared cancels the timer.
 */
package pro.runde.qa.view_model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

class RegisterActivityViewModel(var closeAction: () -> Unit) : BaseViewModel() {
    var mPhone: MutableState<String> = mutableStateOf("")
    var mUserName: MutableState<String> = mutableStateOf("")
    var mNickname: MutableState<String> = mutableStateOf("")
    var mCheckNum: MutableState<String> = mutableStateOf("")
    var mPassword: MutableState<String> = mutableStateOf("")
    var mConfirmPassword: MutableState<String> = mutableStateOf("")

    var mCheckNumText: MutableState<String> = mutableStateOf("获取验证码")
    /**
     * Ticks every 1000 ms for 60000 ms; integer division truncates, so 59400 ms left shows as 59
     * followed by the seconds suffix.
     */
    var myCountDownTimer: MyCountDownTimer = MyCountDownTimer(
        60000L, 1000L, { millisUntilFinished ->
            mCheckNumText.value = "${(millisUntilFinished / 1000)}秒"
        }
    ) {
        mCheckNumText.value = "获取验证码"
    }
    var mSmsCheckDialogWindows: MutableState<Boolean> = mutableStateOf(false)

    fun getCheckNum() {
        // Only an empty phone is rejected here; its format is not checked.
        if (mPhone.value == "") {
            ToastUtils.show("请输入正确的手机号码")
            return
        }
        val mapParams = JSONObject()
        mapParams["userPhone"] = mPhone.value
        mapParams["businessType"] = 2
        // The JSON body is built but not sent; the request only passes the phone number
        mapParams.toJSONString().toRequestBody("application/json".toMediaType())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                RetrofitFactory.getInstence().api()
                    .sendPhoneCode(mPhone.value)
                    .result()
                ToastUtils.show("获取成功")
                isLoading(false)
                // The countdown starts only after result() returns without throwing, so a failed
                // request leaves the label as it was.
                myCountDownTimer.start()
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    fun register() {
        // Checks run in this order and return at the first failure, so each attempt shows at most
        // one toast.
        if (mPhone.value == "") {
            ToastUtils.show("请输入正确的手机号码")
            return
        }
        if (mUserName.value == "") {
            ToastUtils.show("请输入正确的用户名")
            return
        }
        if (mNickname.value == "") {
            ToastUtils.show("请输入正确的昵称")
            return
        }
        if (mCheckNum.value == "") {
            ToastUtils.show("请输入正确的验证码")
            return
        }
        if (mPassword.value == "" || mConfirmPassword.value == "") {
            ToastUtils.show("请输入正确的密码")
            return
        }
        // Reached only when both passwords are non-empty, so this catches a real mismatch.
        if (mPassword.value != mConfirmPassword.value) {
            ToastUtils.show("两次密码输入不一致")
            return
        }
        // Loading turns on before the launch; both the success and the catch path turn it off.
        isLoading(true)
        val mapParams = JSONObject().apply {
            put("account", mUserName.value)
            put("password", mPassword.value)
            put("code", mCheckNum.value)
            put("contactWay", mPhone.value)
            put("name", mNickname.value)
        }
        val body = mapParams.toJSONString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                RetrofitFactory.getInstence().api()
                    .registeredUser(body)
                    .result()
                ToastUtils.show("注册成功,请使用账号密码登录")
                isLoading(false)
                // Runs inside the IO coroutine, after the success toast and after loading is
                // cleared.
                closeAction.invoke()
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending ticks so the callbacks no longer write into mCheckNumText once the
        // ViewModel is cleared.
        myCountDownTimer.cancel()
    }
}
