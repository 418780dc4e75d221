/*
 * Shows a modal dialog that asks the user to confirm an account cancellation request, with the
 * state held in LogoutAccountViewModel. Visibility is driven by the view model's mLogoutNoteDialog
 * flag. Dismissing the dialog, tapping the close icon or tapping cancel all close it by setting
 * that flag to false. The confirm button instead calls logoutAccount. All sizes come from
 * dimension resources converted through ConvertUtils.
 */
package pro.runde.qa.view.LogoutAccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun LogoutNoteDialog(mViewModel: LogoutAccountViewModel) {
    val height = ConvertUtils.value2dp(R.dimen.dp_192).dp
    // A back press or a tap outside the dialog lands here. It closes the dialog the same way as
    // the close icon and the cancel button do.
    Dialog(onDismissRequest = {
        mViewModel.mLogoutNoteDialog.value = false
    }){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The header row uses SpaceBetween across three children: a blank text, the title and
            // the close icon. This places the title in the middle slot.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ){
                // This empty text exists only to take the first SpaceBetween slot. Without it the
                // title would sit flush left.
                Text("", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text("注销提醒", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_8).sp)
                // The close icon has an empty content description. It clears the flag on tap, just
                // like onDismissRequest.
                Image(
                    painter = painterResource(R.drawable.register_close),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .clickable { mViewModel.mLogoutNoteDialog.value = false }
                )
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // The body text tells the user that the account will be cleared within seven working
            // days after the request is submitted.
            Text("注销申请提交后，我们将在7个工作日内将您的账号清空", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp)
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // The row height is fixed, and each button fills it through fillMaxHeight. The weights
            // split the width 1 : 0.3 : 1. With a total weight of 2.3, each button slot gets about
            // 43% of the row and the gap gets about 13%.
            Row(
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ){
                    // The button has a fixed width and is centred inside its weighted slot. Its
                    // visible size therefore does not track the slot width.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(Color(0xFFFF9B27), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            .clickable { mViewModel.mLogoutNoteDialog.value = false },
                        contentAlignment = Alignment.Center
                    ){
                        Text("取消", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    }
                }
                // This is an empty weighted box. It only provides the gap between the two button
                // slots.
                Box(
                    modifier = Modifier
                        .weight(0.3f)
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ){
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(Color(0xFF409EFE), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            .clickable {
                                // Confirming only calls logoutAccount. Nothing in this lambda
                                // clears mLogoutNoteDialog, so the dialog stays open unless
                                // something else changes that flag.
                                mViewModel.logoutAccount()
                            },
                        contentAlignment = Alignment.Center
                    ){
                        Text("确认注销", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    }
                }
            }
        }
    }
}
