/*
 * Serves ten literal values (six Int, three Float, one String) through one accessor each,
 * switching on the Compose runtime flag isLiveLiteralsEnabled. When the flag is off, an accessor
 * returns its private field as is. When it is on, the accessor first reuses its cached State, or
 * on first use asks liveLiteral for the State kept under a fixed key, seeded with the field, then
 * returns that State's current value. Each accessor touches only its own field pair, so no call
 * order is needed between them.
 */
package com.github.melnenia.charts.bar.renderer.yaxis

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Each accessor returns the plain literal, or its editable state once live literals are enabled.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/bar/src/main/java/com/github/melnenia/charts/bar/renderer/yaxis/SimpleYAxisDrawer.kt")
object `LiveLiterals$SimpleYAxisDrawerKt` {

    /**
     * The private literal fields give the value returned while live literals are off. When they
     * are on, each field only seeds its State the first time liveLiteral is called for that key.
     */
    private var `Int$class-SimpleYAxisDrawer` = 8

    private var `Int$param-labelRatio$class-SimpleYAxisDrawer` = 3

    /**
     * As a format pattern, "%.1f" keeps one digit after the decimal point, so 12.345 becomes
     * "12.3" under a locale that uses a dot separator.
     */
    private var `String$$$this$call-format$fun-$anonymous$$param-labelValueFormatter$class-SimpleYAxisDrawer` = "%.1f"

    private var `Int$$$this$call-$get-dp$$param-axisLineThickness$class-SimpleYAxisDrawer` = 1

    /**
     * This 2f and the two 2f fields in the loop keys below hold equal values but sit under
     * distinct keys, so changing one through its State leaves the other two at 2f.
     */
    private var `Float$arg-0$call-div$arg-0$call-minus$val-x$fun-$anonymous$$arg-1$call-with$fun-drawAxisLine$class-SimpleYAxisDrawer` = 2f

    private var `Int$arg-1$call-max$val-labelCount$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer` = 2

    private var `Int$$$this$call-$get-sp$$param-labelTextSize$class-SimpleYAxisDrawer` = 12

    private var `Float$arg-0$call-div$arg-0$call-minus$val-x$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer` = 2f

    private var `Float$arg-0$call-div$arg-0$call-plus$val-y$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer` = 2f

    /**
     * The literal 0 here is used just like the others: returned as is when disabled, and the
     * starting value of textBoundsArgState when enabled.
     */
    private var `Int$arg-1$call-getTextBounds$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer` =
        0
    /**
     * Each nullable State cache belongs to exactly one accessor below. Null means that accessor
     * has not yet run while live literals were enabled; once set, the field is not cleared by any
     * code here.
     */
    private var textBoundsArgState: State<Int>? = null
    private var labelXOffsetFactorBodyState: State<Float>? = null
    private var axisLineXOffsetFactorState: State<Float>? = null
    private var labelYOffsetFactorBodyState: State<Float>? = null
    private var defaultPaddingState: State<Int>? = null
    private var labelRatioState: State<Int>? = null
    private var maxLabelCountState: State<Int>? = null
    private var labelTextSizeSpState: State<Int>? = null
    private var axisLineThicknessDpState: State<Int>? = null
    private var labelValueFormatState: State<String>? = null

