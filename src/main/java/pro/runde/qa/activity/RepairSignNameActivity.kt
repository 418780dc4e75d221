/*
 * Collects a hand-drawn signature and saves it as an image file for a task. Touch events on a
 * Compose canvas extend a shared Path, and a state field holding the last touch point makes the
 * canvas redraw. The clear button empties both. Pressing submit sets isSubmit, which recomposes
 * build; that pass renders the root view into a bitmap cropped to the canvas, then either rejects
 * it with a toast or saves it, records its path under the task id and closes the activity.
 */
package pro.runde.qa.activity

import android.content.Context
import android.graphics.Bitmap
import android.view.View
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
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
import pro.runde.qa.base.BaseActivity
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.OtherUtils
import pro.runde.qa.utils.WaterMaskUtil
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel

class RepairSignNameActivity : BaseActivity() {
    /**
     * onDraw reads this state, so each write on down or move redraws the canvas, since path itself
     * is not state. Null means nothing to draw, both before the first touch and after clearing.
     */
    private val action = mutableStateOf<Pair<Float, Float>?>(null)
    /**
     * Shared by the touch handler, onDraw and the clear button; it keeps every stroke until reset.
     */
    private val path = Path()
    /**
     * Read during build, so setting it true recomposes and runs the capture block at the end of
     * build; both capture branches set it back to false so the capture does not repeat.
     */
    private val isSubmit = mutableStateOf(false)

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun build() {
        // An absent extra leaves taskId null, and toString then gives the string "null".
        val taskId: String? = intent.getStringExtra("taskId")
        val vm = MaintenanceFormViewModel(null)
        vm.mTaskId = taskId.toString()
        // Canvas bounds in root coordinates, set after layout; the capture sizes and offsets the
        // bitmap from them.
        var capturingViewBounds by remember { mutableStateOf<Rect?>(null) }
        val context: Context = LocalContext.current

        val view: View = LocalView.current

        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.statusBarsHeight())
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInteropFilter { event ->
                            // 0 = ACTION_DOWN, 2 = ACTION_MOVE
                            when (event.action) {
                                // Finger down starts a new subpath, so separate strokes are not
                                // joined by a line.
                                0 -> {
                                    action.value = Pair(event.x, event.y)
                                    path.moveTo(event.x, event.y)
                                }
                                // Each move sample adds a straight segment, so a stroke is a
                                // polyline through the reported points.
                                2 -> {
                                    action.value = Pair(event.x, event.y)
                                    path.lineTo(event.x, event.y)
                                }
                            }
                            // Consuming every event, including the down, keeps the rest of the
                            // gesture coming to this handler; lift and other actions change
                            // nothing.
                            true
                        }
                        .onGloballyPositioned { coordinates ->
                            capturingViewBounds = coordinates.boundsInRoot()
                        },
                    onDraw = {
                        if (action.value != null)
                            drawPath(path, Color.Black, 1f, Stroke(10f))
                    })
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = getString(pro.runde.qa.R.string.please_sign_name_in_blank),
                    color = Color(0xFF919191),
                    fontSize = ConvertUtils.value2dp(pro.runde.qa.R.dimen.dp_6).sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f)
                )
                // Nulling action stops onDraw from drawing the path and triggers a redraw; reset
                // empties the path.
                Button(
                    onClick = {
                        action.value = null
                        path.reset()
                        isSubmit.value = false
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                ) {
                    Text(
                        text = getString(pro.runde.qa.R.string.clear_and_rewrite),
                        color = Color.Red,
                        fontSize = ConvertUtils.value2dp(pro.runde.qa.R.dimen.dp_6).sp,
                        modifier = Modifier.background(color = Color.White)
                    )
                }
                Spacer(Modifier.width(ConvertUtils.value2dp(pro.runde.qa.R.dimen.dp_16).dp))
                // Only sets the flag; the capture happens in the recomposition this causes. The
                // event is posted 500 ms later whether or not the signature passes the check.
                Button(
                    onClick = {
                        isSubmit.value = true
                        view.postDelayed({
                            LogTool.e("sign_tag", "onClick 提交签名")

                            EventBusPoster.postRepairPageUpdateSignImage()
                        }, 500L)
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF273945))
                ) {
                    Text(
                        text = getString(pro.runde.qa.R.string.submit_sign_name),
                        color = Color.White,
                        fontSize = ConvertUtils.value2dp(pro.runde.qa.R.dimen.dp_6).sp
                    )
                }

                Spacer(Modifier.width(ConvertUtils.value2dp(pro.runde.qa.R.dimen.dp_10).dp))
            }

            Spacer(Modifier.height(ConvertUtils.value2dp(pro.runde.qa.R.dimen.dp_10).dp))
        }

        if (isSubmit.value != false) {
            // Before the canvas is positioned there are no bounds; build then returns early and
            // isSubmit stays true until a later pass finds them.
            val bounds = capturingViewBounds ?: return
            // Canvas size rounded to whole pixels, e.g. 1079.6 by 1500.4 gives 1080 by 1500.
            val bitmap: Bitmap = Bitmap.createBitmap(
                bounds.width.roundToInt(),
                bounds.height.roundToInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = android.graphics.Canvas(bitmap)
            // The root view is drawn shifted by the canvas's position in the root, so the bitmap
            // holds only the canvas region, excluding the status bar spacer above it.
            canvas.translate(-bounds.left, -bounds.top)
            view.draw(canvas)

            // OtherUtils judges from the pixels whether the bitmap holds a signature; on failure
            // the flag is reset so the user can draw and submit again.
            if (!OtherUtils.instance.isSign(bitmap)) {
                ToastUtils.show("请签名后再提交")

                isSubmit.value = false
            } else {
                val file_manage = FileUtilsImpl()
                // Makes sure the directory exists before the new file is created in it.
                file_manage.createDirectoryIfNotExist(context)
                val fs = file_manage.createFile(context)
                WaterMaskUtil.saveBitmap(bitmap, fs.absolutePath)
                // The key is the task id plus "_sign", e.g. task 42 gives 42_sign.
                vm.cachePath(taskId + "_sign", fs.absolutePath)
                isSubmit.value = false

                // Closes the activity only after the image is saved and its path recorded.
                finish()
            }
        }
    }

}
