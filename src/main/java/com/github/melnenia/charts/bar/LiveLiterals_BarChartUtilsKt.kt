/*
 * Holds six values used under BarChartUtils keys: five Floats and one Int. Each value has a plain
 * fallback, a nullable State cache and an accessor. An accessor checks isLiveLiteralsEnabled on
 * every call. When the flag is false it returns the fallback. When it is true it returns the value
 * of a State that it creates once through liveLiteral, seeded with the fallback and keyed by the
 * string in its annotation. No accessor reads another's fields, so the values can be changed one
 * at a time.
 */
package com.github.melnenia.charts.bar

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literals of BarChartUtils.kt; while live literals are enabled each value is served from an editable State.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/bar/src/main/java/com/github/melnenia/charts/bar/BarChartUtils.kt")
object `LiveLiterals$BarChartUtilsKt` {

    /**
     * Fallback 10f for the times key inside the yAxisRight minOf. It is returned directly while
     * the flag is off.
     */
    private var Float_arg_0_call_times___this_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils: Float =
        10f

    /**
     * Fallback 100f for the div key inside the same minOf. It is separate from the 10f times key,
     * so each can be changed alone.
     */
    private var Float_arg_0_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils: Float =
        100f

    /**
     * Fallback 50, the only Int here, so its accessor and State are typed Int rather than Float.
     */
    private var Int___this_call__get_dp____this_call_toPx_arg_0_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils: Int =
        50

    /**
     * Fallback 0.2f for the offsetOfBar times key.
     */
    private var Float_arg_0_call_times_val_offsetOfBar_fun_forEachWithArea_class_BarChartUtils: Float =
        0.2f

    /**
     * Fallback 0f for the barDrawableArea key.
     */
    private var Float_arg_1_call__init__fun_barDrawableArea_class_BarChartUtils: Float = 0f

    /**
     * Fallback 0f for the init key inside axisAreas. It is kept apart from the barDrawableArea 0f
     * even though the values are equal.
     */
    private var Float_arg_0_call__init__arg_1_call__init__fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils: Float =
        0f

    /**
     * From here on, each field caches one key's State. It stays null until the owning accessor
     * runs with the flag on.
     */
    private var State_Float_arg_0_call_times_val_offsetOfBar_fun_forEachWithArea_class_BarChartUtils: State<Float>? =
        null

    private var State_Float_arg_0_call_times___this_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils: State<Float>? =
        null

    private var State_Float_arg_0_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils: State<Float>? =
        null

    /**
     * The Int cache holds a State of Int, so a value written under its key must be an Int for the
     * read to give 50's replacement.
     */
    private var State_Int___this_call__get_dp____this_call_toPx_arg_0_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils: State<Int>? =
        null

    /**
     * Cache for the barDrawableArea key. Once filled, it is never cleared by any code here.
     */
    private var State_Float_arg_1_call__init__fun_barDrawableArea_class_BarChartUtils: State<Float>? =
        null

    private var State_Float_arg_0_call__init__arg_1_call__init__fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils: State<Float>? =
        null

