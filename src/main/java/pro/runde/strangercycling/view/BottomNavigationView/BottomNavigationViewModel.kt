/*
 * Loads the app's reference data in a fixed chain: SOS types, maintenance types, repair rules,
 * failure statuses, then the sign-in radius. Each step launches its own IO coroutine and starts
 * the next step only after its result has been stored in shared state on MyApplication or
 * GlobalValue. The lists receive a synthetic first entry before they are stored. mInit becomes
 * true only after the last step succeeds, or at once in init when the SOS list is already filled.
 * Any exception stops the chain at that step, calls isLoading(false) and dealWithNetWorkError, and
 * leaves mInit false.
 */
package pro.runde.strangercycling.view.BottomNavigationView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue

class BottomNavigationViewModel(
    var mNavController: NavController
) : BaseViewModel() {

    /**
     * Compose state the screen reads. It is only ever set to true here, and it stays false after a
     * failed step.
     */
    var mInit = mutableStateOf(false)

    init {
        // An empty SOS list is taken to mean the chain has not run yet, so recreating this view
        // model does not reload it, and shows the tabs at once.
        if (MyApplication.mSosTypeList.value.size == 0) {
            //初始化sos类型
            initSosType()
        } else {
            mInit.value = true
        }
    }

    /**
     * 查询Sos类型
     */
    fun initSosType() {
        // Launched in viewModelScope, so clearing the view model cancels whichever step of the
        // chain is still running.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A failure thrown by this call or by the result unwrap below goes to the catch,
                // and none of the later steps run.
                val result = RetrofitFactory.instence.api().dictionary("SOS_TYPE")
                val bean = result(result)

                // A synthetic "全部" entry goes at index 0 so pickers offer an "all" option ahead of
                // the server values; it uses id "88888" and dictKey "00000", the key the list
                // sources read as "no filter".
                bean.add(        0,DictionarySosTypeItem(
                    code = "SOS_TYPE",
                    createTime = "2022-11-26 14:32:46",
                    createUser = "",
                    createUserName = "",
                    dictKey = "00000",
                    dictValue = "全部",
                    id = "88888",
                    isDeleted = 0,
                    isSealed = 0,
                    onlyRead = false,
                    parentId = "8888888",
                    remark = "00000",
                    sort = 0,
                    updateTime = "2022-11-26 14:32:46",
                    updateUser = "",
                ))
                // The whole list is replaced, not merged, so a rerun drops the previous entries.
                MyApplication.mSosTypeList.value = bean
                // This call only launches another coroutine, so the current one finishes right
                // away.
                initServiceType()
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * 查询保养类型集合
     */

    fun initServiceType() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitFactory.instence.api().dictionary("MAINTAIN_TYPE")
                val bean = result(result)
                // This is the same "全部" placeholder as in the SOS list, with code "MAINTAIN_TYPE",
                // also inserted at index 0.
                bean.add(        0,DictionarySosTypeItem(
                    code = "MAINTAIN_TYPE",
                    createTime = "2022-11-26 14:32:46",
                    createUser = "",
                    createUserName = "",
                    dictKey = "00000",
                    dictValue = "全部",
                    id = "88888",
                    isDeleted = 0,
                    isSealed = 0,
                    onlyRead = false,
                    parentId = "8888888",
                    remark = "00000",
                    sort = 0,
                    updateTime = "2022-11-26 14:32:46",
                    updateUser = "",
                ))
                MyApplication.mServiceTypeList.value = bean
                initRepairRules()
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * 获取维修准则内容
     */
    fun initRepairRules() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The request body is an empty JSON object, "{}", sent as application/json.
                val jsonObject = JSONObject()
                val jsonMediaType = "application/json".toMediaType()
                val requestBody = jsonObject.toString().toRequestBody(jsonMediaType)
                val result =  RetrofitFactory.instence.api().getRules(requestBody)
                val bean = result(result)
                // When id is null, the earlier mRepairRules value is kept, and the chain still
                // goes on to the next step.
                if (bean.id != null) {
                    MyApplication.mRepairRules = bean
                }
                initRepairListType()
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }


    /**
     * 查询故障状态集合
     */
    fun initRepairListType() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitFactory.instence.api().dictionary("FAILURE_STATUS")
                val bean = result(result)

                // This is the same "全部" placeholder at index 0, with code "FAILURE_STATUS".
                bean.add(        0,DictionarySosTypeItem(
                    code = "FAILURE_STATUS",
                    createTime = "2022-11-26 14:32:46",
                    createUser = "",
                    createUserName = "",
                    dictKey = "00000",
                    dictValue = "全部",
                    id = "88888",
                    isDeleted = 0,
                    isSealed = 0,
                    onlyRead = false,
                    parentId = "8888888",
                    remark = "00000",
                    sort = 0,
                    updateTime = "2022-11-26 14:32:46",
                    updateUser = "",
                ))
                MyApplication.mRepairListType.value = bean
                initGetAppSignRadius()
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * 获取可签到距离
     */
    fun initGetAppSignRadius(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The response is read directly, without the result unwrap used by the other
                // steps, and radius is converted with toLong before it is stored.
                val bean =  RetrofitFactory.instence.api().getAppSignRadius( )
                GlobalValue.signRadius = bean.radius.toLong()
                // Set on the main thread: mInit is created while the screen composes, and a write
                // from the IO thread that lands before that composition is applied gets lost,
                // which leaves the tabs empty.
                withContext(Dispatchers.Main) { mInit.value = true }

            } catch (e: Exception) {
                // Because this step is last, a failure here leaves every list filled while mInit
                // stays false.
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * This only defers to the base class; the viewModelScope coroutines are cancelled by the
     * framework when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
