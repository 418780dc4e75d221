// Stand-in for the line chart library com.github.melnenia.charts (not served here).
package com.github.melnenia.charts.line.renderer.point

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * 数据点上不画标记
 */
object NoPointDrawer : PointDrawer {
    override fun drawPoint(drawScope: DrawScope, center: Offset) {
    }
}
