package pro.runde.qa.view.MaintenanceProcessView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetail
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetailItem
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

class MaintenanceProcessViewModel(
    closeAction: () -> Unit,
    mNavController: NavController,
    mTaskId: String?
) : BaseViewModel() {

    var mRepairDetails: MutableState<ArrayList<MaintenanceSchemeViewGetFailureTaskDetailItem>> =
        mutableStateOf(ArrayList())
    var mTaskId: String? = mTaskId
    var closeAction: () -> Unit
    var mNavController: NavController

    init {
        this.closeAction = closeAction
        this.mNavController = mNavController;
        // Runs after the fields are assigned, so the request sees the task id passed to the
        // constructor.
        getRepairDetails();
    }

    fun getRepairDetails() {
        isLoading(true);
        val jsonParams: JSONObject = JSONObject();
        // A null task id is still sent under the "taskId" key.
        jsonParams.put("taskId", mTaskId);
        val requestBody: RequestBody =
            jsonParams.toString().toRequestBody("application/json".toMediaType());
        // On the main thread: this runs from init while the screen composes, and state written from
        // the IO thread before that composition is applied is lost (the timeline stays empty). On
        // any exception the spinner is cleared and the error passed on, leaving the previous
        // details in place.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val result: MaintenanceSchemeViewGetFailureTaskDetail =
                    RetrofitFactory.getInstence().api()
                        .failureTaskDetail(requestBody).result();
                // The whole list is replaced, so observers of this state see one change.
                mRepairDetails.value = result;
                isLoading(false);
            } catch (e: Exception) {
                isLoading(false);
                dealWithNetWorkError(e);
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
