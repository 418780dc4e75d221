package pro.runde.qa.view.RescueOverView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.RescueSignGetDetails
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * The details request starts as soon as this is built, so one instance covers one fetch. mId may
 * be null and is still sent as "id".
 */
class RescueOverViewModel(val navController: NavController, val mId: String?) : BaseViewModel() {
    var mRescueDetails: MutableState<RescueSignGetDetails> = mutableStateOf(RescueSignGetDetails())
    var mRescueDescription: MutableState<String> = mutableStateOf("")

    init {
        getRescueDetails()
    }

    private fun getRescueDetails() {
        // Runs on the IO dispatcher; the state values are assigned on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JSONObject()
            jsonObject["id"] = mId
            val requestBody =
                jsonObject.toString().toRequestBody("application/json".toMediaType())
            try {
                val response =
                    RetrofitFactory.getInstence().api().rescueTaskGetInfo(requestBody).result()
                // Details are assigned before the step lookup. With fewer than two rescue steps
                // the index throws into the catch, leaving details set and the description
                // unchanged. Set on the main thread: the state is created while the screen
                // composes, and a write from the IO thread that lands before that composition is
                // applied gets lost.
                withContext(Dispatchers.Main) {
                    mRescueDetails.value = response
                    // Description of the second-to-last rescue step
                    mRescueDescription.value =
                        response.disposalProcess.rescue[response.disposalProcess.rescue.size-2].desc
                }
            } catch (e: java.lang.Exception) {
                // Loading is cleared only on the failure path here.
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
