// Stand-in for the line chart library com.github.melnenia.charts (not served here): the LineChart
// composable that the alarm details' run-parameter tab calls, drawing on a Compose Canvas.
package com.github.melnenia.charts.line

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.melnenia.charts.line.renderer.point.PointDrawer

/**
 * 折线图：左侧留出纵坐标刻度，底部留出横坐标标签；[horizontalOffset] 是折线两端各留出的宽度，
 * 占绘图区宽度的百分比。纵坐标取数据的最小值到最大值（相等时上下各放宽 1）。
 */
@Composable
fun LineChart(
    lineChartData: LineChartData,
    pointDrawer: PointDrawer,
    horizontalOffset: Float,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    Canvas(modifier = modifier) {
        val points = lineChartData.points
        val textPaint = Paint().apply {
            isAntiAlias = true
            color = android.graphics.Color.GRAY
            textSize = 12.sp.toPx()
        }
        val axisColor = Color(0xFF909399)
        val yAxisWidth = 40.dp.toPx()
        val xLabelHeight = 20.dp.toPx()
        val left = yAxisWidth
        val bottom = size.height - xLabelHeight
        val width = size.width - left
        if (width <= 0f || bottom <= 0f || points.isEmpty()) return@Canvas

        var min = points.minOf { it.value }
        var max = points.maxOf { it.value }
        if (min == max) {
            min -= 1f
            max += 1f
        }

        // 坐标轴
        drawLine(axisColor, Offset(left, 0f), Offset(left, bottom), strokeWidth = 1.dp.toPx())
        drawLine(axisColor, Offset(left, bottom), Offset(size.width, bottom), strokeWidth = 1.dp.toPx())

        // 纵坐标刻度：最小、中间、最大
        drawIntoCanvas { canvas ->
            for (i in 0..2) {
                val value = min + (max - min) * i / 2f
                val y = bottom - bottom * i / 2f
                canvas.nativeCanvas.drawText(
                    String.format("%.2f", value), 0f, (y + textPaint.textSize / 2f).coerceIn(textPaint.textSize, bottom), textPaint
                )
            }
        }

        val offset = width * horizontalOffset / 100f
        val lineWidth = width - offset * 2f
        val step = if (points.size > 1) lineWidth / (points.size - 1) else 0f
        val locations = points.mapIndexed { index, point ->
            Offset(
                x = left + offset + step * index,
                y = bottom - (point.value - min) / (max - min) * bottom
            )
        }

        val path = Path()
        locations.forEachIndexed { index, location ->
            if (index == 0) path.moveTo(location.x, location.y) else path.lineTo(location.x, location.y)
        }
        drawPath(path, color = Color(0xFF409EFE), style = Stroke(width = 2.dp.toPx()))

        locations.forEach { pointDrawer.drawPoint(this, it) }

        // 横坐标标签
        drawIntoCanvas { canvas ->
            points.forEachIndexed { index, point ->
                if (point.label.isNotEmpty()) {
                    val labelWidth = textPaint.measureText(point.label)
                    canvas.nativeCanvas.drawText(
                        point.label, locations[index].x - labelWidth / 2f, size.height - textPaint.descent(), textPaint
                    )
                }
            }
        }
    }
}
