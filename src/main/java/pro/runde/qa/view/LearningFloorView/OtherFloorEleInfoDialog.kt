/*
 * Shows a modal confirmation dialog that asks whether the floor record information of elevator
 * mViewModel.mFrom should be applied to the current elevator mViewModel.elevatorName. The view
 * model's mOtherFloorEleInfoDialog flag is the shared state: every close route in this file sets
 * it to false. The Dialog stays on screen for as long as it is composed, so hiding it depends on
 * the caller reacting to that flag. Only the confirm button reaches mViewModel.changeRecord();
 * back presses, outside taps, the close icon and the cancel button just clear the flag.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Draws a fixed-width card inside a platform dialog window, and the card's height follows its
 * content.
 */
@Composable
fun OtherFloorEleInfoDialog(mViewModel: OtherFloorEleInfoViewModel, activity: AppCompatActivity) {
    // With the default DialogProperties, onDismissRequest fires on a back press or a tap outside
    // the window. It only clears the flag and never calls changeRecord, so closing the dialog this
    // way leaves the records untouched.
    Dialog(onDismissRequest = { mViewModel.mOtherFloorEleInfoDialog.value = false }) {
        // The width is the number ConvertUtils.value2dp returns for R.dimen.dp_110, turned into
        // Dp. Every size in this file is derived the same way, so editing a dimen resource
        // rescales each element that uses it.
        Box(
            modifier = Modifier
                .width(ConvertUtils.value2dp(R.dimen.dp_110).dp)
                .background(
                    Color(4278542216),
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
        ) {
            // This image is declared before the Column, so it is drawn underneath all text and
            // buttons. ContentScale.Crop fills the full width and trims any overflow instead of
            // letterboxing.
            Image(
                painter = painterResource(id = R.drawable.confirm_learning_floor_dialog_background),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
            // Stacks the header, divider, message and button row from top to bottom.
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The empty Text gives the SpaceBetween row a left-end child, so the title
                    // sits between it and the close icon. With only two children, the title would
                    // be pushed against the start edge.
                    Text(
                        text = "",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        color = Color.White
                    )
                    Text(
                        text = "请确认",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                    // The close icon is another close route; it only clears the flag.
                    Image(
                        painter = painterResource(R.drawable.register_close_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .clickable { mViewModel.mOtherFloorEleInfoDialog.value = false })
                }
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                // A spacer with a height of dp_1 and a background fill acts as a full-width
                // divider line under the header.
                Spacer(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                        .fillMaxWidth()
                        .background(
                            Color(4278255615)
                        )
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_10).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_10).dp
                        )
                ) {
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_15).dp))
                    // The message splices in mFrom and elevatorName. For example, mFrom "3" and
                    // elevatorName "5" give "是否确认将该3梯的楼层记录信息应用到本电梯：5梯？…", which asks whether
                    // elevator 3's floor records should be applied to elevator 5 and warns that
                    // this cannot be undone.
                    Text(
                        text = "是否确认将该" + mViewModel.mFrom + "梯的楼层记录信息应用到本电梯：" + mViewModel.elevatorName + "梯？一旦确认将无法撤销是否继续？",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        color = Color(4294967137)
                    )
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                }
                // The row has a fixed height of dp_18 with padding at the start, end and bottom,
                // and its two button slots share the width by weight.
                Row(
                    modifier = Modifier
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_7).dp
                        )
                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Each slot takes weight 1f and the gap takes 0.02f, so the width left after
                    // padding splits 1 : 0.02 : 1. With 202 px available, each slot gets 100 px
                    // and the gap gets 2 px.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Only this fixed-size inner box, centered in its slot, responds to taps,
                        // not the whole slot.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .border(
                                    1.dp, Color(4282425086),
                                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                                .clickable {
                                    // Cancel behaves like the other close routes: the flag is
                                    // cleared and nothing is applied.
                                    mViewModel.mOtherFloorEleInfoDialog.value = false
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "取消",
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(4294967295)
                            )
                        }
                    }
                    Box(modifier = Modifier.weight(0.02f))
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // This button has the same size and color as the cancel button, but it is
                        // filled with background instead of outlined with border, which marks it
                        // as the primary action.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .background(
                                    Color(4282425086),
                                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                                .clickable {
                                    // Inside this click handler the flag is cleared first and
                                    // changeRecord runs second. This is the only place in the file
                                    // that calls changeRecord.
                                    mViewModel.mOtherFloorEleInfoDialog.value = false
                                    mViewModel.changeRecord()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The label reads "confirm and apply"; the cancel button above reads
                            // "cancel".
                            Text(
                                text = "确认应用",
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(4294967295)
                            )
                        }
                    }
                }
            }
        }
    }
}
