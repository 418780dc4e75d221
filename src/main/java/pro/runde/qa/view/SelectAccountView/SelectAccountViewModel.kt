/*
 * Keeps the saved accounts and passwords as two parallel lists, stored in shared preferences as
 * JSON arrays, and drives the select-account screen from them. readCache fills both lists on an IO
 * coroutine, once at construction and again after each deletion. selectAccountLogin logs in with
 * the row at mSelectAccount and rewrites both stored lists with that account moved last. It then
 * resets global state through clearTempVariable, refills GlobalValue from the login result and
 * starts MainActivity. deleteAccount removes the row at mLongPressSelectAccount from both lists,
 * shifts the selection, writes or removes the stored entries and closes the dialog.
 */
package pro.runde.qa.view.SelectAccountView

import android.content.Intent
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.runde.qa.MainActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.ShareUtil

class SelectAccountViewModel(val navController: NavController) : BaseViewModel() {
    /**
     * 保存的用户名
     */
    // deleteAccount removes the row from this list in place before readCache assigns the list read
    // back from SP; the two are equal, so only a policy that counts every assignment redraws the list
    var mAccountList = mutableStateOf(ArrayList<String>(), neverEqualPolicy())
    /**
     * Index i here is the password for index i of mAccountList, so every removal or reorder must
     * touch both lists together; this one keeps the default equality policy.
     */
    var mPasswordList = mutableStateOf(ArrayList<String>())

    /**
     * 选择的账号
     */
    var mSelectAccount: MutableState<Int> = mutableStateOf(-1)

    /**
     * 长按选择的账号
     */
    var mLongPressSelectAccount = -1

    /**
     * 删除账号的弹窗
     */
    var mDialogWindows = mutableStateOf(false)

    /**
     * Model 创建的时候读取缓存
     */
    init {
        // The read runs on an IO coroutine, so both lists start empty and are filled after
        // construction returns.
        readCache()
    }

    /**
     * 初始化,读取SP里面所有的账号密码
     */
    fun readCache() {
        viewModelScope.launch(Dispatchers.IO) {
            Thread.sleep(100)
            val userName = ShareUtil.getString("userName", MyApplication.mAppContext)
            val password = ShareUtil.getString("password", MyApplication.mAppContext)
            Log.e("SelectAccountViewModel", userName.toString())
            // The method returns only when both entries are null or blank, and the lists then keep
            // their current contents; after deleteAccount empties them and removes both keys, the
            // emptied lists stay in place.
            if (userName.isNullOrBlank() && password.isNullOrBlank()) {
                return@launch
            }
            mAccountList.value = JSONObject.parseArray(userName, String::class.java) as ArrayList<String>
            mPasswordList.value = JSONObject.parseArray(password, String::class.java) as ArrayList<String>
        }
    }

