/*
 * Collects an elevator fault report from Compose state, checks each field and posts it as JSON to
 * the failure-task endpoint. The init block listens on the current back stack entry's saved state
 * for "id" and "name", so the picker screen must write those before this screen resumes. report()
 * validates the fields, shows loading, builds the body and sends it on the IO dispatcher. On
 * success it writes a key on the previous entry and pops back on the main thread.
 */
package pro.runde.strangercycling.view.DevicesView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

class ReportFaultViewModel(var closeAction:()->Unit,var mNavController: NavController) : BaseViewModel(){
    /**
     * Zero-based index into mFaultSourceDropdownMenuList; report sends it plus one, so index 0
     * becomes sourceType 1.
     */
    var mFaultSourceDropdownMenuSelectIndex = 0
    var mStateDropdownMenuSelectIndex = 0
     /**
      * Starts as placeholder text, and report treats an unchanged placeholder as no elevator
      * chosen.
      */
     var mElevatorName: MutableState<String> = mutableStateOf("选择电梯")
    /**
     * Set only by the init observer, so it stays empty if "id" is never written.
     */
    var mElevatorId = ""
    var mFaultSourceDropdownMenu: MutableState<Boolean> =  mutableStateOf(false)

    var mFaultSourceDropdownMenuList =
        listOf("维保发现", "救援发现", "巡逻发现", "乘梯发现", "监控发现")
    var mShutdownDate: MutableState<String> =  mutableStateOf("选择电梯停运时间")
    var mReportDate: MutableState<String> =  mutableStateOf("选择故障报告时间")
    var mFaultDescription: MutableState<String> =  mutableStateOf("")

    init {
        // The observer follows this entry's lifecycle, so values arrive when the screen becomes
        // active again; the !! requires a current entry at construction.
        mNavController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("id")?.observe(mNavController.currentBackStackEntry!!){
            mElevatorId = it
            Logger.d(mElevatorId)
        }
        mNavController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("name")?.observe(mNavController.currentBackStackEntry!!){
            mElevatorName.value = it
            Logger.d(mElevatorName.value)
        }
    }

    fun FaultSourceSelectStatus(mIndex: Int) {
        mFaultSourceDropdownMenuSelectIndex = mIndex
    }
    fun StateSelectStatus(mIndex: Int) {
        mStateDropdownMenuSelectIndex = mIndex
    }

    fun report() {
        // Checks run in this order and stop at the first missing field, so only one toast shows.
        if  (mElevatorName.value == "选择电梯")
        {
            ToastUtils.show("请选择电梯")
            return
        }
        if  (mShutdownDate.value == "选择电梯停运时间")
        {
            ToastUtils.show("请选择电梯停运时间")
            return
        }
        if  (mReportDate.value == "选择故障报告时间")
        {
            ToastUtils.show("请选择故障报告时间")
            return
        }
        // Only an exactly empty string is rejected; whitespace passes.
        if  (mFaultDescription.value == "" )
        {
            ToastUtils.show("请输入故障描述")
            return
        }

        isLoading(true)

        val params = JSONObject()
        params.put("eleId", mElevatorId) // 电梯id
        params.put("sourceType", mFaultSourceDropdownMenuSelectIndex+1) // 故障来源：1维保发现 2救援发现 3巡逻发现 4乘梯发现 5监控发现
        // A date value d is sent as "d 00:00:00".
        params.put("outageTime", "${mShutdownDate.value} 00:00:00") // 停运时间
        params.put("failureTime", "${mReportDate.value} 00:00:00") // 报告时间
        params.put("failureDesc", mFaultDescription.value) // 故障描述

        val headers =
            "application/json".toMediaType()
        val body =  params.toString().toRequestBody(headers)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                RetrofitFactory.getInstence().api()
                    .addFailureTask(body).result()
                ToastUtils.show("上报成功")

                isLoading(false)
            } catch (e: Exception) {
                // On failure, return@launch skips navigation, so the screen stays open for a
                // retry.
                isLoading(false)
                dealWithNetWorkError(e)
                return@launch
            }
            try {
                // NavController calls are moved to the main thread because this coroutine runs on
                // IO.
                withContext(Dispatchers.Main)
                {
                    // Tell the previous screen to refresh its list, then go back
                    mNavController.previousBackStackEntry?.savedStateHandle?.set(
                        "BDMListStatus",
                        88
                    )
                    mNavController.popBackStack()
                }
            } catch (e: Exception) {
                // Navigation failures after a successful report are ignored
            }
        }
    }

    override fun onCleared() {

        super.onCleared()
    }

}
