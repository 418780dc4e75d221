/*
 * Lays out a horizontal row driven by the view model: one bordered thumbnail per sign image URI,
 * followed by a dashed add-sign box. Tapping a thumbnail stores its URI in the shared
 * selectPhotoUri state. The add box appears only for certain task statuses and starts
 * SignNameActivity from the application context, passing the model's task id. Every size comes
 * from dimension resources, converted through ConvertUtils.value2dp.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import android.content.Intent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil.compose.rememberAsyncImagePainter
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.activity.SignNameActivity
import pro.runde.qa.utils.ConvertUtils

// Shows the sign-name image row: the sign images, each becoming the selected
// photo when tapped, and an add-sign placeholder that opens the sign screen
// when the task status is 1 or 3.
@Composable
fun SignNameImageRow(model: MaintenanceFormViewModel, isClickable: Boolean) {
    // Start and end padding share the dp_7 resource, while the top padding is zero so the row sits
    // flush under whatever precedes it.
    Row(
        modifier = Modifier.padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            top = 0.dp,
            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Thumbnails follow the list's order; an empty list leaves only the add box, if the status
        // allows it.
        model.mImageUrisSign.forEach { uri ->
            Image(
                painter = rememberAsyncImagePainter(uri),
                contentDescription = "",
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .border(
                        1.dp,
                        Color.Black,
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                    )
                    .clickable {
                        // Only the tapped URI is written into selectPhotoUri; the model's list
                        // itself is left untouched.
                        selectPhotoUri.value = uri
                    }
            )
            // The fixed 7.dp gap follows every thumbnail, including the last, which keeps the add
            // box spaced from the images.
            Spacer(modifier = Modifier.width(7.dp))
        }
        // The dash pattern is 10 px on and 10 px off with phase 0, and the stroke is 2 px wide,
        // since DrawScope measures in pixels.
        val stroke = Stroke(
            width = 2f,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(10f, 10f), 0f
            )
        )
        // When mMaintenanceTaskDetails holds null, both safe-call comparisons are false, so no add
        // box is shown.
        if (model.mMaintenanceTaskDetails.value?.status == 1 || model.mMaintenanceTaskDetails.value?.status == 3) {
            Box(
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .clickable {
                        val intent = Intent(MyApplication.mAppContext, SignNameActivity::class.java)
                        // The intent starts from the application context rather than an activity,
                        // which is why FLAG_ACTIVITY_NEW_TASK is needed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("taskId", model.mTaskId)
                        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
                    },
                contentAlignment = Alignment.Center
            ) {
                Canvas(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The default corner radius is zero, so this draws a dashed square outline
                    // covering the whole box.
                    drawRoundRect(color = Color(0xFF909399), style = stroke)
                }
                // The label sits centred on top of the outline, with its font size taken from the
                // dp_4 dimension and applied as sp.
                Text(
                    text = MyApplication.mAppContext.getString(R.string.add_sign),
                    color = Color.White,
                    fontSize = ConvertUtils.value2dp(R.dimen.dp_4).sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
