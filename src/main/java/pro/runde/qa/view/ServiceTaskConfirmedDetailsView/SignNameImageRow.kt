/*
 * Renders a padded horizontal row with one thumbnail for each signature image URI held by the view
 * model. Tapping a thumbnail writes its URI into the shared selectPhotoUri state from the sign
 * form package. After the thumbnails, a dashed-outline placeholder labelled with the add-sign
 * string appears only while the task status is 1 or 3. Sizes come from dimension resources
 * converted through ConvertUtils.value2dp.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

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
import coil.compose.rememberAsyncImagePainter
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.MaintenanceSignFormView.selectPhotoUri

// Row of signature images followed by an add-sign placeholder box.
@Composable
private fun SignNameImageRow(model: ServiceTaskConfirmedDetailsViewModel, isClickable: Boolean) {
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
        // Thumbnails appear in list order; an empty list shows none, leaving only the placeholder
        // when the status allows it.
        model.mImageUrisSign.forEach { uri ->
            Image(
                painter = rememberAsyncImagePainter(uri),
                contentDescription = "",
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .border(
                        1.dp, Color.Black,
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                    )
                    .clickable {
                        // Tapping a thumbnail only sets this shared state; whatever observes
                        // selectPhotoUri decides what happens next.
                        selectPhotoUri.value = uri
                    }
            )
            // The 7dp gap follows every thumbnail, including the last, so the placeholder sits 7dp
            // after the final image.
            Spacer(Modifier.width(7.dp))
        }

        // 경계선 사각형 모양
        val paint = Stroke(
            width = 2f,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(10f, 10f), 0f
            )
        )

        // If the task info is null, both comparisons are false, so the placeholder is left out,
        // just as for any status other than 1 or 3.
        if (model.maintenanceTaskInfo.value?.status == 1 || model.maintenanceTaskInfo.value?.status == 3) {
            // The click handler is empty, so tapping the placeholder triggers no action here.
            Box(
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .clickable { },
                contentAlignment = Alignment.Center
            ) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // With no size or corner radius given, the rectangle spans the whole canvas
                    // with square corners, stroked 2px wide in 10px dashes with 10px gaps.
                    drawRoundRect(
                        color = Color(0xFF909399),
                        style = paint
                    )
                }
                // The Box's center alignment places the label over the middle of the dashed
                // outline.
                Text(
                    MyApplication.mAppContext.getString(R.string.add_sign),
                    fontSize = ConvertUtils.value2dp(R.dimen.dp_4).sp,
                    textAlign = TextAlign.Center
                )
            }
        }

    }
}
