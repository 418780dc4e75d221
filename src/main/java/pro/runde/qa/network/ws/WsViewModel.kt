/*
 * Sends the current map position to the server. update builds a JSON body holding the rescue task
 * id and the coordinates, then posts it through reportGPS on the IO dispatcher within
 * viewModelScope.
 */
package pro.runde.qa.network.ws

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.model.LatLng
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue

class WsViewModel : BaseViewModel() {
    override fun onCleared() {
        super.onCleared()
    }

    fun update(latLng: LatLng) {
        Logger.d("${latLng.longitude},${latLng.latitude}")
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JSONObject()
            jsonObject["taskId"] = GlobalValue.rescueId
            // The route is a string, not a JSON array: longitude 116.4 and latitude 39.9 give
            // "[116.4,39.9]".
            jsonObject["gpsRoute"] = "[" + latLng.longitude + "," + latLng.latitude + "]"
            val JSON = "application/json".toMediaType()
            val body: RequestBody = jsonObject.toString().toRequestBody(JSON)
            try {
                // Any failure here, including a failed cast of the result, is caught and dropped,
                // so the caller never learns the outcome.
                result(RetrofitFactory.instence.api().reportGPS(body)) as GeneralTemplate
            }catch (e: Exception){
                // 上报失败时忽略
            }
        }
    }
}
