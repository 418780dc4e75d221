/*
 * Collects a handwritten signature on a full-screen Compose canvas and, on submit, saves it as an
 * image whose path is posted before the activity closes. Touch events append to a shared Path, and
 * writing the last point into observable state makes the canvas redraw. The Submit button only
 * raises the isSubmit flag. The capture then runs in build during recomposition: it draws the host
 * view into a bitmap cropped to the canvas bounds, checks it with OtherUtils, and then either
 * warns the user or saves the file, posts its path and finishes.
 */
package pro.runde.qa.activity

import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.hjq.toast.ToastUtils
import com.vic.compose.cameracompose.FileUtilsImpl
import pro.runde.qa.R
import pro.runde.qa.base.BaseActivity
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.OtherUtils
import pro.runde.qa.utils.WaterMaskUtil
import kotlin.math.roundToInt
import android.graphics.Canvas as AndroidCanvas

class SignNameServiceTaskConfirmedActivity : BaseActivity() {
    /**
     * The last pointer position. The canvas draw block reads this state, so each write triggers a
     * redraw. A null value means nothing has been drawn since start or since the last clear.
     */
    private val action: MutableState<Pair<Float, Float>?> = mutableStateOf(null)
    /**
     * A plain Path is not observable, so strokes added to it appear only because the touch handler
     * also writes action. Being a field, it keeps the strokes across recompositions.
     */
    private val path = Path()
    /**
     * Set by Submit and read at the end of build, so the capture runs on the recomposition that
     * follows the click.
     */
    private val isSubmit = mutableStateOf(false)

    @Composable
    override fun build() {
        // This holds the canvas's position in root coordinates. Because build reads it, its first
        // assignment causes a recomposition.
        var capturingViewBounds by remember { mutableStateOf<Rect?>(null) }
        val context = LocalContext.current
        val view = LocalView.current

        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(Modifier.statusBarsHeight())
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                Canvas(modifier = Modifier
                    .fillMaxSize()
                    .pointerInteropFilter { event ->
                        when (event.action) {
                            // Each press starts a new subpath at the touch point, so separate
                            // strokes are not joined by a line.
                            MotionEvent.ACTION_DOWN -> {
                                action.value = Pair(event.x, event.y)
                                path.moveTo(
                                    event.x,
                                    event.y
                                )
                            }
                            MotionEvent.ACTION_MOVE -> {
                                action.value = Pair(event.x, event.y)
                                path.lineTo(
                                    event.x,
                                    event.y
                                )
                            }
                        }
                        // Every event is reported as consumed. Events other than down and move,
                        // such as up, change nothing.
                        true
                    }
                    .onGloballyPositioned {
                        // The capture needs these bounds to crop the view to the canvas, for
                        // example left 0, top 80, 1080 by 1500.
                        capturingViewBounds = it.boundsInRoot()
                    }) {
                    // Skips drawing while action is null, which is the case after Clear resets it.
                    action.value?.let {
                        drawPath(
                            path = path, color = Color.Black,
                            style = Stroke(10f)
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    getString(R.string.please_sign_name_in_blank),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF919191),
                    fontSize = ConvertUtils.value2dp(R.dimen.dp_6).sp,
                    textAlign = TextAlign.Center
                )
                // Clears the point state, the strokes and any pending submit together, so the next
                // draw shows an empty canvas.
                Button(
                    onClick = {
                        action.value = null
                        path.reset()
                        isSubmit.value = false
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFFFFF))
                ) {
                    Text(
                        getString(R.string.clear_and_rewrite),
                        modifier = Modifier
                            .background(Color(0xFFFFFFFF)),
                        color = Color(0xFFFF0000),
                        fontSize = ConvertUtils.value2dp(R.dimen.dp_6).sp
                    )
                }
                Spacer(modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_16).dp))
                Button(
                    onClick = {
                        isSubmit.value = true
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF273945))
                ) {
                    Text(
                        getString(R.string.submit_sign_name),
                        color = Color(0xFFFFFFFF),
                        fontSize = ConvertUtils.value2dp(R.dimen.dp_6).sp
                    )
                }
                Spacer(modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_10).dp))
            }
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_10).dp))
        }
        if (isSubmit.value) {
            // The canvas has not been laid out yet, nothing to capture
            val bounds = capturingViewBounds ?: return
            // The fractional bounds are rounded to whole pixels, for example a width of 1080.4 and
            // a height of 1500.6 give a 1080 by 1501 bitmap.
            val bitmap =
                Bitmap.createBitmap(
                    bounds.width.roundToInt(),
                    bounds.height.roundToInt(),
                    Bitmap.Config.ARGB_8888
                )
            val canvas = AndroidCanvas(bitmap)
            // The host view is drawn shifted by the canvas's position in the root, so the bitmap
            // holds only the canvas region.
            canvas.translate(-bounds.left, -bounds.top)
            // The whole host view, including the button row, is drawn. Anything outside the
            // translated bitmap area is clipped away.
            view.draw(canvas)
            // If OtherUtils rejects the bitmap, a toast is shown and the flag is lowered so that
            // the user can keep drawing and submit again.
            if (!OtherUtils.instance.isSign(bitmap)) {
                ToastUtils.show("请签名后再提交")
                isSubmit.value = false
            } else {
                val fileUtilsImpl = FileUtilsImpl()
                fileUtilsImpl.createDirectoryIfNotExist(context)
                val absolutePath =
                    fileUtilsImpl.createFile(context, "SignNameServiceTaskConfirmed").absolutePath
                WaterMaskUtil.saveBitmap(bitmap, absolutePath)
                // The flag is lowered before posting and finishing, so another recomposition does
                // not save a second file.
                isSubmit.value = false
                // The saved file's absolute path is what is handed on through EventBusPoster.
                EventBusPoster.postSignNameServiceTaskConfirmedPath(absolutePath)
                this.finish()
            }
        }
    }
}
