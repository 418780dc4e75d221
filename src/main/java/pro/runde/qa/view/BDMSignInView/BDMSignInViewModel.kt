/*
 * Two sign-in actions each post a JSON body on the IO dispatcher and toggle the loading flag
 * inherited from BaseViewModel. On success they show a toast, then switch to the main thread to
 * navigate to a maintenance scheme screen, removing the sign-in screen from the back stack. A
 * network failure clears loading, goes to dealWithNetWorkError and skips navigation, while
 * navigation errors are swallowed. The destination id comes from
 * MyApplication.BDMListViewGetDataRecord, which must be set before either call.
 */
package pro.runde.qa.view.BDMSignInView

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
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue

class BDMSignInViewModel(
    var closeAction: () -> Unit,
    var mNavController: NavController
) : BaseViewModel() {

    /**
     * Sends only the given id, as {"id": id}, to signFailureTask; the route then ends with the
     * record id followed by "/1".
     */
    fun startRepair(id:String) {
        isLoading(true)
        val json = JSONObject()
        json["id"] = id
        val body: RequestBody =
            json.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitFactory.getInstence().api().signFailureTask(body)
                val responseData: GeneralTemplate? = result(response)
                isLoading(false) // 完成后设置 loading 状态为 false
                //签到成功，进入维修方案界面
                ToastUtils.show("签到成功")
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
                // Returning here keeps a failed sign-in from ever reaching the navigation block
                // below.
                return@launch
            }
            try {
                withContext(Dispatchers.Main) {
                    // If BDMListViewGetDataRecord is null, the !! throws and the catch below ends
                    // the coroutine without navigating, after the toast has already shown.
                    mNavController.navigate("MaintenanceSchemeView/" + MyApplication.BDMListViewGetDataRecord!!.id + "/1"
                    ) {
                        // With inclusive = true the sign-in screen itself is popped too, so Back
                        // from the scheme screen does not return to it.
                        popUpTo(NavigationScreen.BDM_SIGN_IN_VIEW.name) {
                        inclusive = true
                    }
                    }

                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Builds the body from GlobalValue.taskId and status 11 and submits it through
     * failureTaskSubmit; the route suffix here is "/11".
     */
    fun startInsRepair(id:String) {
        isLoading(true)
        val json = JSONObject()
        json["taskId"] = GlobalValue.taskId
        json["status"] = 11
        val body: RequestBody =
            json.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitFactory.getInstence().api().failureTaskSubmit(body)
                val responseData: GeneralTemplate? = result(response)
                isLoading(false) // 完成后设置 loading 状态为 false
                //签到成功，进入维修方案界面
                ToastUtils.show("签到成功")
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
                return@launch
            }
            try {
                withContext(Dispatchers.Main) {
                    mNavController.navigate("InsMaintenanceSchemeView/" + MyApplication.BDMListViewGetDataRecord!!.id + "/11"
                    ) {
                        popUpTo(NavigationScreen.BDM_SIGN_IN_VIEW.name) {
                            inclusive = true
                        }
                    }

                }
            } catch (e: Exception) {
            }
        }
    }

    /** 生命周期监听 */
    override fun onCleared() {
        super.onCleared()
    }
}