    /**
     * Serves the times key. With the flag off, it returns 10f. With the flag on, the first call
     * has liveLiteral build a State seeded with 10f and stores it, and later calls return its
     * value, for example 20f if the State under that key has been set to 20f.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-0\$call-times\$\$this\$call-div\$arg-1\$call-minOf\$val-yAxisRight\$fun-\$anonymous\$\$arg-1\$call-with\$fun-axisAreas\$class-BarChartUtils",
        offset = 714
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_0$call_times$$this$call_div$arg_1$call_minOf$val_yAxisRight$fun_$anonymous$$arg_1$call_with$fun_axisAreas$class_BarChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_arg_0_call_times___this_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
        }
        val state = State_Float_arg_0_call_times___this_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
            ?: liveLiteral(
                "Float\$arg-0\$call-times\$\$this\$call-div\$arg-1\$call-minOf\$val-yAxisRight\$fun-\$anonymous\$\$arg-1\$call-with\$fun-axisAreas\$class-BarChartUtils",
                Float_arg_0_call_times___this_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
            ).also {
                // The cache is written only when it was null, so the State made on the first
                // enabled call is the one read afterwards.
                State_Float_arg_0_call_times___this_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils =
                    it
            }
        return state.value
    }

    /**
     * Serves the div key, 100f by default, through the same disabled return or cached State read.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-0\$call-div\$arg-1\$call-minOf\$val-yAxisRight\$fun-\$anonymous\$\$arg-1\$call-with\$fun-axisAreas\$class-BarChartUtils",
        offset = 720
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_0$call_div$arg_1$call_minOf$val_yAxisRight$fun_$anonymous$$arg_1$call_with$fun_axisAreas$class_BarChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_arg_0_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
        }
        val state = State_Float_arg_0_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
            ?: liveLiteral(
                "Float\$arg-0\$call-div\$arg-1\$call-minOf\$val-yAxisRight\$fun-\$anonymous\$\$arg-1\$call-with\$fun-axisAreas\$class-BarChartUtils",
                Float_arg_0_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
            ).also {
                State_Float_arg_0_call_div_arg_1_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils =
                    it
            }
        return state.value
    }

    /**
     * Serves the Int key, 50 by default. Its key string has two escaped runs of $ signs that must
     * stay identical to the annotation.
     */
    @LiveLiteralInfo(
        key = "Int\$\$\$this\$call-\$get-dp\$\$\$\$this\$call-toPx\$arg-0\$call-minOf\$val-yAxisRight\$fun-\$anonymous\$\$arg-1\$call-with\$fun-axisAreas\$class-BarChartUtils",
        offset = 687
    )
    @Suppress("PrivatePropertyName")
    fun `Int$$$this$call_$get_dp$$$$this$call_toPx$arg_0$call_minOf$val_yAxisRight$fun_$anonymous$$arg_1$call_with$fun_axisAreas$class_BarChartUtils`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int___this_call__get_dp____this_call_toPx_arg_0_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
        }
        val state = State_Int___this_call__get_dp____this_call_toPx_arg_0_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
            ?: liveLiteral(
                "Int\$\$\$this\$call-\$get-dp\$\$\$\$this\$call-toPx\$arg-0\$call-minOf\$val-yAxisRight\$fun-\$anonymous\$\$arg-1\$call-with\$fun-axisAreas\$class-BarChartUtils",
                Int___this_call__get_dp____this_call_toPx_arg_0_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
            ).also {
                State_Int___this_call__get_dp____this_call_toPx_arg_0_call_minOf_val_yAxisRight_fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils =
                    it
            }
        // Returns the State's Int value. A change under this key does not alter the fallback
        // field.
        return state.value
    }

    /**
     * Serves the barDrawableArea key, 0f by default.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-1\$call-\$init\$\$fun-barDrawableArea\$class-BarChartUtils",
        offset = 1145
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_1$call_$init$$fun_barDrawableArea$class_BarChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_arg_1_call__init__fun_barDrawableArea_class_BarChartUtils
        }
        val state = State_Float_arg_1_call__init__fun_barDrawableArea_class_BarChartUtils
            ?: liveLiteral(
                "Float\$arg-1\$call-\$init\$\$fun-barDrawableArea\$class-BarChartUtils",
                Float_arg_1_call__init__fun_barDrawableArea_class_BarChartUtils
            ).also {
                State_Float_arg_1_call__init__fun_barDrawableArea_class_BarChartUtils =
                    it
            }
        return state.value
    }

    /**
     * Serves the offsetOfBar key. With the flag off, it returns 0.2f. With the flag on, it returns
     * the State's value, starting at 0.2f.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-0\$call-times\$val-offsetOfBar\$fun-forEachWithArea\$class-BarChartUtils",
        offset = 1552
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_0$call_times$val_offsetOfBar$fun_forEachWithArea$class_BarChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_arg_0_call_times_val_offsetOfBar_fun_forEachWithArea_class_BarChartUtils
        }
        val state = State_Float_arg_0_call_times_val_offsetOfBar_fun_forEachWithArea_class_BarChartUtils
            ?: liveLiteral(
                "Float\$arg-0\$call-times\$val-offsetOfBar\$fun-forEachWithArea\$class-BarChartUtils",
                Float_arg_0_call_times_val_offsetOfBar_fun_forEachWithArea_class_BarChartUtils
            ).also {
                State_Float_arg_0_call_times_val_offsetOfBar_fun_forEachWithArea_class_BarChartUtils =
                    it
            }
        return state.value
    }

    /**
     * Serves the axisAreas init key, 0f by default, the last accessor in this object.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-0\$call-\$init\$\$arg-1\$call-\$init\$\$fun-\$anonymous\$\$arg-1\$call-with\$fun-axisAreas\$class-BarChartUtils",
        offset = 993
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_0$call_$init$$arg_1$call_$init$$fun_$anonymous$$arg_1$call_with$fun_axisAreas$class_BarChartUtils`(): Float {
        // Checked at each call, so switching the flag off makes this accessor return the 0f field
        // even if a State was made earlier.
        if (!isLiveLiteralsEnabled) {
            return Float_arg_0_call__init__arg_1_call__init__fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
        }
        val state = State_Float_arg_0_call__init__arg_1_call__init__fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
            ?: liveLiteral(
                "Float\$arg-0\$call-\$init\$\$arg-1\$call-\$init\$\$fun-\$anonymous\$\$arg-1\$call-with\$fun-axisAreas\$class-BarChartUtils",
                Float_arg_0_call__init__arg_1_call__init__fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils
            ).also {
                State_Float_arg_0_call__init__arg_1_call__init__fun__anonymous__arg_1_call_with_fun_axisAreas_class_BarChartUtils =
                    it
            }
        // Reading value during composition records the read, so changing this State can make the
        // reading code recompose.
        return state.value
    }
}
