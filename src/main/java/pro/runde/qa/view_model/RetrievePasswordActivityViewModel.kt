/*
 * Backs a password-recovery screen in which Compose state holders carry the form fields.
 * getCheckNum asks the server for an SMS code and then starts the countdown, while findPassword
 * validates the form and posts the account, new password and code. Both requests run on the IO
 * dispatcher in viewModelScope and clear the loading flag whether they succeed or fail. Exceptions
 * go to dealWithNetWorkError.
 */
package pro.runde.qa.view_model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * closeAction is invoked from the IO coroutine in findPassword once the change succeeds.
 */
class RetrievePasswordActivityViewModel(var closeAction: () -> Unit):BaseViewModel() {
    var mPhone = mutableStateOf("")
    var mUsername = mutableStateOf("")
    var mPassword = mutableStateOf("")
    var mConfirmPassword = mutableStateOf("")
    var mCheckNum = mutableStateOf("")
    /**
     * Label of the code button; the timer callbacks overwrite it while counting and restore it at
     * the end.
     */
    var mCheckNumText = mutableStateOf("获取验证码")
    // 60-second countdown shown on the verification-code button
    var myCountDownTimer = MyCountDownTimer(60000, 1000,
        {
            // it is the remaining milliseconds, so 45000 is shown as 45 with the seconds suffix.
            mCheckNumText.value = "${it / 1000}秒"
        },
        {
            mCheckNumText.value = "获取验证码"
        })
    var mSmsCheckDialogWindows = mutableStateOf(false)

    fun getCheckNum(){
        // Only an empty phone is rejected; its format is not checked here.
        if(mPhone.value==""){
            ToastUtils.show("请输入正确的手机号码")
            return
        }
        val body = JSONObject().apply {
            put("userPhone", mPhone.value)
            put("businessType", 2)
        }.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO){
            try {
                val response = RetrofitFactory.getInstence().api().sendPhoneCode(mPhone.value).result()as GeneralTemplate
                ToastUtils.show("获取成功")
                this@RetrievePasswordActivityViewModel.isLoading(false)
                // The countdown starts only after the request succeeds, so a failed request leaves
                // the label unchanged.
                myCountDownTimer.start()
            }catch (e:Exception){
                this@RetrievePasswordActivityViewModel.isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    fun findPassword(){
        if(mUsername.value==""){
            ToastUtils.show("请输入正确的用户名")
            return
        }
        if(mCheckNum.value==""){
            ToastUtils.show("请输入正确的验证码")
            return
        }
        // Checks run in order and return at the first failure, so each attempt shows one toast.
        if(mPassword.value=="" || mConfirmPassword.value==""){
            ToastUtils.show("请输入正确的密码")
            return
        }
        // The comparison is exact, so a trailing space makes the two passwords differ.
        if(mPassword.value != mConfirmPassword.value){
            ToastUtils.show("两次密码输入不一致")
            return
        }
        isLoading(true)
        val body = JSONObject().apply {
            put("account", mUsername.value)
            put("password", mPassword.value)
            put("code", mCheckNum.value)
        }.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO){
            try {
                val response = RetrofitFactory.getInstence().api().changePassword(body).result()as GeneralTemplate
                ToastUtils.show("修改成功,请使用新密码登录")
                this@RetrievePasswordActivityViewModel.isLoading(false)
                closeAction.invoke()
            }catch (e:Exception){
                this@RetrievePasswordActivityViewModel.isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the countdown when the model is cleared.
        myCountDownTimer.cancel()
    }
}
