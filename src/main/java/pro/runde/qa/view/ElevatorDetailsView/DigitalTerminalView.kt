/*
 * Renders the terminal section of an elevator detail screen as a scrolling column of labelled
 * rows, each built from one field of the view model's current terminalData. Status codes are
 * mapped to short Chinese labels, with an empty string shown as "-" and "0" as the closed, normal
 * or idle state. Free-text readings are passed through unchanged unless they are empty. Every row
 * reads the data afresh from mViewModel, so the text reflects whatever value the view model holds
 * when the column is composed.
 */
package pro.runde.qa.view.ElevatorDetailsView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Takes the shared ElevatorDetailsViewModel rather than the data itself, and reads
 * mlevatorDetails.value.data.terminalData separately for each row.
 */
@Composable
fun DigitalTerminalView(mViewModel: ElevatorDetailsViewModel) {
    // The column fills its parent and scrolls vertically, since seventeen rows can be taller than
    // the screen; rows appear top to bottom in the order the itemView calls are made.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
//        数字终端
        itemView(
            title = "安全回路",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.dcaq -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.dcaq -> "闭合"
                else -> "断开"
            }
        )

        itemView(
            title = "轿门回路",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.jm -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.jm -> "闭合"
                else -> "断开"
            }
        )

        itemView(
            title = "抱闸线圈",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.bz -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.bz -> "闭合"
                else -> "断开"
            }
        )

        // The two limit rows use the same three-way test but show "正常" for "0" and "动作" for any
        // other non-empty value.
        itemView(
            title = "上限位",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.sx -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.sx -> "正常"
                else -> "动作"
            }
        )

        itemView(
            title = "下限位",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.xx -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.xx -> "正常"
                else -> "动作"
            }
        )

        // From here through the two deceleration rows, "0" reads as "待机" and anything else
        // non-empty as "动作".
        itemView(
            title = "开门限位",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.km -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.km -> "待机"
                else -> "动作"
            }
        )

        itemView(
            title = "关门限位",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.gm -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.gm -> "待机"
                else -> "动作"
            }
        )

        itemView(
            title = "上平层",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.sp -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.sp -> "待机"
                else -> "动作"
            }
        )

        itemView(
            title = "下平层",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.xp -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.xp -> "待机"
                else -> "动作"
            }
        )

        itemView(
            title = "上行减速",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.sxjs -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.sxjs -> "待机"
                else -> "动作"
            }
        )

        itemView(
            title = "下行减速",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.xxjs -> "-"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.xxjs -> "待机"
                else -> "动作"
            }
        )

        // Branches are tried top to bottom: empty st gives "-"; st "1" with jx "1" or "0" gives
        // "锁梯"; st "0" with jx "1" gives "检修". Everything else falls to "运行中", including st "1"
        // with an empty jx and st "0" with jx "0".
        itemView(
            title = "服务模式",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.st -> "-"
                "1" == mViewModel.mlevatorDetails.value.data.terminalData.st && "1" == mViewModel.mlevatorDetails.value.data.terminalData.jx -> "锁梯"
                "1" == mViewModel.mlevatorDetails.value.data.terminalData.st && "0" == mViewModel.mlevatorDetails.value.data.terminalData.jx -> "锁梯"
                "0" == mViewModel.mlevatorDetails.value.data.terminalData.st && "1" == mViewModel.mlevatorDetails.value.data.terminalData.jx -> "检修"
                else -> "运行中"
            }
        )

        // Readings from here to the end are shown exactly as received, with only the empty string
        // replaced by "-"; no unit or formatting is added.
        itemView(
            title = "机房温度",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.temp -> "-"
                else -> mViewModel.mlevatorDetails.value.data.terminalData.temp
            }
        )

        itemView(
            title = "信号强度",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.signal -> "-"
                else -> mViewModel.mlevatorDetails.value.data.terminalData.signal
            }
        )

        itemView(
            title = "心跳时间",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.terminal_time -> "-"
                else -> mViewModel.mlevatorDetails.value.data.terminalData.terminal_time
            }
        )

        itemView(
            title = "版本",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.terminalVersion -> "-"
                else -> mViewModel.mlevatorDetails.value.data.terminalData.terminalVersion
            }
        )

        itemView(
            title = "ICCID",
            when {
                "" == mViewModel.mlevatorDetails.value.data.terminalData.terminalIcd -> "-"
                else -> mViewModel.mlevatorDetails.value.data.terminalData.terminalIcd
            }
        )

    }
}
