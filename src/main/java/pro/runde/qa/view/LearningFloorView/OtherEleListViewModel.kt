/*
 * Holds the state for a paged list of elevator records and sends one change request for a chosen
 * device and elevator. The list comes from a Pager over OtherEleListSource. Its flow is cached in
 * viewModelScope, so the loaded pages outlive recomposition and are dropped when the ViewModel is
 * cleared. change posts the device id, elevator id and recordId as JSON to floorAdd on the IO
 * dispatcher. It sets the loading indicator around the call, shows a toast on success and hands
 * any exception to dealWithNetWorkError.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.alibaba.fastjson.JSONObject
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.ElevatorInfoListRecord
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.BaseResponse
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

class OtherEleListViewModel(
    var closeAction: () -> Unit,
    var recordId: String?,
    var navController: NavController
) :
    BaseViewModel() {
    //是否处于刷新的状态
    var mIsRefresh = false

    private val TAG = "HistoricalRecordViewModel"

    val refreshState = SwipeRefreshState(false)
    /**
     * Each page asks for 20 items and the first load also asks for 20. A new OtherEleListSource is
     * created each time the pager needs a fresh source, for example after a refresh.
     */
    var datas: Flow<PagingData<ElevatorInfoListRecord>> = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = {
            OtherEleListSource()
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Compose only sees a change when a new map is assigned to value; a put into the existing
     * HashMap does not trigger recomposition.
     */
    var mStateMap = mutableStateOf(hashMapOf<String, Int>())


    fun change(deviceId: String, eleId: String) {
        isLoading(true)
        val obj = JSONObject()
        obj.put("deviceId", deviceId)
        obj.put("elevatorId", eleId)
        obj.put("id", recordId)
        val requestBody: RequestBody =
            obj.toString().toRequestBody("application/json".toMediaType())
        // The request runs on Dispatchers.IO, so isLoading and the toast are called from that
        // background thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deviceBean: BaseResponse<GeneralTemplate> =
                    RetrofitFactory.getInstence().api().floorAdd(requestBody)
                val result = deviceBean.result()
                isLoading(false)
                ToastUtils.show("操作成功")
            } catch (e: Exception) {
                // Loading is cleared before error handling so the indicator does not stay on after
                // a failure.
                isLoading(false)
                dealWithNetWorkError(e)
            }


        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