    /**
     * 进入主页
     */
    fun selectAccountLogin() {
        // -1 means no row is chosen; deleteAccount also sets it back to -1 when it removes the
        // chosen row.
        if (mSelectAccount.value == -1) {
            ToastUtils.show("请先选择账号")
            return
        }
        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only the text before the first "&&" in the stored account entry is sent as the
                // login name; the password comes from the same index of the parallel list.
                val baseResponse = RetrofitFactory.instence.api().loginByAccount(mAccountList.value[mSelectAccount.value].split("&&")[0],mPasswordList.value[mSelectAccount.value])
                val loginActivityLogin = result(baseResponse)
                ToastUtils.show("登录成功")
                EventBusPoster.postWsMangerServiceCmd("exitService")
                Thread.sleep(1000)
                isLoading(false)
                val userNameList = ArrayList<String>()
                val passwordList = ArrayList<String>()
                // Rebuilds both lists with the chosen account moved to the end, e.g. [a, b, c]
                // with index 0 chosen becomes [b, c, a]; entries are compared by string, so every
                // copy equal to the chosen one is dropped and a single copy is appended.
                for (index in mAccountList.value.indices) {
                    if (mAccountList.value[mSelectAccount.value] != mAccountList.value[index]) {
                        userNameList.add(mAccountList.value[index])
                        passwordList.add(mPasswordList.value[index])
                    }
                }
                userNameList.add(mAccountList.value[mSelectAccount.value])
                passwordList.add(mPasswordList.value[mSelectAccount.value])
                // Only the stored copies are reordered; the in-memory lists keep their order, so
                // mSelectAccount still points at the chosen row below.
                ShareUtil.putString(
                    "userName",
                    JSONObject.toJSON(userNameList).toString(),
                    MyApplication.mAppContext
                )
                ShareUtil.putString(
                    "password",
                    JSONObject.toJSON(passwordList).toString(),
                    MyApplication.mAppContext
                )
                ShareUtil.putString(
                    "token",
                    loginActivityLogin.token.token,
                    MyApplication.mAppContext
                )
                // Must run before the GlobalValue assignments that follow, because it blanks those
                // same fields.
                clearTempVariable()
                GlobalValue.name = loginActivityLogin.name
                GlobalValue.userName = loginActivityLogin.userName
                GlobalValue.password = mPasswordList.value[mSelectAccount.value]
                GlobalValue.userId = loginActivityLogin.token.userId.toString()
                GlobalValue.phone = loginActivityLogin.phone
                GlobalValue.appType = loginActivityLogin.appType
                GlobalValue.orgName = loginActivityLogin.orgName
                loginMainActivity()
            } catch (e: Exception) {
                // Any exception in the login, the storage writes or the navigation ends here,
                // clearing the loading state before the error is handed to dealWithNetWorkError.
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * 清除临时变量
     */
    override fun clearTempVariable() {
        // Returns MyApplication fields and every GlobalValue field touched below to defaults; the
        // state-held collections are cleared in place rather than replaced.
        MyApplication.selectIndex = 0
        MyApplication.BDMListViewGetDataRecord = null
        MyApplication.selectMaintenanceListRecord = null
        MyApplication.selectImgUri = null
        MyApplication.count = 0
        MyApplication.elevatorPageSelectIndex = 0
        MyApplication.mSosTypeList.value.clear()
        MyApplication.maintenanceSchemeViewModel = null
        MyApplication.setSosWindowsFalse()
        MyApplication.mLatLng = null
        MyApplication.mServiceTypeList.value.clear()
        MyApplication.setCloseWindowsTimer()
        MyApplication.mCurrentSosType = -1
        MyApplication.mRepairRules = null
        MyApplication.mInsMaintenanceSchemeViewModel = null
        MyApplication.mRepairListType.value.clear()
        GlobalValue.name = ""
        GlobalValue.userName = ""
        GlobalValue.password = ""
        GlobalValue.userId = ""
        GlobalValue.sessionId = ""
        GlobalValue.rescueId = ""
        GlobalValue.isOpenVideoCallView = false
        GlobalValue.imgUrl = ""
        GlobalValue.rescueSignViewId = ""
        GlobalValue.appType = ""
        GlobalValue.sourceType = 0
        GlobalValue.checkName = ""
        GlobalValue.auditType = 0
        GlobalValue.failureTime = ""
        GlobalValue.isAddAlias = false
        GlobalValue.taskId = ""
        GlobalValue.failureSourceTimeOrID = ""
        GlobalValue.orgName = ""
    }

    /**
     * 主页
     */
    suspend fun loginMainActivity() {
        // Starting the activity runs on the main thread; FLAG_ACTIVITY_CLEAR_TASK takes effect
        // only together with FLAG_ACTIVITY_NEW_TASK, which is also needed when starting from the
        // application context.
        withContext(Dispatchers.Main) {
            // 跳转下一个界面,MainActivity
            val intent = Intent(MyApplication.mAppContext, MainActivity()::class.java) //实例化Intent
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) // 清空原有任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 以栈模式启动
            ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
        }
    }

    /**
     * 删除账号
     */
    fun deleteAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both lists drop the same index, which keeps them parallel.
            mAccountList.value.removeAt(mLongPressSelectAccount)
            mPasswordList.value.removeAt(mLongPressSelectAccount)
            // The shorter list is published before the selection moves: rows read their account by
            // index, so a row recomposed for the selection must not outlive the removed entry.
            mAccountList.value = mAccountList.value
            // Moves the selection so it keeps pointing at the same account: deleting index 1 while
            // index 3 is selected leaves 2 selected, and deleting the selected index leaves -1.
            if (mSelectAccount.value == mLongPressSelectAccount) {
                mSelectAccount.value = -1
            } else if (mSelectAccount.value > mLongPressSelectAccount) {
                mSelectAccount.value = mSelectAccount.value - 1
            }
            Log.e("Tag", mAccountList.value.toString())
            // An empty list removes both keys instead of writing empty arrays, so the readCache
            // call below returns early.
            if (mAccountList.value.size == 0)
            {
                ShareUtil.remove("userName",MyApplication.mAppContext)
                ShareUtil.remove("password",MyApplication.mAppContext)
            }
            else
            {
                ShareUtil.putString(
                    "userName",
                    JSONObject.toJSON(mAccountList.value).toString(),
                    MyApplication.mAppContext
                )
                ShareUtil.putString(
                    "password",
                    JSONObject.toJSON(mPasswordList.value).toString(),
                    MyApplication.mAppContext
                )
            }
            // readCache afterwards parses the lists back from what was just written.
            mDialogWindows.value = false
            // 刷新界面
            readCache()
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
