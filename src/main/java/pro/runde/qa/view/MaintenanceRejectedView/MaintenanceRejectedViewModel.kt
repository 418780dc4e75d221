/*
 * Fetches one maintenance task's details into Compose state and switches the base loading flag on
 * before the request and off after it. On failure the message is printed and the state stays null.
 */
package pro.runde.qa.view.MaintenanceRejectedView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.MaintenanceTaskDetails
import pro.runde.qa.network.http.RetrofitFactory

class MaintenanceRejectedViewModel : BaseViewModel() {
    /**
     * Stays null until a response arrives; any composable reading it recomposes on assignment.
     */
    var maintenanceTaskDetails = mutableStateOf<MaintenanceTaskDetails?>(null)

    fun getDetails(taskId: String) {
        // Only a null value lets a request start, so a failure or a response with null data allows
        // a later call to try again.
        if (maintenanceTaskDetails.value == null) {
            isLoading(true)

            // Called during the screen's composition: the details are written to the Compose state
            // on the main thread (the request itself suspends off it), so that composition redraws.
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    // For taskId "42" this gives the body {"id":"42"}.
                    val json = JSONObject().put("id", taskId).toString()

                    val body = json.toRequestBody()

                    val result = RetrofitFactory.instence.api()
                        .maintenanceTaskGetInfo(body)

                    maintenanceTaskDetails.value = result.data
                } catch (e: Exception) {
                    println(e.message)
                    maintenanceTaskDetails.value = null
                    isLoading(false)
                }

                isLoading(false)
            }
        }
    }
}
