/*
 * Shows a scrollable list of elevator status rows, reading every value from the view model's
 * current elevator details and turning raw device fields into display text. Each row goes through
 * itemView, which puts a title at the left and its value at the right edge. An empty raw field
 * shows "-" instead of a converted value.
 */
package pro.runde.qa.view.ElevatorDetailsView

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Reads the details again on each recomposition. The floor passes through getAliaByFloor, so the
 * row shows the view model's alias for that floor, with "楼" appended.
 */
@Composable
fun ElevatorDataView(mViewModel: ElevatorDetailsViewModel) {
    // verticalScroll lets the list scroll when the rows are taller than the available height.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState()), content = {
        //当前楼层
        itemView("当前楼层", "${mViewModel.getAliaByFloor(mViewModel.mlevatorDetails.value.data.deviceData.floor)}楼")
        //开关门状态
        itemView("开关门状态",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.doorOpenStatus) "-"
            else {
                // Only "1" counts as open, so any other non-empty value, such as "0" or "2", shows
                // closed.
                if ("1" == mViewModel.mlevatorDetails.value.data.deviceData.doorOpenStatus) "开"
                else "关"
            }
        )
        //是否有人
        itemView("是否有人",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.heads) "-"
            else {
                // Only "0" means nobody is inside, so any other non-empty value shows occupied.
                if ("0" == mViewModel.mlevatorDetails.value.data.deviceData.heads) "无"
                else "有"
            }
        )
        itemView("运行速度",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.liftSpeed) "-" else "${mViewModel.mlevatorDetails.value.data.deviceData.liftSpeed}m/s"
        )
        itemView("运行距离",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.liftDistance) "-" else "${mViewModel.mlevatorDetails.value.data.deviceData.liftDistance}m"
        )

        itemView("运行次数", "${mViewModel.mlevatorDetails.value.data.deviceData.runningNum}次")

        itemView("运行方向",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.liftSpeed) "-"
            else {
                // Direction comes from the sign of the speed: "0" shows stationary, "1.2" shows up
                // and "-1.2" shows down. Any non-empty speed must therefore parse as a number.
                if (mViewModel.mlevatorDetails.value.data.deviceData.liftSpeed.toFloat() == 0f) "静止"
                else if (mViewModel.mlevatorDetails.value.data.deviceData.liftSpeed.toFloat() > 0) "上行" else "下行"
            }
        )
        itemView("电梯模式",
            when (mViewModel.mlevatorDetails.value.data.status) {
                // Codes 1 to 4 each get their own mode label, and every other code, including 0,
                // shows as running.
                1 -> "救援"
                2 -> "故障"
                3 -> "检修"
                4 -> "维保"
                else -> "运行"
            }
        )
        itemView("开锁区域",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.unlockingZone) "-"
            else "${mViewModel.mlevatorDetails.value.data.deviceData.unlockingZone}"
        )
        itemView("安全回路",
            if ("" != mViewModel.mlevatorDetails.value.data.deviceData.statusX) (if ("0" == mViewModel.mlevatorDetails.value.data.deviceData.statusX) "正常" else "异常") else "-"
        )
    })
}


/**
 * Draws one row, with the title constrained to the start edge and the value constrained to the end
 * edge.
 */
@Composable
fun itemView(title: String, value: String) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(),
        content = {
            val (textUserName, textUserValue) = createRefs()
            Text(text = title,
                modifier = Modifier.constrainAs(textUserName) {
                    // Margins and font size come from dimension resources converted by
                    // ConvertUtils, so every row uses the same spacing.
                    top.linkTo(parent.top, margin = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                    start.linkTo(parent.start, margin = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                },
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Text(text = value,
                modifier = Modifier
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_50).dp)
                    .constrainAs(textUserValue) {
                        // The value uses the same top margin as its title, so both texts line up
                        // on one row.
                        top.linkTo(parent.top, margin = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        end.linkTo(parent.end, margin = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                    },
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        })
}
