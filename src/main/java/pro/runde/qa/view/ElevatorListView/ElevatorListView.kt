/*
 * Builds the elevator list screen: a coloured status-bar strip, a title bar with a back icon and a
 * centred title, and below them a gradient area that hosts ElevatorListAllView. The
 * ElevatorViewModel handed to that list is created inside remember, so recompositions reuse one
 * instance and keep its state. That instance gets a callback that pops the back stack, which is
 * the same thing the back icon does directly. LoadingView is composed after the outer Box, so it
 * is layered over the whole screen. It is driven by this screen's ElevatorListViewModel, not by
 * the list's model.
 */
package pro.runde.qa.view.ElevatorListView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.ElevatorListAllView.ElevatorListAllView
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

/**
 * 电梯列表：标题栏下列出全部电梯，点击进入电梯详情
 */
@Composable
fun ElevatorListView(
    navController: NavController,
    model: ElevatorListViewModel = viewModel()
) {
    // 全部电梯列表读取的查找条件（此页不设查找，条件为空）
    val mElevatorViewModel = remember { ElevatorViewModel { navController.popBackStack() } }

    // navigationBarsPadding keeps content clear of the system navigation bar on start, end and
    // bottom only. The top is left unpadded because the first child of the column fills the
    // status-bar height itself with the title colour.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        // Order inside the column is fixed: status-bar strip, then the title bar, then the list
        // box, which takes all remaining height through fillMaxSize.
        Column {
            // 状态栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsHeight()
                    .background(Color(0xFF014C6F))
            )
            // 标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .background(Color(0xFF014C6F))
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                contentAlignment = Alignment.Center
            ) {
                // The title Box centres its children, so the icon is pinned with
                // align(CenterStart) while the title Text stays in the middle. The Box's start
                // padding keeps the icon off the screen edge.
                Image(
                    painter = painterResource(R.drawable.elevator_details_back_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable { navController.popBackStack() },
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = "电梯列表",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // 列表
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(listOf(Color(0xFF01496A), Color(0xFF012536)))
                    )
            ) {
                // The remembered model is passed in, so a back action triggered from inside the
                // list also pops this screen.
                ElevatorListAllView(navController, mElevatorViewModel)
            }
        }
    }
    LoadingView(model)
}
