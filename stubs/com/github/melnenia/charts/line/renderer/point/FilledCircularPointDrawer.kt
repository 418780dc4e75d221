// Stand-in for the line chart library com.github.melnenia.charts (not served here).
package com.github.melnenia.charts.line.renderer.point

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * 数据点上画一个直径 8dp 的实心圆
 */
class FilledCircularPointDrawer : PointDrawer {
    override fun drawPoint(drawScope: DrawScope, center: Offset) {
        with(drawScope) {
            drawCircle(color = Color(0xFF409EFE), radius = 8.dp.toPx() / 2f, center = center)
        }
    }
}
