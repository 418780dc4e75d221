/*
 * Runs a login screen. When it is created, it either asks the user to accept the protocol, or it
 * fills in the most recently stored account, tries to log in with it automatically, and then
 * checks for an app update. A manual login keeps two parallel JSON arrays in ShareUtil: "userName"
 * entries of the form phone&&name, and "password" entries. The latest account is always kept at
 * the end of both. Every successful login stores the token, fills GlobalValue and hands off to
 * loginMainActivity. The remaining methods open the register, password recovery and code-login
 * screens.
 */
package pro.runde.qa.view_model

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat.startActivity
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.runde.qa.BuildConfig
import pro.runde.qa.MainActivity
import pro.runde.qa.activity.CheckCodeLoginActivity
import pro.runde.qa.activity.MyApplication.Companion.mAppContext
import pro.runde.qa.activity.RegisterActivity
import pro.runde.qa.activity.RetrievePasswordActivity
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.LoginActivityLogin
import pro.runde.qa.bean.Update
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.OtherUtils
import pro.runde.qa.utils.ShareUtil
import pro.runde.qa.utils.UpdateManager

/**
 * context is used only to build the UpdateManager. When loginOut is true, the stored account still
 * fills the fields, but no automatic login request is sent.
 */
class LoginActivityViewModel(val context: Context,val loginOut: Boolean) : BaseViewModel() {
    /**
     * These are Compose states bound to the input fields. mUserName holds only the phone part,
     * without the &&name suffix.
     */
    var mUserName = mutableStateOf("")
    var mCheckNum = mutableStateOf("")
    var mPassword = mutableStateOf("")
    /**
     * Set to true in init when no "userProtocol" value has been stored.
     */
    var mUserProtocolDialog = mutableStateOf(false)

    init {
        // With no stored "userProtocol", only the dialog is raised, and neither auto login nor the
        // update check runs during construction.
        if(ShareUtil.getString("userProtocol",mAppContext) == null){
            mUserProtocolDialog.value = true
        }else{
           autoLoginCheckUpdate()
        }
    }

    /**
     * Switches to the main thread because callers reach it from both IO and Main coroutines.
     * Writing "exitStatus" as "0" is what allows autoLoginCheckUpdate to log in on a later launch.
     * CLEAR_TASK together with NEW_TASK removes the login screen from the back stack.
     */
    suspend fun loginMainActivity(){
        withContext(Dispatchers.Main) {
            ShareUtil.putString("exitStatus", "0", mAppContext)
            val intent = Intent(mAppContext, MainActivity().javaClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mAppContext, intent, null)
        }
    }

    /**
     * Does nothing beyond the update check unless "exitStatus" is "0". The last entry of each
     * stored list is the most recent account, so for example ["a&&Li","b&&Wang"] sets mUserName to
     * "b".
     */
    fun autoLoginCheckUpdate() {
        val userName = ShareUtil.getString("userName", mAppContext)
        val password = ShareUtil.getString("password", mAppContext)
        Log.e("tag",userName.toString())
        if(ShareUtil.getString("exitStatus", mAppContext) == "0") {
            // Only when both stored values are blank does it skip auto login and just check for
            // updates.
            if (userName.isNullOrBlank() && password.isNullOrBlank()) {
                checkUpdate()
                return
            }
            val userNameList = JSONObject.parseArray(userName, String::class.java)
            val passwordList = JSONObject.parseArray(password, String::class.java)
            mUserName.value = userNameList[userNameList.lastIndex].split("&&")[0]
            mPassword.value = passwordList[passwordList.lastIndex]
            // With loginOut set, the fields stay filled for the user but no request is made.
            if (!loginOut && userName != null && password != null) {
                isLoading(true)
                viewModelScope.launch(Dispatchers.Main) {
                    try {
                        val loginActivityLogin = result(
                            RetrofitFactory.instence.api().loginByAccount(
                                mUserName.value,
                                mPassword.value
                            )
                        ) as LoginActivityLogin
                        ToastUtils.show("登录成功")
                        isLoading(false)
                        // The token and GlobalValue are written before navigation, so MainActivity
                        // can read them.
                        ShareUtil.putString(
                            "token",
                            loginActivityLogin.token.token,
                            mAppContext
                        )
                        GlobalValue.userId = loginActivityLogin.token.userId.toString()
                        GlobalValue.name = loginActivityLogin.name
                        GlobalValue.userName = mUserName.value
                        GlobalValue.phone = loginActivityLogin.phone
                        GlobalValue.appType = loginActivityLogin.appType
                        GlobalValue.orgName = loginActivityLogin.orgName
                        loginMainActivity()
                    } catch (e: Exception) {
                        isLoading(false)
                        dealWithNetWorkError(e)
                    }
                }
            }
        }
        // Reached on every path except the early return above, including when "exitStatus" is not
        // "0", so each call checks for updates exactly once.
        checkUpdate()
    }

