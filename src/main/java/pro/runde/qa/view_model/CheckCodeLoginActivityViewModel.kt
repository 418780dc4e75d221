/*
 * Drives a phone plus SMS-code login in three steps. getCheckNum asks the server to send a code
 * and then starts a 60-second countdown on the button label. login trades phone and code for a
 * list of accounts and sets mIsLogin. selectAccountLogin logs in with the chosen account, fills
 * GlobalValue, saves the token and opens MainActivity. selectAccountLogin reads mAccountList,
 * which only login fills. The fields are Compose MutableState, so the UI redraws when they change.
 */
package pro.runde.qa.view_model

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.MainActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.CheckCodeLoginActivityLogin
import pro.runde.qa.bean.CheckCodeLoginActivityLoginItem
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.bean.LoginActivityLogin
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.ShareUtil

class CheckCodeLoginActivityViewModel:BaseViewModel(){
    var mPhone = mutableStateOf("")
    var mCheckNum = mutableStateOf("")
    var mCheckNumText = mutableStateOf("获取验证码")
    var mIsLogin = mutableStateOf(false)
    var mAccountList = mutableStateOf(ArrayList<CheckCodeLoginActivityLoginItem>())
    /**
     * -1 means no account is chosen, and selectAccountLogin refuses to run while it stays -1.
     */
    var mSelectAccount = mutableStateOf(-1)
    /**
     * Runs for 60000 ms with one tick every 1000 ms. Each tick shows the value divided by 1000, so
     * 42000 gives "42秒", and finishing puts the original label back.
     */
    var myCountDownTimer = MyCountDownTimer(60000, 1000, {
        mCheckNumText.value = "${it / 1000}秒"
    }) {
        mCheckNumText.value = "获取验证码"
    }
    var mSmsCheckDialogWindows = mutableStateOf(false)
    var mMsg = ""

    fun getCheckNum(){
        if(mPhone.value==""){
            ToastUtils.show("请输入正确的手机号码")
            return
        }
        val jsonObject = JSONObject()
        jsonObject["userPhone"] = mPhone.value
        jsonObject["businessType"] = 2
        val body: RequestBody = jsonObject.toString().toRequestBody(
            "application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If the response is not a GeneralTemplate, the cast throws, and the catch handles
                // it like a network error.
                result(RetrofitFactory.instence.api().sendPhoneCode(mPhone.value)) as GeneralTemplate
                ToastUtils.show("获取成功")
                isLoading(false)
                // The countdown starts only after the request has returned without throwing.
                myCountDownTimer.start()
            }catch (e:Exception){
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    fun login(){
        if(mPhone.value==""){
            ToastUtils.show("请输入手机号")
            return
        }
        if(mCheckNum.value=="") {
            ToastUtils.show("请输入验证码")
            return
        }
        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The response must cast to CheckCodeLoginActivityLogin to be stored. mIsLogin
                // turns true only after the list has been set.
                mAccountList.value = result(RetrofitFactory.instence.api().loginByPhone(mPhone.value,mCheckNum.value)) as CheckCodeLoginActivityLogin
                isLoading(false)
                mIsLogin.value = true
            }catch (e:Exception){
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    fun selectAccountLogin() {
        if(mSelectAccount.value==-1){
            ToastUtils.show("请先选择账号")
            return
        }
        isLoading(true)
        // The selected index must be inside mAccountList. An index out of range throws inside the
        // try and goes to dealWithNetWorkError.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val data = result(RetrofitFactory.instence.api().chooseAccount(
                    mAccountList.value[mSelectAccount.value].account,
                    mAccountList.value[mSelectAccount.value].password)
                ) as LoginActivityLogin
                ToastUtils.show("登录成功")
                isLoading(false)
                GlobalValue.name = data.name
                GlobalValue.userName = data.userName
                // The password is taken from the chosen list entry, not from the login response.
                GlobalValue.password = mAccountList.value[mSelectAccount.value].password
                GlobalValue.userId = data.token.userId.toString()
                GlobalValue.phone = data.phone
                GlobalValue.appType = data.appType
                // The token is saved under the key "token" before moving to the main screen.
                ShareUtil.putString("token", data.token.token, MyApplication.mAppContext)
                loginMainActivity()
            }catch (e:Exception){
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * Starts MainActivity from the application context and clears the existing task, so Back does
     * not return to the login screens.
     */
    fun loginMainActivity() {
        // 登录进入主页面
        val intent = Intent(MyApplication.mAppContext,MainActivity().javaClass)
        // 清除其他历史Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // 启动一个新的任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The application context is not an Activity, so the NEW_TASK flag is needed for this call
        // to start an activity.
        ContextCompat.startActivity(MyApplication.mAppContext,intent,null)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
