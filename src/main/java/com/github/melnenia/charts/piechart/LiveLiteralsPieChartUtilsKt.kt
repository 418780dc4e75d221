/*
 * Holds one Float constant, 360.0f, which its key places in PieChartUtils' calculateAngle as the
 * left side of a multiply whose result is then divided. Like the other literal holders, it pairs a
 * plain default with a State cache that liveLiteral builds once when live literals are on.
 */
package com.github.melnenia.charts.piechart

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Literal holders for PieChartUtils.kt: the accessor returns the compiled value unless live literals
 * are enabled, in which case the value is read from a lazily created live literal state.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/pie/src/main/java/com/github/melnenia/charts/piechart/PieChartUtils.kt")
object `LiveLiterals$PieChartUtilsKt` {
    private var `State$Float$$this$call_times$$this$call_div$fun_calculateAngle$class_PieChartUtils`: State<Float>? = null
    private var `Float$$this$call_times$$this$call_div$fun_calculateAngle$class_PieChartUtils`: Float = 360.0f

    /**
     * With the 360.0f default and a value of 25 out of a total of 90, 360 * 25 / 90 gives 100
     * degrees; a different value set through the State changes the result, e.g. 180f gives 50.
     */
    @LiveLiteralInfo(key = "Float\$\$this\$call-times\$\$this\$call-div\$fun-calculateAngle\$class-PieChartUtils", offset = 189)
    fun `Float$$this$call_times$$this$call_div$fun_calculateAngle$class_PieChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$$this$call_times$$this$call_div$fun_calculateAngle$class_PieChartUtils`
        }
        var state = `State$Float$$this$call_times$$this$call_div$fun_calculateAngle$class_PieChartUtils`
        if (state == null) {
            state = liveLiteral(
                "Float\$\$this\$call-times\$\$this\$call-div\$fun-calculateAngle\$class-PieChartUtils",
                `Float$$this$call_times$$this$call_div$fun_calculateAngle$class_PieChartUtils`
            )
            `State$Float$$this$call_times$$this$call_div$fun_calculateAngle$class_PieChartUtils` = state
        }
        return state.value
    }
}
