// Stand-in for the line chart library com.github.melnenia.charts (not served here): the chart
// data that the alarm details' run-parameter chart builds.
package com.github.melnenia.charts.line

/**
 * 折线图的数据：按顺序排列的点，每个点一个纵坐标值和一个横坐标标签
 */
data class LineChartData(
    val points: List<Point>
) {
    data class Point(val value: Float, val label: String)
}
