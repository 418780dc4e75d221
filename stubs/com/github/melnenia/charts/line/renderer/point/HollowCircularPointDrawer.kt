// Stand-in for the line chart library com.github.melnenia.charts (not served here).
package com.github.melnenia.charts.line.renderer.point

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * 数据点上画一个直径 8dp、线宽 2dp 的空心圆
 */
class HollowCircularPointDrawer : PointDrawer {
    override fun drawPoint(drawScope: DrawScope, center: Offset) {
        with(drawScope) {
            drawCircle(
                color = Color(0xFF409EFE),
                radius = 8.dp.toPx() / 2f,
                center = center,
                style = Stroke(width = 2.dp.toPx())
            )
        }
    }
}
