/*
 * Captures a finger-drawn signature on a Compose canvas, then saves it as an image file linked to
 * a task. Touch events extend one shared Path and update the observable `action`, which redraws
 * the canvas. Layout stores the canvas bounds in `rect`. The submit button only raises `isSubmit`;
 * the next composition of `build` renders that region of the view into a bitmap. If
 * `OtherUtils.isSign` accepts the bitmap, it is saved, its path is cached, an EventBus event is
 * posted and the screen finishes; otherwise a toast is shown and the flag is cleared.
 */
package pro.runde.qa.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import pro.runde.qa.R
import pro.runde.qa.base.BaseActivity
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.OtherUtils
import pro.runde.qa.utils.WaterMaskUtil
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel

class SignNameActivity : BaseActivity() {
    /**
     * Last touch point, and the only state read in onDraw, so writing it is what repaints the
     * mutated path; null draws nothing.
     */
    private val action = mutableStateOf<Pair<Float, Float>?>(null)
    /**
     * Not observable state; it keeps every stroke across gestures, each ACTION_DOWN starting a new
     * subpath, until clear resets it.
     */
    private val path = Path()
    /**
     * Read during composition, so setting it true recomposes `build` and runs the capture block;
     * each branch sets it back to false.
     */
    private val isSubmit = mutableStateOf(false)

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    @ExperimentalAnimationApi
    @Composable
    override fun build() {
        // May be null; the Kotlin toString on a null String gives "null", which would then form
        // the task id and the "null_sign" cache key.
        val taskId = intent.getStringExtra("taskId")
        val model = MaintenanceFormViewModel(null)
        model.mTaskId = taskId.toString()
        // Null until the canvas is first laid out; while null, the capture block is skipped.
        var rect by remember { mutableStateOf<Rect?>(null) }
        val context = LocalContext.current
        val view = LocalView.current
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            Box(modifier = Modifier.statusBarsHeight())
            Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                Canvas(modifier = Modifier
                    .fillMaxSize()
                    .pointerInteropFilter {
                        // Only down and move are handled; returning true consumes every event,
                        // including up and cancel.
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Example: a touch at (120, 300) starts a subpath there, and a
                                // move to (130, 305) adds a segment between the points.
                                action.value = Pair(it.x, it.y)
                                path.moveTo(it.x, it.y)
                            }
                            MotionEvent.ACTION_MOVE -> {
                                action.value = Pair(it.x, it.y)
                                path.lineTo(it.x, it.y)
                            }
                        }
                        true
                    }
                    .onGloballyPositioned {
                        // Root-relative pixel bounds, later used for both the bitmap size and the
                        // draw offset.
                        rect = it.boundsInRoot()
                    }, onDraw = {
                    action.value?.apply {
                        // Stroke width is 10 pixels, not dp.
                        drawPath(
                            path,
                            color = Color.Black,
                            alpha = 1f,
                            style = Stroke(
                                width = 10f
                            )
                        )
                    }
                })
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = getString(R.string.please_sign_name_in_blank),
                    modifier = Modifier.weight(1f),
                    color = Color(0xff919191),
                    fontSize = ConvertUtils.value2dp(R.dimen.dp_6).sp,
                    textAlign = TextAlign.Center,
                )
                // Clears the drawing and any pending submit so a fresh signature can be drawn.
                Button(
                    onClick = {
                        action.value = null
                        path.reset()
                        isSubmit.value = false
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                ) {
                    Text(
                        text = getString(R.string.clear_and_rewrite),
                        modifier = Modifier
                            .background(Color.White),
                        color = Color.Red,
                        fontSize = ConvertUtils.value2dp(R.dimen.dp_6).sp
                    )
                }
                Spacer(modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_16).dp))
                // Submitting only flags the request; the capture itself runs in `build`.
                Button(
                    onClick = {
                        isSubmit.value = true
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xff273945)),
                ) {
                    Text(
                        text = getString(R.string.submit_sign_name),
                        color = Color.White,
                        fontSize = ConvertUtils.value2dp(R.dimen.dp_6).sp
                    )
                }
                Spacer(modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_10).dp))
            }
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_10).dp))
        }

        if (isSubmit.value) {
            rect?.let {
                // Sizes are rounded, e.g. bounds of 1080 × 1500.6 give a 1080 × 1501 bitmap.
                val bitmap = Bitmap.createBitmap(
                    it.width.roundToInt(),
                    it.height.roundToInt(),
                    Bitmap.Config.ARGB_8888
                )
                // The root view is drawn shifted by the canvas's position in the root, so the
                // bitmap holds only the canvas region.
                view.draw(android.graphics.Canvas(bitmap).apply { translate(-it.left, -it.top) })
                // The bitmap is checked before saving, so a blank canvas leads to the toast
                // branch.
                if (OtherUtils.instance.isSign(bitmap)) {
                    val fileUtils = FileUtilsImpl()
                    fileUtils.createDirectoryIfNotExist(context)
                    // create files in that folder
                    val path = fileUtils.createFile(context).absolutePath
                    WaterMaskUtil.saveBitmap(bitmap, path)
                    // Records the saved file path under the task id plus "_sign".
                    model.cachePath("${taskId}_sign", path)
                    // Posting with zero delay queues the "update" event on the view's message
                    // queue, so it runs after this composition pass rather than inline.
                    view.postDelayed({
                        LogTool.e("devlog", "onClick 提交签名")
                        EventBus.getDefault().post("update")
                    }, 0)
                    // Cleared before finishing so a recomposition before teardown does not capture
                    // again.
                    isSubmit.value = false
                    finish()
                } else {
                    // Toast asking the user to sign before submitting.
                    ToastUtils.show("请签名后再提交")
                    // Reset so the user can draw and press submit again.
                    isSubmit.value = false
                }
            }
        }
    }
}
