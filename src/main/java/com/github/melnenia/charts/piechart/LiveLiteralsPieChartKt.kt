/*
 * Keeps six Float constants for the pie chart's composables in one singleton: three preview slice
 * values, the start and target of a transition progress animation, and a starting arc angle for
 * drawing. Each constant is a plain default paired with a nullable State cache; an accessor
 * returns the default while isLiveLiteralsEnabled is off, and otherwise builds the State through
 * liveLiteral once, caches it and reads it on every later call. The keys name the call chain where
 * each value sits; the three PieChartPreview keys differ only by the slice index 0, 1 or 2.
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
 * Literal holders for PieChart.kt: each accessor returns the compiled value unless live literals
 * are enabled, in which case the value is read from a lazily created live literal state.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/pie/src/main/java/com/github/melnenia/charts/piechart/PieChart.kt")
object `LiveLiterals$PieChartKt` {
    /**
     * Both start at 0f: the initial value of the transitionProgress Animatable and a local
     * startArc inside DrawChart's canvas drawing.
     */
    private var `Float$arg_0$call_Animatable$fun_$anonymous$$arg_1$call_remember$val_transitionProgress$fun_PieChart`: Float = 0f
    private var `Float$val_startArc$fun_$anonymous$$arg_0$call_drawIntoCanvas$fun_$anonymous$$arg_1$call_Canvas$fun_DrawChart`: Float = 0f
    /**
     * Cache slots, null until each accessor first runs with live literals on; each accessor writes
     * only its own slot.
     */
    private var `State$Float$arg_0$call_$init$$0$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`: State<Float>? = null
    private var `State$Float$arg_0$call_$init$$1$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`: State<Float>? = null
    private var `State$Float$arg_0$call_$init$$2$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`: State<Float>? = null
    private var `State$Float$arg_0$call_Animatable$fun_$anonymous$$arg_1$call_remember$val_transitionProgress$fun_PieChart`: State<Float>? = null
    private var `State$Float$arg_0$call_animateTo$fun_$anonymous$$arg_1$call_LaunchedEffect$fun_PieChart`: State<Float>? = null
    private var `State$Float$val_startArc$fun_$anonymous$$arg_0$call_drawIntoCanvas$fun_$anonymous$$arg_1$call_Canvas$fun_DrawChart`: State<Float>? = null
    /**
     * Target of animateTo inside a LaunchedEffect, 1.0f, so with the 0f start above the progress
     * runs from 0f up to 1f.
     */
    private var `Float$arg_0$call_animateTo$fun_$anonymous$$arg_1$call_LaunchedEffect$fun_PieChart`: Float = 1.0f
    /**
     * Preview slice values 25, 42 and 23, total 90; taken as shares of 360 degrees they come to
     * 100, 168 and 92, which sum back to 360.
     */
    private var `Float$arg_0$call_$init$$0$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`: Float = 25.0f
    private var `Float$arg_0$call_$init$$1$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`: Float = 42.0f
    private var `Float$arg_0$call_$init$$2$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`: Float = 23.0f

    /**
     * First preview value, 25f; the three preview keys share everything but the index after init,
     * so each value gets its own State.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-\$init\$\$0\$vararg\$arg-0\$call-listOf\$arg-0\$call-\$init\$\$arg-0\$call-PieChart\$fun-PieChartPreview", offset = 2304)
    fun `Float$arg_0$call_$init$$0$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_$init$$0$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
        }
        var state = `State$Float$arg_0$call_$init$$0$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
        if (state == null) {
            state = liveLiteral(
                "Float\$arg-0\$call-\$init\$\$0\$vararg\$arg-0\$call-listOf\$arg-0\$call-\$init\$\$arg-0\$call-PieChart\$fun-PieChartPreview",
                `Float$arg_0$call_$init$$0$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
            )
            `State$Float$arg_0$call_$init$$0$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview` = state
        }
        return state.value
    }

    /**
     * Second preview value, 42f, the largest of the three at 42 of 90, about 47 percent.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-\$init\$\$1\$vararg\$arg-0\$call-listOf\$arg-0\$call-\$init\$\$arg-0\$call-PieChart\$fun-PieChartPreview", offset = 2346)
    fun `Float$arg_0$call_$init$$1$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_$init$$1$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
        }
        var state = `State$Float$arg_0$call_$init$$1$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
        if (state == null) {
            state = liveLiteral(
                "Float\$arg-0\$call-\$init\$\$1\$vararg\$arg-0\$call-listOf\$arg-0\$call-\$init\$\$arg-0\$call-PieChart\$fun-PieChartPreview",
                `Float$arg_0$call_$init$$1$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
            )
            `State$Float$arg_0$call_$init$$1$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview` = state
        }
        return state.value
    }

    /**
     * Third preview value, 23f; together with 25 and 42 it makes the preview total of 90.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-\$init\$\$2\$vararg\$arg-0\$call-listOf\$arg-0\$call-\$init\$\$arg-0\$call-PieChart\$fun-PieChartPreview", offset = 2389)
    fun `Float$arg_0$call_$init$$2$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_$init$$2$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
        }
        var state = `State$Float$arg_0$call_$init$$2$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
        if (state == null) {
            state = liveLiteral(
                "Float\$arg-0\$call-\$init\$\$2\$vararg\$arg-0\$call-listOf\$arg-0\$call-\$init\$\$arg-0\$call-PieChart\$fun-PieChartPreview",
                `Float$arg_0$call_$init$$2$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview`
            )
            `State$Float$arg_0$call_$init$$2$vararg$arg_0$call_listOf$arg_0$call_$init$$arg_0$call_PieChart$fun_PieChartPreview` = state
        }
        return state.value
    }

    /**
     * Start of transitionProgress, 0f; its key places it as the first argument of Animatable
     * inside a remember block.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-Animatable\$fun-\$anonymous\$\$arg-1\$call-remember\$val-transitionProgress\$fun-PieChart", offset = 1123)
    fun `Float$arg_0$call_Animatable$fun_$anonymous$$arg_1$call_remember$val_transitionProgress$fun_PieChart`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_Animatable$fun_$anonymous$$arg_1$call_remember$val_transitionProgress$fun_PieChart`
        }
        var state = `State$Float$arg_0$call_Animatable$fun_$anonymous$$arg_1$call_remember$val_transitionProgress$fun_PieChart`
        if (state == null) {
            state = liveLiteral(
                "Float\$arg-0\$call-Animatable\$fun-\$anonymous\$\$arg-1\$call-remember\$val-transitionProgress\$fun-PieChart",
                `Float$arg_0$call_Animatable$fun_$anonymous$$arg_1$call_remember$val_transitionProgress$fun_PieChart`
            )
            `State$Float$arg_0$call_Animatable$fun_$anonymous$$arg_1$call_remember$val_transitionProgress$fun_PieChart` = state
        }
        return state.value
    }

    /**
     * Target value, 1.0f, that its key places as the first argument of animateTo inside a
     * LaunchedEffect.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-animateTo\$fun-\$anonymous\$\$arg-1\$call-LaunchedEffect\$fun-PieChart", offset = 1268)
    fun `Float$arg_0$call_animateTo$fun_$anonymous$$arg_1$call_LaunchedEffect$fun_PieChart`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_animateTo$fun_$anonymous$$arg_1$call_LaunchedEffect$fun_PieChart`
        }
        var state = `State$Float$arg_0$call_animateTo$fun_$anonymous$$arg_1$call_LaunchedEffect$fun_PieChart`
        if (state == null) {
            state = liveLiteral(
                "Float\$arg-0\$call-animateTo\$fun-\$anonymous\$\$arg-1\$call-LaunchedEffect\$fun-PieChart",
                `Float$arg_0$call_animateTo$fun_$anonymous$$arg_1$call_LaunchedEffect$fun_PieChart`
            )
            `State$Float$arg_0$call_animateTo$fun_$anonymous$$arg_1$call_LaunchedEffect$fun_PieChart` = state
        }
        return state.value
    }

    /**
     * Starting angle for the arcs in DrawChart, 0f by default; typed Float, so a value such as
     * 90.5f set through the State keeps its fraction.
     */
    @LiveLiteralInfo(key = "Float\$val-startArc\$fun-\$anonymous\$\$arg-0\$call-drawIntoCanvas\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-DrawChart", offset = 1714)
    fun `Float$val_startArc$fun_$anonymous$$arg_0$call_drawIntoCanvas$fun_$anonymous$$arg_1$call_Canvas$fun_DrawChart`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$val_startArc$fun_$anonymous$$arg_0$call_drawIntoCanvas$fun_$anonymous$$arg_1$call_Canvas$fun_DrawChart`
        }
        var state = `State$Float$val_startArc$fun_$anonymous$$arg_0$call_drawIntoCanvas$fun_$anonymous$$arg_1$call_Canvas$fun_DrawChart`
        if (state == null) {
            state = liveLiteral(
                "Float\$val-startArc\$fun-\$anonymous\$\$arg-0\$call-drawIntoCanvas\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-DrawChart",
                `Float$val_startArc$fun_$anonymous$$arg_0$call_drawIntoCanvas$fun_$anonymous$$arg_1$call_Canvas$fun_DrawChart`
            )
            `State$Float$val_startArc$fun_$anonymous$$arg_0$call_drawIntoCanvas$fun_$anonymous$$arg_1$call_Canvas$fun_DrawChart` = state
        }
        return state.value
    }
}
