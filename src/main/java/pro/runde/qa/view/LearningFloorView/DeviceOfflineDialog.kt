/*
 * Shows a modal Compose dialog with a caller-supplied message, laid out as a framed panel with a
 * title bar, a divider, an icon, the message text and a single button. Three paths call the same
 * closeAction: a dismiss request, the close icon in the title bar and the button at the bottom.
 * The caller therefore decides in one place how the dialog goes away. Every size is read from a
 * dimension resource and passed through ConvertUtils.value2dp or value2sp before it becomes a dp
 * or sp value.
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

/**
 * The dialog stays on screen only while this function is in composition, so closeAction has to
 * change caller state so that the caller stops invoking it. Otherwise none of the three close
 * paths hides anything.
 */
@Composable
fun DeviceOfflineDialog(closeAction: () -> Unit, activity: AppCompatActivity, contents: String) {

    // With the default dialog properties, onDismissRequest fires when the user presses back or
    // taps outside the panel.
    Dialog(onDismissRequest = closeAction) {
        // Box stacks its children in declaration order, so the background image declared first is
        // painted underneath the column declared after it.
        Box(
            modifier = Modifier
                .width(ConvertUtils.value2dp(R.dimen.dp_110).dp)
                .background(
                    color = Color(0xFF055F88),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
        ) {
            // Crop scales the artwork to cover the full panel width while keeping its aspect
            // ratio, and trims whatever overflows.
            Image(
                painter = painterResource(id = R.drawable.confirm_learning_floor_dialog_background),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            )

            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                // SpaceBetween spreads the three children across the bar, with the first at the
                // start edge, the second in the middle and the third at the end edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ConvertUtils.value2dp(R.dimen.dp_4).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // This blank text only fills the first SpaceBetween slot. Without it, the
                    // title would move to the start edge and the close icon would stay at the end.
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
                    // Tapping this icon calls closeAction directly, exactly as the button below
                    // does.
                    Image(
                        painter = painterResource(id = R.drawable.register_close_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .clickable(onClick = closeAction)
                    )
                }
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                // A fixed-height Spacer with a background draws a full-width divider line under
                // the title bar.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                        .background(color = Color(0xFF00FFFF))
                )
                // The horizontal padding keeps the message away from the panel edges. The message
                // wraps within the remaining width, and each child is centered horizontally.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = ConvertUtils.value2dp(R.dimen.dp_10).dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                    Image(
                        painter = painterResource(id = R.drawable.device_offline_dialog_rester),
                        contentDescription = "",
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_37).dp)
                    )
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                    Text(
                        text = contents,
                        color = Color(0xFFFFFF61),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                    )
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                }
                //按钮
                Row(
                    modifier = Modifier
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
                    // weight(1f) makes this box take the whole row width, so its center alignment
                    // places the button in the middle even though the row arranges from the start.
                    Box(modifier = Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.Center) {
                        // The fixed height and width give the button its size. The clickable
                        // modifier is placed after the background, so the tap area matches the
                        // drawn rounded shape.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .background(
                                    color = Color(0xFF409EFE),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                                .clickable(onClick = closeAction),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "确认",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }
                }
            }
        }
    }
}
