/*
 * Shows a modal prompt asking whether to resume learning from the floor last exited, because the
 * current floor's information is incomplete. It reads and writes only state held on
 * LearningFloorViewModel. Every close path (back press or outside tap, the close icon, the "否"
 * button) clears mContinueLearningDialog, so the caller is expected to show this composable only
 * while that flag is true. The confirm button checks mWsGetEleDetail and either starts learning or
 * raises mDeviceOfflineDialog. The activity parameter is accepted but not read in this body.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * 继续学习确认对话框
 */
@Composable
fun ContinueLearningDialog(mViewModel:LearningFloorViewModel,activity: AppCompatActivity){
    // A dismiss request from the back key or a tap outside the dialog only sets the visibility
    // flag to false; removing the dialog is left to whoever observes that flag.
    Dialog(onDismissRequest = {
        mViewModel.mContinueLearningDialog.value=false
    }){
        // Every size in this layout is the value ConvertUtils returns for a named dimension
        // resource, taken as dp or sp, so the card's proportions follow those resource values
        // rather than fixed numbers.
        Box(modifier = Modifier
            .width(ConvertUtils.value2dp(R.dimen.dp_110).dp)
            .background(color = Color(0xff055f88), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)),
            contentAlignment =  Alignment.TopStart
        ) {
            // Sits under the Column in z-order, so the decorative image acts as a background; Crop
            // fills the card width and trims any overflow.
            Image(painter = painterResource(id = R.drawable.confirm_learning_floor_dialog_background), contentDescription ="",  modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                // SpaceBetween with three children puts the empty placeholder at the start, the
                // close icon at the end and the title between them, so the title sits roughly in
                // the middle.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = ConvertUtils.value2dp(R.dimen.dp_4).dp, end = ConvertUtils.value2dp(R.dimen.dp_4).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    //占位内容
                    Text(
                        text = "",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                    Text(
                        text = "提示",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The close icon only hides the dialog and changes no other state, which is
                    // the same effect as choosing "否".
                    Image(
                        painter = painterResource(id = R.drawable.register_close_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .clickable {
                                mViewModel.mContinueLearningDialog.value = false
                            }
                    )
                }
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                // Drawn as a Spacer one dp_1 tall with a background colour, this acts as a
                // full-width divider line under the title row.
                Spacer(modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    .fillMaxWidth()
                    .background(color = Color(0xff00ffff)))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_10).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_10).dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_15).dp))
                    // The prompt reads: the current floor's information is incomplete; start
                    // learning from the floor last exited?
                    Text(
                        text = "当前楼层信息不完整，是否从上次退出的楼层开始学习？",
                        color = Color(0xffffff61),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                    )
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                }
                // The fixed dp_18 height with dp_7 side and bottom padding gives both buttons the
                // same row, and each fills that height so it can centre its inner button.
                Row(modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //---左侧按钮
                    Box(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),contentAlignment = Alignment.Center){
                        // The outlined "否" button just closes the dialog and leaves learningStatue
                        // unchanged.
                        Box(modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                            .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                            .border(width = 1.dp, color = Color(0xff409efe), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            .clickable {
                                mViewModel.mContinueLearningDialog.value = false
                            },contentAlignment = Alignment.Center){
                            Text(
                                text = "否",
                                color = Color(0xffffffff),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }
                    // Both button slots have weight 1f and this gap has 0.02f, so the gap takes
                    // 0.02 / 2.02 of the free width, about 1%, and each slot takes about 49.5%.
                    Box(modifier = Modifier.weight(0.02f))
                    //---右侧按钮
                    Box(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),contentAlignment = Alignment.Center){
                        Box(modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                            .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                            .background(color = Color(0xff409efe), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            .clickable {
                                // The !! assumes the device detail was loaded before the user taps
                                // here; if the value is still null, the tap throws a
                                // NullPointerException.
                                val currentDeviceDetail = mViewModel.mWsGetEleDetail.value!!
                                // Learning is started only for a device that reports online;
                                // otherwise the confirm dialog stays open and the offline dialog
                                // opens on top of it.
                                if (currentDeviceDetail.data.deviceData.isOnline){
                                    mViewModel.mContinueLearningDialog.value = false
                                    // The dialog flag is cleared first, and then learningStatue is
                                    // set to 12 for whatever observes the learning state to act
                                    // on.
                                    mViewModel.learningStatue.value = 12
                                }else{
                                    // The dialog flag is not cleared here, so after the offline
                                    // notice is closed the user returns to this prompt and can
                                    // retry or decline.
                                    mViewModel.mDeviceOfflineDialog.value = true
                                }
                            },contentAlignment = Alignment.Center){
                            Text(
                                text = "是，开始学习",
                                color = Color(0xffffffff),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }
                }
            }
        }
    }
}
