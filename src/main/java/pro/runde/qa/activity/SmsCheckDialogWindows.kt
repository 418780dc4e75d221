/*
 * Shows a modal slide-to-verify dialog where the user drags a handle along a gray track while a
 * green fill grows behind it. Releasing the handle at the far end swaps its image and invokes
 * callBack; releasing anywhere earlier snaps it back to the start. The track and handle widths are
 * recorded while drawing into plain locals, and the drag handler reads them to limit how far the
 * handle can move. Dismiss requests do nothing, so the dialog stays shown for as long as the
 * caller keeps composing it.
 */
package pro.runde.qa.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.roundToInt
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun smsCheckDialogWindows(
    callBack: () -> Unit,
    activity: AppCompatActivity
) {
    // The handle's horizontal position in pixels, remembered across recompositions; both the
    // handle offset and the green fill width are read from it.
    var offsetX by remember { mutableStateOf(0f) }
    // Plain locals rather than state: the drawWithContent lambdas below assign them and the
    // gesture lambdas read them. Until the first draw both are 0, so the drag limit is 0..0 and
    // the handle cannot move.
    var boxWidth = 0f
    var imageWidth = 0f
    // Set only after a successful release and never cleared here; it only selects which drawable
    // the handle shows.
    var unlocked by remember { mutableStateOf(false) }
    // The empty onDismissRequest ignores back presses and outside taps.
    return Dialog(
        onDismissRequest = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Fixed prompt shown above the track.
                Text(
                    text = "滑动进行验证",
                    color = Color(0xFF000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                )
            }
            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_10).dp))
            Box(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                    )
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_14).dp)
                    .background(Color(0xFFE5E5E5))
                    // remember the track width for the slide limit
                    .drawWithContent {
                        // Recorded in pixels on every draw, which is the same unit that offsetX
                        // and the drag amounts use.
                        boxWidth = size.width
                        drawContent()
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                // Green fill anchored at the track's start, so it covers the area the handle has
                // passed. offsetX is in pixels and goes through ConvertUtils.px2dp before being
                // used as a dp width.
                Box(
                    modifier = Modifier
                        .background(Color(0xFF86C142))
                        .fillMaxHeight()
                        .width(ConvertUtils.px2dp(offsetX).dp)
                ) {}
                Image(
                    painter = painterResource(
                        id = if (unlocked) R.drawable.check_code_login_select
                        else R.drawable.sms_check_dialog_windows_right
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .offset { IntOffset(offsetX.roundToInt(), 0) }
                        // slide the handle; reaching the end of the track unlocks
                        .pointerInput(Unit) {
                            // Each drag step is clamped to 0..(track − handle). For example, with
                            // a 600px track and a 100px handle, the limit is 500, and a +700 drag
                            // stops at 500. On release, 500 + 100 >= 600 unlocks, while stopping
                            // at 450 gives 550, which is below 600, so the handle resets.
                            detectHorizontalDragGestures(
                                onDragEnd = {
                                    if (offsetX + imageWidth >= boxWidth) {
                                        unlocked = true
                                        callBack()
                                    } else {
                                        // Resetting offsetX moves the handle back and empties the
                                        // green fill in the same step.
                                        offsetX = 0f
                                    }
                                }
                            ) { _, dragAmount ->
                                offsetX = (offsetX + dragAmount)
                                    .coerceIn(0f, (boxWidth - imageWidth).coerceAtLeast(0f))
                            }
                        }
                        .size(ConvertUtils.value2dp(R.dimen.dp_13).dp)
                        .background(Color.White)
                        .border(0.5.dp, Color(0xFFE5E5E5), RoundedCornerShape(0.dp))
                        // remember the handle width for the slide limit
                        .drawWithContent {
                            // Measured after the size modifier, so this is the handle's width in
                            // pixels.
                            imageWidth = size.width
                            drawContent()
                        }
                )
            }
            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_13).dp))
        }
    }
}
