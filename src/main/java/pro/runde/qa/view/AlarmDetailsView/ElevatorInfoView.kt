/*
 * Shows an elevator's alarm details as a scrolling list of five label/value rows, with every value
 * read from mViewModel.mResponse.value. The rows show the alarm floor, running direction, door
 * state, speed and run count. Each row uses the same layout: a full-width row of fixed height with
 * start and end padding, the label pushed to the left and the value to the right, white text, and
 * a font size taken from a dimension resource through ConvertUtils.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun ElevatorInfoView(mViewModel: AlarmDetailsViewModel) {
    // The vertical scroll lets the rows scroll when the fixed row heights add up to more than the
    // space available.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // All five rows share this height, padding and arrangement, so a change to one row's
        // values will misalign it with the others unless the same change is made to every row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "报警楼层",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // The floor text is shown exactly as stored in the response, with no formatting.
            Text(
                text = mViewModel.mResponse.value.sosFloor,
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "运行方向",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // The direction is derived from the speed text. An exact "0" shows 静止 (stationary) and
            // an empty string shows "--". Any other value is parsed as a number: positive shows 上
            // (up), and zero or negative shows 下 (down). For example, "1.5" gives 上 and "-0.8"
            // gives 下. Only the exact text "0" counts as stationary, so "0.0" is parsed to 0.0 and
            // shows 下.
            Text(
                text = if (mViewModel.mResponse.value.speed == "0") "静止" else {
                    if (mViewModel.mResponse.value.speed == "") "--" else {
                        if (mViewModel.mResponse.value.speed.toDouble() > 0) "上" else "下"
                    }
                },
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "门状态",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // Only the value 1 shows 关 (closed); every other value shows 开 (open).
            Text(
                text = if (mViewModel.mResponse.value.doorOpen == 1) "关" else "开",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "运行速度",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // Unlike the direction row, this row shows the raw speed text, so an empty speed
            // appears as a blank value rather than "--".
            Text(
                text = mViewModel.mResponse.value.speed,
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "运行次数",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // The run count is turned into text with toString, so it is shown with no grouping or
            // units.
            Text(
                text = mViewModel.mResponse.value.runningNum.toString(),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
    }
}
