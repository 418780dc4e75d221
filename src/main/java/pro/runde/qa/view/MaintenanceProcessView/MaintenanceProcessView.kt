/*
 * Draws the repair-process screen: a status-bar spacer, a title bar with a back icon, and a lazy
 * list with one row per entry in the view model's mRepairDetails. The view model comes from a
 * custom factory that gives it a pop-back callback, the NavController and taskId. LoadingView is
 * emitted last and receives the same model.
 */
package pro.runde.qa.view.MaintenanceProcessView

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils

@Composable
fun MaintenanceProcessView(
    navController: NavController,
    taskId: String?,
    model: MaintenanceProcessViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and casts unchecked, so it only works when a
            // MaintenanceProcessViewModel is requested; viewModel() reuses a cached instance, so
            // this runs only on first creation.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MaintenanceProcessViewModel({
                    navController.popBackStack()
                }, navController, taskId) as T
            }
        }
    )
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding()
    ) {
        Column {
            Box(
                modifier = Modifier.statusBarsHeight()
            )
            // The title bar is dp_15 tall with dp_7 padding on each side, with both sizes
            // converted by ConvertUtils. Center alignment centres the title while the icon
            // overrides it with CenterStart.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .padding(
                        start = (ConvertUtils.value2dp(R.dimen.dp_7)).dp,
                        end = (ConvertUtils.value2dp(R.dimen.dp_7)).dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size((ConvertUtils.value2dp(R.dimen.dp_7)).dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            // The icon pops the back stack itself, the same action the view model
                            // receives as its callback.
                            navController.popBackStack()
                        },
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = "维修流程",
                    color = Color(0xFF000000),
                    fontSize = (ConvertUtils.value2sp(R.dimen.sp_5)).sp
                )
            }
            // The row count is the current size of mRepairDetails.value. Zero entries give an
            // empty list below the title bar.
            LazyColumn() {
                // One row is drawn per entry in mRepairDetails; each row reads its entry by index i.
                items(model.mRepairDetails.value.size) { i ->
                    with(MaintenanceProcessViewItem(model, navController)) { invoke(i) }
                }
            }
        }
    }
    // LoadingView sits outside the full-size Box and is emitted after it.
    LoadingView(model)
}
