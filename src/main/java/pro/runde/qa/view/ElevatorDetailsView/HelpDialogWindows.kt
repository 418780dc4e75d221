/*
 * Shows a modal help dialog with troubleshooting steps for a device that has gone offline, headed
 * by the time it last logged out. The dialog reads the elevator details and the dialog flag from
 * the view model and writes only that flag. Both ways of closing set the flag to false: a dismiss
 * request from the dialog, or a tap on the close icon.
 */
package pro.runde.qa.view.ElevatorDetailsView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.OtherUtils

@Composable
fun helpDialogWindows(mViewModel: ElevatorDetailsViewModel, activity: AppCompatActivity) {
    // The dialog calls onDismissRequest on a back press or a tap outside. Clearing the flag here
    // keeps the view model state matched with what is on screen.
    Dialog(onDismissRequest = {
        mViewModel.mHelpDialogWindows.value = false
    }
    ) {
        // The outer column stacks the white card and the close icon below it, centred across the
        // full width.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement =  Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
            Column(modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Precondition: mlevatorDetails must already hold a value when this is composed,
                // because the non-null assertion would otherwise throw during composition. The
                // header overrides the card's start alignment to sit centred.
                Text(text = "离线时间："+ OtherUtils.instance.getDateToString(mViewModel.mlevatorDetails.value!!.data.lastLogoutTime), modifier = Modifier.align(Alignment.CenterHorizontally), color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp))
                // Each step is its own Text, so it wraps on its own and aligns to the card's start
                // edge.
                Text(text = "1、 登录App或后台网页，查看球机离线前的最后状态：", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "A、若显示低电量，建议安排现场检查电源情况；", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "B、若信号很弱或重启后又离线的，建议现场实测信号情况以及球机天线两头有没有拧紧，并进行重启观察；", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "2、登录网页后台“电梯运行监测”列表，检查球机是否有具体“激活时间”，若未曾激活上线过，建议现场重启后观察；", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "3、登录app或后台网页，查看电梯资料物联网设备编号和设备ID号码是否一致；", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "4、如以上均无法解决，可在App内发起\"帮助与反馈\"，或者寻求管理员帮助。", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp))
            // The close icon sits outside the card, separated by the spacer above. A tap clears
            // the same flag as onDismissRequest.
            Image(painter = painterResource(id = R.drawable.help_dialog_windows_close), contentDescription = "", modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                .clickable { mViewModel.mHelpDialogWindows.value = false })
        }
    }
}
