/*
 * Renders one row of an alarm's disposal history. Each public item reads entry index of its own
 * list in mResponse, maps the numeric status to a label, and passes it to the shared
 * DisposeProcessStep layout. Only rescue steps pass a description.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * 处置流程里的一步：左边状态，右边时间，下面处理人（救援步骤还有描述）
 */
@Composable
private fun DisposeProcessStep(status: String, time: String, userName: String, desc: String = "") {
    // Sizes come from dimension resources converted through ConvertUtils, not from literal dp or
    // sp values.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = ConvertUtils.value2dp(R.dimen.dp_3).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(status, color = Color(0xFFA8FFF3), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Text(time, color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
        }
        Text(userName, color = Color(0xFFC7C7C7), fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
        // Steps with an empty description show no description line, so for FailureItem and SosItem
        // this line never appears.
        if (desc.isNotEmpty()) {
            Text(desc, color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
        }
    }
}

//救援流程
@Composable
fun RescueItem(mViewModel: AlarmDetailsViewModel, index: Int) {
    // index must be a valid position in the rescue list.
    val item = mViewModel.mResponse.value.disposalProcess.rescue[index]
    val status = when (item.status) {
        1 -> "待处理"
        2 -> "已签到"
        3 -> "已到场"
        4 -> "已完成"
        5 -> "已结束"
        else -> ""
    }
    DisposeProcessStep(status, item.time, item.userName, item.desc)
}

//维修流程
@Composable
fun FailureItem(mViewModel: AlarmDetailsViewModel, index: Int) {
    val item = mViewModel.mResponse.value.disposalProcess.failure[index]
    val status = when (item.status) {
        1 -> "待处理"
        2 -> "已签到"
        3 -> "待确认"
        4 -> "待维修"
        5 -> "待审核"
        // Failure status jumps from 5 to 10, so codes 6 to 9 and any other unlisted code show a
        // blank label.
        10 -> "已完成"
        else -> ""
    }
    // No description is passed, so the default empty string hides the description line.
    DisposeProcessStep(status, item.time, item.userName)
}

//报警流程
@Composable
fun SosItem(mViewModel: AlarmDetailsViewModel, index: Int) {
    val item = mViewModel.mResponse.value.disposalProcess.sos[index]
    val status = when (item.status) {
        1 -> "待处理"
        2 -> "已处理"
        3 -> "进行中"
        4 -> "已完成"
        else -> ""
    }
    DisposeProcessStep(status, item.time, item.userName)
}