    fun checkUpdate() {
        // Picks the update type by package name: 68 for pro.runde.qa, 59 for pro.runde.qazx, and 0
        // for anything else.
        var type = 0
        if (mAppContext.packageName == "pro.runde.qa") {
            type = 68
        } else if (mAppContext.packageName == "pro.runde.qazx") {
            type = 59
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val update = RetrofitFactory.instence.api().checkUpdate(type.toString()) as Update
                if (update.code == 0) {
                    try {
                        val updateVersion = update.data.version.toLong()
                        val appVersion = OtherUtils.instance.getVersionCode().toLong()
                        // Offers an update only in the production flavor, and only when the server
                        // version is numerically greater than the installed one. For example, "12"
                        // against 11 prompts, while "11" does not.
                        if (updateVersion > appVersion && BuildConfig.FLAVOR == "production") {
                            withContext(Dispatchers.Main) {
                                val mUpdateManager: UpdateManager =
                                    UpdateManager(context)
                                mUpdateManager.checkUpdateInfo(update.data.url)
                            }
                        }
                    } catch (e: Exception) {
                        //版本号无法解析时不提示更新
                    }
                }
            } catch (e: Exception) {
                dealWithNetWorkError(e)
            }
        }

    }
    fun login(){
        // Only an exact empty string is rejected, so whitespace-only input still goes to the
        // server.
        if(mUserName.value == ""){
            ToastUtils.show("请输入手机号")
            return
        }
        if(mPassword.value == ""){
            ToastUtils.show("请输入密码")
            return
        }
        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val loginActivityLogin = result(RetrofitFactory.instence.api().loginByAccount(mUserName.value, mPassword.value)) as LoginActivityLogin
                ToastUtils.show("登录成功")
                isLoading(false)
                val userNameJson = ShareUtil.getString("userName", mAppContext)
                val passwordJson = ShareUtil.getString("password", mAppContext)
                // The stored arrays are merged only when both exist. Otherwise the else branch
                // replaces them with single-entry lists.
                if (userNameJson != null && passwordJson != null) {
                    val userNameList = JSONObject.parseArray(userNameJson, String::class.java)
                    val passwordList = JSONObject.parseArray(passwordJson, String::class.java)
                    //已登录过一样的号码
                    var flag = false
                    var position = 0
                    // Only the phone part is compared, ignoring case. The loop does not break, so
                    // the last matching index wins.
                    for (i in userNameList.indices) {
                        if (userNameList[i].split("&&")[0].equals(mUserName.value, ignoreCase = true)) {
                            position = i
                            flag = true
                        }
                    }
                    //若不存在于缓存中，则存起来，否则对调
                    if (!flag) {
                        userNameList.add(mUserName.value +"&&"+ loginActivityLogin.name)
                        passwordList.add(mPassword.value)
                    } else {
                        // Moves the matched account to the end so auto login picks it next. For
                        // example, names [a,b,c] after logging in as a become [c,b,a]. The stored
                        // &&name suffix is kept rather than refreshed.
                        userNameList.swap(position, userNameList.lastIndex)
                        // The password is swapped and overwritten only when the index exists in
                        // the password list, which keeps the two arrays aligned position by
                        // position.
                        if (position < passwordList.size) {
                            passwordList.swap(position, passwordList.lastIndex)
                            passwordList[passwordList.lastIndex] = mPassword.value
                        }
                    }
                    ShareUtil.putString("userName", JSONObject.toJSON(userNameList).toString(), mAppContext)
                    ShareUtil.putString("password", JSONObject.toJSON(passwordList).toString(), mAppContext)
                    ShareUtil.putString("token", loginActivityLogin.token.token, mAppContext)
                } else {
                    //首次登录时将手机号，密码，token存入缓存用于下次自动登录
                    val mUserNames: MutableList<String> = java.util.ArrayList()
                    val mPasswords: MutableList<String> = java.util.ArrayList()
                    mUserNames.add(mUserName.value + "&&" + loginActivityLogin.name)
                    mPasswords.add(mPassword.value)
                    ShareUtil.putString("userName", JSONObject.toJSON(mUserNames).toString(), mAppContext)
                    ShareUtil.putString("password", JSONObject.toJSON(mPasswords).toString(), mAppContext)
                    ShareUtil.putString("token", loginActivityLogin.token.token, mAppContext)
                }
                GlobalValue.name = loginActivityLogin.name
                GlobalValue.userName = mUserName.value
                // Unlike auto login, this path also puts the password into GlobalValue.
                GlobalValue.password = mPassword.value
                GlobalValue.userId = loginActivityLogin.token.userId.toString()
                GlobalValue.phone = loginActivityLogin.phone
                GlobalValue.appType = loginActivityLogin.appType
                GlobalValue.orgName = loginActivityLogin.orgName
                loginMainActivity()
            }catch (e:Exception){
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }
    /**
     * These navigation methods start activities from the application context, which requires
     * FLAG_ACTIVITY_NEW_TASK. Unlike loginMainActivity, they leave the login screen in the back
     * stack.
     */
    fun registerPhone(){
        val intent =  Intent(mAppContext, RegisterActivity().javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mAppContext, intent, null)
    }

    fun retrievePasswordActivity(){
        val intent =  Intent(mAppContext, RetrievePasswordActivity().javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mAppContext, intent, null)
    }

    fun checkCodeLogin(){
        val intent =  Intent(mAppContext, CheckCodeLoginActivity().javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mAppContext, intent, null)
    }

    /**
     * Exchanges two elements in place. Equal indices leave the list unchanged, and an out-of-range
     * index throws.
     */
    fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
        val tmp = this[index1] // 'this' corresponds to the list
        this[index1] = this[index2]
        this[index2] = tmp
    }

    override fun onCleared() {
        super.onCleared()
    }
}
