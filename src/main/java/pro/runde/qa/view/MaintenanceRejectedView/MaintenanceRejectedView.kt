/*
 * Shows a rejected maintenance task identified by id: it asks the view model for the task details,
 * then draws a gradient screen with the shared elevator header, a rejection banner and
 * description, and the memo of the latest task detail. A button leads on to the sign form for the
 * same id. Users whose app type is TENEMENT_UNIT get a toast and stay on this screen. LoadingView
 * is drawn with the same model after the content.
 */
package pro.runde.qa.view.MaintenanceRejectedView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.MaintenanceSignView.ElevatorInfoView

@Composable
fun MaintenanceRejectedView(
    navController: NavController,
    id: String,
    model: MaintenanceRejectedViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The factory builds the view model with no arguments. Because viewModel keeps the
        // instance in the nearest ViewModelStoreOwner, recompositions get the same model rather
        // than a new one.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MaintenanceRejectedViewModel() as T
        }
    })
) {
    // Requests details for id each time this body runs. The memo row below reads the result from
    // model.maintenanceTaskDetails.
    model.getDetails(id)
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header receives the NavController so it can navigate by itself.
            ElevatorInfoView(navController = navController)
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                    .verticalScroll(rememberScrollState())
                    ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A fixed-height banner with a translucent red rounded background that holds the
                // rejected-task title.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .background(
                            color = Color(0x19FF0000),
                            shape = RoundedCornerShape(5)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        LocalContext.current.getString(R.string.property_rejected_task),
                        modifier = Modifier.padding(horizontal = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                        color = Color(0xff484848),
                        fontSize = ConvertUtils.value2dp(R.dimen.dp_5).sp
                    )
                }
                Text(
                    LocalContext.current.getString(R.string.rejected_description),
                    modifier = Modifier.padding(vertical = ConvertUtils.value2dp(R.dimen.dp_5).dp),
                    color = Color(0xff484848),
                    fontSize = ConvertUtils.value2dp(R.dimen.dp_5).sp
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color(0xfff5f5f5),
                            shape = RoundedCornerShape(5)
                        )
                    ,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Shows only the newest entry's memo, meaning the last element. With three
                    // details, index 2 is shown. If taskDetails is null or empty, nothing is drawn
                    // inside the grey row.
                    model.maintenanceTaskDetails.value?.taskDetails?.apply {
                        if (size > 0) {
                            Text(
                                this[this.size - 1].memo,
                                modifier = Modifier.padding(horizontal = ConvertUtils.value2dp(R.dimen.dp_4).dp, vertical = ConvertUtils.value2dp(R.dimen.dp_4).dp),
                                color = Color(0xfa6a6a6a),
                                fontSize = ConvertUtils.value2dp(R.dimen.dp_5).sp
                            )
                        }
                    }
                }
                // Takes the leftover height so the button sits below the text.
                Spacer(Modifier.weight(1F))
                Button(
                    onClick = {
                        if (GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                            return@Button
                        }
                        navController.popBackStack()
                        navController.navigate("${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/$id/0/3")
                    },
                    modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))
                ) {
                    // uppercase() changes only letters that have case, so text in scripts without
                    // case stays the same.
                    Text(LocalContext.current.getString(R.string.continue_maintenance).uppercase())
                }
                // Leaves fixed space below the button at the end of the scroll content.
                Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_24).dp))
            }
        }
    }
    // Gets the same model as the screen, so its display can follow the model's loading state.
    LoadingView(model = model)
}
