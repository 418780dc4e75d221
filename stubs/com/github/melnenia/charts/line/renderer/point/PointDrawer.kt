// Stand-in for the line chart library com.github.melnenia.charts (not served here): how LineChart
// draws each data point.
package com.github.melnenia.charts.line.renderer.point

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * 在折线的每个数据点上画一个标记
 */
interface PointDrawer {
    fun drawPoint(drawScope: DrawScope, center: Offset)
}
