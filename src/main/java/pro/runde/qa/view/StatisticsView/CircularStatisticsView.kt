/*
 * Draws a ring gauge on a Canvas whose filled angle comes from
 * StatisticsViewModel.circularStatisticsV. Three arcs are drawn in order, each over the last: a
 * translucent full-circle track, a sweep-gradient arc starting at 12 o'clock, and a short, wider
 * arc that marks where the filled part ends.
 */
package pro.runde.qa.view.StatisticsView

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * circularStatisticsV is used directly as degrees, so 0 shows only the track, 180 fills clockwise
 * from 12 to 6 o'clock, and 360 closes the ring.
 */
@Composable
fun CircularStatisticsView(
    mViewModel: StatisticsViewModel
) {
    // In Compose arcs 0° is 3 o'clock, so -90 starts at the top. The end marker starts at value -
    // 90, the same point where the gradient arc stops. It is one degree long and uses the dp_18
    // stroke, wider than the dp_10 ring, so it reads as a dot. The gradient centre is half of
    // value2dp(dp_40): a value of 40 gives (20, 20).
    Canvas(
        modifier = Modifier
            .size(ConvertUtils.value2dp(R.dimen.dp_40).dp),
        onDraw = {
            val mStrokeWidth = ConvertUtils.value2dp(R.dimen.dp_10).toFloat()
            drawArc(
                color = Color(0x7CEEEFF0),
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(
                    width = mStrokeWidth,
                    cap = StrokeCap.Round
                )
            )
            drawArc(
                brush = Brush.sweepGradient(
                    listOf(
                        Color(0xFFFFDD01),
                        Color(0xFF5EFEC8),
                        Color(0xFF5EFEC8),
                        Color(0xFFFFDD01)
                    ),
                    center = Offset(
                        ConvertUtils.value2dp(R.dimen.dp_40) / 2f,
                        ConvertUtils.value2dp(R.dimen.dp_40) / 2f
                    )
                ),
                startAngle = -90f,
                sweepAngle = mViewModel.circularStatisticsV.value.toFloat(),
                useCenter = false,
                style = Stroke(
                    width = mStrokeWidth,
                    cap = StrokeCap.Round
                )
            )
            drawArc(
                color = Color(0xFF5EFEC8),
                startAngle = mViewModel.circularStatisticsV.value.toFloat() - 90f,
                sweepAngle = 1f,
                useCenter = false,
                style = Stroke(
                    width = ConvertUtils.value2dp(R.dimen.dp_18).toFloat(),
                    cap = StrokeCap.Round
                )
            )
        }
    )
}
