/*
 * Shows a modal help dialog that explains how an elevator's floor counts are defined when learning
 * its floors. It stacks a cropped background image under a column with a title bar, a divider, the
 * help text and a confirm button. Every size and text size comes from a dimension resource run
 * through ConvertUtils. The dialog keeps no state of its own: it is tied to the view model's
 * mChangeFloorHelpDialog flag, and each way of leaving it sets that flag to false.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun ChangeFloorHelpDialog(mViewModel : LearningFloorViewModel, activity: AppCompatActivity){
    // A back press or a tap outside goes through onDismissRequest. It clears the same flag as the
    // close icon and the confirm button, so all three exits behave the same.
    Dialog(
        onDismissRequest = {
            mViewModel.mChangeFloorHelpDialog.value = false
        }
    ) {
        Box(modifier = Modifier
            .width(ConvertUtils.value2dp(R.dimen.dp_110).dp)
            .background(
                color = androidx.compose.ui.graphics.Color(0xFF055F88),
                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
            )
        ) {
            // Drawn first inside the Box, so the Column composed after it is layered on top and
            // the image serves as the backdrop. Crop scales it to fill the width without
            // distortion and trims any overflow.
            Image(
                painter = painterResource(id = R.drawable.confirm_learning_floor_dialog_background),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                Spacer(modifier = androidx.compose.ui.Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ){
                    // This empty text balances the close icon under SpaceBetween, so the "提示"
                    // (notice) title sits between two children instead of being pushed to the left
                    // edge.
                    Text(text = "",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                    Text(text = "提示",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The close icon is the tap target on the right of the title bar. Tapping it
                    // hides the dialog by clearing the flag.
                    Image(painter = painterResource(
                        id = R.drawable.register_close_white),
                        contentDescription = "",
                        modifier = androidx.compose.ui.Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .clickable {
                                mViewModel.mChangeFloorHelpDialog.value = false
                            }
                    )
                }
                Spacer(modifier = androidx.compose.ui.Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                // This Spacer gets a height and a background colour, so it draws a thin full-width
                // cyan divider under the title bar rather than leaving empty space.
                Spacer(modifier = androidx.compose.ui.Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    .fillMaxWidth()
                    .background(androidx.compose.ui.graphics.Color(0xFF00FFFF)))

                Column(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(start = ConvertUtils.value2dp(R.dimen.dp_10).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_10).dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = androidx.compose.ui.Modifier.size(ConvertUtils.value2dp(R.dimen.dp_18).dp))
                    // The two rules, with their own examples. The floor count to learn is the
                    // number of stops, so stops at 1, 2, 10 and 11 give 4, not 11. The underground
                    // count is the number of stops below floor 1, so -1, -2 and -3 give 3.
                    Text(
                        text = "1.电梯需学楼层数为该电梯所有停靠的站数总数。例如电梯停靠1楼，2楼，10楼，11楼，则总楼层数为4. \n" +
                                "2.电梯地下楼层数为电梯1楼以下的站数。例如-1楼，-2楼，-3楼。则地下楼层数为3.",
                        color = androidx.compose.ui.graphics.Color(0xFFFFFF61),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                    )
                    Spacer(modifier = androidx.compose.ui.Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                }
                // The bottom padding leaves a margin under the button. The fixed height gives the
                // inner box a bounded area to centre the button in.
                Row(
                    modifier = androidx.compose.ui.Modifier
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
                    // weight(1f) lets this box take the whole row width. With Center alignment,
                    // the fixed-size button ends up centred horizontally.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ){
                        Box(
                            modifier = androidx.compose.ui.Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .background(
                                    androidx.compose.ui.graphics.Color(0xFF409EFE),
                                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                                .clickable {
                                    // The "确认" (confirm) button only closes the dialog. It writes
                                    // nothing else, because the dialog is purely informational.
                                    mViewModel.mChangeFloorHelpDialog.value = false
                                },
                            contentAlignment = Alignment.Center) {
                            Text(
                                text = "确认",
                                color = androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }
                }
            }
        }
    }
}