    @LiveLiteralInfo(key = "Int\$arg-1\$call-getTextBounds\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer", offset = 2658)
    fun `Int$arg_1$call_getTextBounds$body$loop$fun_$anonymous$$arg_1$call_with$fun_drawAxisLabels$class_SimpleYAxisDrawer`(): Int {
        // The flag is checked before the cache is touched, so while live literals are off no State
        // is ever requested and the field value 0 comes back on every call.
        if (!isLiveLiteralsEnabled) {
            return `Int$arg-1$call-getTextBounds$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer`
        }
        var state = textBoundsArgState
        // On the first enabled call, liveLiteral gets the same key string as the annotation above,
        // along with the field value as the initial value. Caching the result means later calls
        // skip the key lookup.
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-getTextBounds\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer",
                `Int$arg-1$call-getTextBounds$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer`
            )
            textBoundsArgState = state
        }
        // The value is read from the State on each call rather than copied once, so a later change
        // made to the State under this key shows on the next call.
        return state.value
    }

    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-0\$call-minus\$val-x\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer", offset = 2615)
    fun `Float$arg_0$call_div$arg_0$call_minus$val_x$body$loop$fun_$anonymous$$arg_1$call_with$fun_drawAxisLabels$class_SimpleYAxisDrawer`(): Float {
        // Disabled path: returns the field, 2f.
        if (!isLiveLiteralsEnabled) {
            return `Float$arg-0$call-div$arg-0$call-minus$val-x$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer`
        }
        var state = labelXOffsetFactorBodyState
        // The key passed here must match the annotation key exactly. A mismatch would create a
        // State under a different key than the one the annotation reports.
        if (state == null) {
            state = liveLiteral(
                "Float\$arg-0\$call-div\$arg-0\$call-minus\$val-x\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer",
                `Float$arg-0$call-div$arg-0$call-minus$val-x$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer`
            )
            labelXOffsetFactorBodyState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-0\$call-minus\$val-x\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLine\$class-SimpleYAxisDrawer", offset = 1619)
    fun `Float$arg_0$call_div$arg_0$call_minus$val_x$fun_$anonymous$$arg_1$call_with$fun_drawAxisLine$class_SimpleYAxisDrawer`(): Float {
        // When disabled, this returns 2f from the drawAxisLine-keyed field, independent of the two
        // loop-keyed 2f fields.
        if (!isLiveLiteralsEnabled) {
            return `Float$arg-0$call-div$arg-0$call-minus$val-x$fun-$anonymous$$arg-1$call-with$fun-drawAxisLine$class-SimpleYAxisDrawer`
        }
        var state = axisLineXOffsetFactorState
        // Lazily creates and caches axisLineXOffsetFactorState, seeded with 2f, on the first
        // enabled call only.
        if (state == null) {
            state = liveLiteral(
                "Float\$arg-0\$call-div\$arg-0\$call-minus\$val-x\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLine\$class-SimpleYAxisDrawer",
                `Float$arg-0$call-div$arg-0$call-minus$val-x$fun-$anonymous$$arg-1$call-with$fun-drawAxisLine$class-SimpleYAxisDrawer`
            )
            axisLineXOffsetFactorState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-0\$call-plus\$val-y\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer", offset = 2790)
    fun `Float$arg_0$call_div$arg_0$call_plus$val_y$body$loop$fun_$anonymous$$arg_1$call_with$fun_drawAxisLabels$class_SimpleYAxisDrawer`(): Float {
        // Disabled path: returns 2f from the field whose key mentions plus and y, not the minus
        // and x one above.
        if (!isLiveLiteralsEnabled) {
            return `Float$arg-0$call-div$arg-0$call-plus$val-y$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer`
        }
        var state = labelYOffsetFactorBodyState
        // The first enabled call seeds labelYOffsetFactorBodyState with 2f; every later call
        // returns the cached State's value.
        if (state == null) {
            state = liveLiteral(
                "Float\$arg-0\$call-div\$arg-0\$call-plus\$val-y\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer",
                `Float$arg-0$call-div$arg-0$call-plus$val-y$body$loop$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer`
            )
            labelYOffsetFactorBodyState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "Int\$class-SimpleYAxisDrawer", offset = -1)
    fun `Int$class_SimpleYAxisDrawer`(): Int {
        // Disabled path: returns 8. Unlike the other accessors, this key carries only the class
        // part, and its annotation gives an offset of -1.
        if (!isLiveLiteralsEnabled) {
            return `Int$class-SimpleYAxisDrawer`
        }
        var state = defaultPaddingState
        // The short key "Int$class-SimpleYAxisDrawer" is passed here and must stay identical to
        // the annotation key for the State to line up.
        if (state == null) {
            state = liveLiteral("Int\$class-SimpleYAxisDrawer", `Int$class-SimpleYAxisDrawer`)
            defaultPaddingState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "Int\$param-labelRatio\$class-SimpleYAxisDrawer", offset = 886)
    fun `Int$param_labelRatio$class_SimpleYAxisDrawer`(): Int {
        // Disabled path: returns 3.
        if (!isLiveLiteralsEnabled) {
            return `Int$param-labelRatio$class-SimpleYAxisDrawer`
        }
        var state = labelRatioState
        // First enabled call: labelRatioState becomes a State starting at 3; every call after that
        // reads its value.
        if (state == null) {
            state = liveLiteral(
                "Int\$param-labelRatio\$class-SimpleYAxisDrawer",
                `Int$param-labelRatio$class-SimpleYAxisDrawer`
            )
            labelRatioState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "Int\$arg-1\$call-max\$val-labelCount\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer", offset = 2376)
    fun `Int$arg_1$call_max$val_labelCount$fun_$anonymous$$arg_1$call_with$fun_drawAxisLabels$class_SimpleYAxisDrawer`(): Int {
        // Disabled path: returns 2, the field whose key names a max call and labelCount.
        if (!isLiveLiteralsEnabled) {
            return `Int$arg-1$call-max$val-labelCount$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer`
        }
        var state = maxLabelCountState
        // Caches the State for the max-call literal, seeded with 2, so its value can differ from
        // the three 2f Float literals.
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-1\$call-max\$val-labelCount\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer",
                `Int$arg-1$call-max$val-labelCount$fun-$anonymous$$arg-1$call-with$fun-drawAxisLabels$class-SimpleYAxisDrawer`
            )
            maxLabelCountState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-sp\$\$param-labelTextSize\$class-SimpleYAxisDrawer", offset = 796)
    fun `Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleYAxisDrawer`(): Int {
        // Disabled path: returns the Int 12. The key mentions sp, but the value leaves here as a
        // plain Int.
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call-$get-sp$$param-labelTextSize$class-SimpleYAxisDrawer`
        }
        var state = labelTextSizeSpState
        // First enabled call seeds labelTextSizeSpState with 12.
        if (state == null) {
            state = liveLiteral(
                "Int\$\$\$this\$call-\$get-sp\$\$param-labelTextSize\$class-SimpleYAxisDrawer",
                `Int$$$this$call-$get-sp$$param-labelTextSize$class-SimpleYAxisDrawer`
            )
            labelTextSizeSpState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-axisLineThickness\$class-SimpleYAxisDrawer", offset = 1014)
    fun `Int$$$this$call_$get_dp$$param_axisLineThickness$class_SimpleYAxisDrawer`(): Int {
        // Disabled path: returns the Int 1 from the dp-keyed field.
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call-$get-dp$$param-axisLineThickness$class-SimpleYAxisDrawer`
        }
        var state = axisLineThicknessDpState
        // First enabled call seeds axisLineThicknessDpState with 1 and caches it.
        if (state == null) {
            state = liveLiteral(
                "Int\$\$\$this\$call-\$get-dp\$\$param-axisLineThickness\$class-SimpleYAxisDrawer",
                `Int$$$this$call-$get-dp$$param-axisLineThickness$class-SimpleYAxisDrawer`
            )
            axisLineThicknessDpState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "String\$\$\$this\$call-format\$fun-\$anonymous\$\$param-labelValueFormatter\$class-SimpleYAxisDrawer", offset = 953)
    fun `String$$$this$call_format$fun_$anonymous$$param_labelValueFormatter$class_SimpleYAxisDrawer`(): String {
        // Disabled path: returns the pattern string "%.1f" itself, not a formatted number.
        if (!isLiveLiteralsEnabled) {
            return `String$$$this$call-format$fun-$anonymous$$param-labelValueFormatter$class-SimpleYAxisDrawer`
        }
        var state = labelValueFormatState
        // First enabled call seeds labelValueFormatState with "%.1f". A value later set through
        // this State takes the pattern's place in what the accessor returns.
        if (state == null) {
            state = liveLiteral(
                "String\$\$\$this\$call-format\$fun-\$anonymous\$\$param-labelValueFormatter\$class-SimpleYAxisDrawer",
                `String$$$this$call-format$fun-$anonymous$$param-labelValueFormatter$class-SimpleYAxisDrawer`
            )
            labelValueFormatState = state
        }
        return state.value
    }
}
