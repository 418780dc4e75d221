/*
 * Renders the maintenance sign-in screen, with the selected maintenance record's details at the
 * top and a sign-in button below them. MaintenanceSignView gets a MaintenanceFormViewModel and
 * starts a GPS location query once. It then asks the model for the record's details and submits a
 * sign-in with the current coordinates when the model's mConfirmSign flag is true.
 * ElevatorInfoView draws the status-bar strip, the title bar and six label/value rows through
 * CreateItem, all read from the shared MyApplication.selectMaintenanceListRecord. When the model's
 * mSignInStatus turns true, this screen replaces itself on the back stack with the sign-in form
 * route.
 */
package pro.runde.qa.view.MaintenanceSignView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.statusBarsHeight
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.MaintenanceState
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel

@Composable
fun MaintenanceSignView(
    navController: NavController,
    model: MaintenanceFormViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // viewModel() reuses an existing instance for the current ViewModelStoreOwner, so this
        // factory runs only when none exists yet. The cast is unchecked and returns a
        // MaintenanceFormViewModel whatever class is requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MaintenanceFormViewModel(navController) as T
        }
    })
) {
    // mInit is stored in the model, which outlives recomposition, so the GPS query starts once per
    // model instance rather than on every composition.
    if (!model.mInit) {
        model.queryGpsLocation()
        model.mInit = true
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.background(Brush.verticalGradient(listOf(
                Color(0xFF01496A), Color(0xFF012536)
            ))),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ElevatorInfoView(navController)
            // The weighted spacer takes whatever vertical space the column leaves, so it sits
            // between the details and the sign-in row.
            Spacer(modifier = Modifier.weight(1f, true))
            // Called directly in the composable body, so it runs again each time this Column
            // recomposes. With no selected record, the id "0" is passed.
            model.getDetails(MyApplication.selectMaintenanceListRecord?.id ?: "0")
            //签到按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                        vertical = ConvertUtils.value2dp(R.dimen.dp_24).dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // On click, the TENEMENT_UNIT app type is refused with a toast before any location
                // check. After that, sign-in is submitted only while mConfirmSign is true;
                // otherwise a toast is shown. Coordinates go out as six-decimal strings, e.g.
                // latitude 31.2304161 becomes "31.230416".
                Button(
                    onClick = {
                        if (GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                            return@Button
                        }
                        if (model.mConfirmSign.value) {
                            //签到
                            model.submitSignIn(
                                MyApplication.selectMaintenanceListRecord?.id ?: "",
                                String.format("%.6f", MyApplication.mLatLng!!.latitude),
                                String.format("%.6f", MyApplication.mLatLng!!.longitude),
                                MaintenanceState.SIGNED.code
                            )
                        } else {
                            ToastUtils.show("未到达电梯位置")
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_19).dp)
                        .weight(1f, true),
                    colors = ButtonDefaults.buttonColors(backgroundColor = if (model.mConfirmSign.value) Color.Green else Color(
                        0xFFCDAC30
                    )
                )
                ) {
                    Text(
                        text = "签到",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_7).sp
                    )
                }

            }
        }
    }

    // The loading overlay is driven by the same model instance, so it reflects that model's
    // request state.
    LoadingView(model = model)

    // Checked in an effect keyed on mSignInStatus: once sign-in succeeds, this screen is popped and
    // the form screen opened in its place, so back does not return here. While mSignInStatus stays
    // true, recomposition does not repeat the calls.
    LaunchedEffect(model.mSignInStatus.value) {
        if (model.mSignInStatus.value) {
            navController.popBackStack()
            // The route is the screen name, the record id and two fixed segments. For example, id
            // "42" gives "MAINTENANCE_SIGN_FORM_VIEW/42/1/1", and with no selected record the id
            // segment is empty.
            navController.navigate(NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name + "/" + (MyApplication.selectMaintenanceListRecord?.id ?: "") + "/1/1")
        }
    }

}


@Composable
fun ElevatorInfoView(
    navController: NavController
) {
    // This strip is as tall as the status bar and shares the title bar's colour, so the header
    // colour runs up to the top edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsHeight()
            .background(Color(0xFF014C6F))
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
            .background(Color(0xFF014C6F))
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // The back icon is aligned to the start while the title is centred in the same Box.
        // Tapping the icon pops one entry off the back stack.
        Image(
            painter = painterResource(id = R.drawable.elevator_details_back_white),
            contentDescription = "",
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                .align(Alignment.CenterStart)
                .clickable { navController.popBackStack() },
            contentScale = ContentScale.Crop
        )
        Text(
            text = MyApplication.mAppContext.getString(R.string.elevator_maintenance),
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
    // let is called without a safe call, so the block runs even when no record is selected. Every
    // row is still drawn, with an empty value when the record or a field is null.
    MyApplication.selectMaintenanceListRecord.let {
        CreateItem(
            key = MyApplication.mAppContext.getString(R.string.elevator_name),
            value = it?.eleName ?: ""
        )
        CreateItem(
            key = MyApplication.mAppContext.getString(R.string.maintenance_type),
            value = it?.maintainTypeName ?: ""
        )
        CreateItem(
            key = MyApplication.mAppContext.getString(R.string.maintenance_plan_time),
            value = it?.startTime ?: ""
        )
        CreateItem(
            key = MyApplication.mAppContext.getString(R.string.property_unit),
            value = it?.propertyUnitName ?: ""
        )
        CreateItem(
            key = MyApplication.mAppContext.getString(R.string.maintenance_staff),
            value = it?.maintainUserNames ?: ""
        )
        CreateItem(
            key = MyApplication.mAppContext.getString(R.string.address),
            value = it?.eleAddress ?: ""
        )
    }
}

@Composable
private fun CreateItem(key: String, value: String) {
    // The label takes weight 1 and the value weight 2, so they split the padded width one third to
    // two thirds. The value is right-aligned within its share.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = key,
            modifier = Modifier
                .weight(1f, fill = true),
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
        )
        Text(
            text = value,
            modifier = Modifier
                .weight(2f, fill = true),
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
            textAlign = TextAlign.End
        )
    }
}
