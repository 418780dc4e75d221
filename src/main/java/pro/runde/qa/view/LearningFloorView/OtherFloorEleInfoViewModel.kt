/*
 * Holds the state for the elevator floor update record screen: a paged record flow, a dialog flag
 * and the fields of the selected record. A row click sets mSelectId and mFrom and opens the dialog
 * through mOtherFloorEleInfoDialog. changeRecord then posts the device id, elevator id and
 * selected id as JSON on the IO dispatcher and shows a toast when the call succeeds.
 */
package pro.runde.qa.view.LearningFloorView

import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.alibaba.fastjson.JSONObject
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.bean.OtherEleRecordRecord
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * 电梯电子楼层更新记录
 */
class OtherFloorEleInfoViewModel(
    var closeAction: () -> Unit,
    var navController: NavController,
    var deviceId: String?,
    var elevatorId: String?,
    var elevatorName: String?
) : BaseViewModel() {

    private val TAG = "OtherFloorEleInfoViewModel"
    val refreshState = SwipeRefreshState(isRefreshing = false)

    init {
        Log.e(TAG, "deviceId=${deviceId}")
        Log.e(TAG, "elevatorId=${elevatorId}")
    }

    /**
     * The factory reads mContent each time a new paging source is created, so a refresh uses the
     * latest text. A null elevatorId is passed as the string "null".
     */
    var datas = Pager(
        PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { OtherFloorEleInfoSource(mContent.value, elevatorId.toString()) }
    ).flow.cachedIn(viewModelScope)

    var mContent = mutableStateOf("")
    var mOtherFloorEleInfoDialog = mutableStateOf(false)
    var mSelectId = ""
    var mFrom = ""
    var mTo = ""

    fun changeRecord() {
        val jsonObject = JSONObject()
        jsonObject["deviceId"] = deviceId
        jsonObject["elevatorId"] = elevatorId
        jsonObject["id"] = mSelectId
        val requestBody: RequestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api = RetrofitFactory.instence.api()
                val data = api.floorAdd(requestBody)
                // The cast throws if the result is not a GeneralTemplate; the catch below sends
                // that to dealWithNetWorkError, the same as a network failure.
                val result = data.result() as GeneralTemplate
                isLoading(false)
                ToastUtils.show("操作成功")
            } catch (e: Exception) {
                dealWithNetWorkError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
