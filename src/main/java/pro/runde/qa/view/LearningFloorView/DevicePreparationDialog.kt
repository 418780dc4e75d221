/*
 * Shows a modal Compose dialog telling the user that the device is still preparing and to try
 * again later. DevicePreparationDialog stacks a cropped background image under a column holding a
 * header (title and close icon), a cyan divider, a centered icon with the message, and one confirm
 * button. Every way out (back press or an outside tap, the close icon and the confirm button) only
 * calls closeAction. The dialog stays on screen while it is in composition, so the caller must
 * stop composing it from that callback. All sizes come from dimension resources passed through
 * ConvertUtils.value2dp or value2sp.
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
fun DevicePreparationDialog(closeAction: () -> Unit, activity: AppCompatActivity) {
    // This shape is built once and reused for the confirm button's background; the outer box
    // builds its own shape from the same dimension resource.
    val roundedShape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)

    // onDismissRequest fires on a back press or a tap outside the dialog; it hides nothing by
    // itself, so dismissal depends on closeAction.
    Dialog(onDismissRequest = {
        closeAction()
    }) {
        // The container has a fixed width and takes its height from its children, which are
        // layered in the order they are declared.
        Box(
            modifier = Modifier
                .width(ConvertUtils.value2dp(R.dimen.dp_110).dp)
                .background(
                    color = Color(0xFF055F88),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
        ) {
            // The image is drawn first so the column that follows paints over it; Crop scales the
            // picture to fill the full width and trims whatever overflows.
            Image(
                painter = painterResource(R.drawable.confirm_learning_floor_dialog_background),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Spacer(
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp)
                )

                //提示、关闭
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            start = ConvertUtils.value2dp(R.dimen.dp_4).dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // This empty text fills the left slot, so with SpaceBetween across three
                    // children the title sits between it and the close icon instead of against the
                    // left edge.
                    Text(
                        text = "",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )

                    // The title reads "notice" and is drawn in bold.
                    Text(
                        text = "提示",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Tapping the close icon has the same effect as the confirm button, because
                    // both only call closeAction.
                    Image(
                        painter = painterResource(R.drawable.register_close_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .clickable(onClick = {
                                closeAction()
                            })
                    )
                }

                // This spacer leaves a gap below the header. The divider after it sits outside the
                // header row's padding, so it spans the dialog's full width.
                Spacer(
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )

                //分割线
                Spacer(
                    modifier = Modifier
                        .height(
                            height = ConvertUtils.value2dp(R.dimen.dp_1).dp
                        )
                        .fillMaxWidth()
                        .background(Color(0xFF00FFFF))
                )

                // The body is inset by the dp_10 resource on each side and centers the icon and
                // message horizontally; the spacers above and below set its vertical gaps.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_10).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_10).dp
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                    )
                    Image(
                        painter = painterResource(R.drawable.device_offline_dialog_offline),
                        contentDescription = "",
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_37).dp)
                    )
                    Spacer(
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                    )
                    // The message reads "device is preparing, please try again later".
                    Text(
                        text = "设备准备中，请稍后再试",
                        color = Color(0xFFFFFF61),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                    )

                    Spacer(
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                    )
                }

                // The footer row has a fixed height, and its bottom padding keeps the button off
                // the dialog's lower edge.
                Row(
                    modifier = Modifier.Companion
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
                    // weight(1f) makes this box take the whole row width, so contentAlignment
                    // centers the button both horizontally and vertically.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The button has a fixed size, and only this box is clickable, not the
                        // surrounding row.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .background(Color(0xFF409EFE), roundedShape)
                                .clickable {
                                    // Confirm only reports back to the caller; no other action
                                    // runs here.
                                    closeAction()
                                },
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
