/*
 * Keeps the constants used by PieChartData and its nested Slice class in one singleton, twenty-one
 * in all, each as a plain default paired with a nullable State cache. An accessor returns the
 * default while isLiveLiteralsEnabled is off; once it is on, the first call builds a State through
 * liveLiteral under the accessor's key and caches it, and later calls read that State. Keys for
 * Slice carry both class names, so a Slice literal and a PieChartData literal in the same role
 * never share a State. Accessors touch only their own pair of fields and can be called in any
 * order.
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
 * Literal holders for PieChartData.kt: each accessor returns the compiled value unless live literals
 * are enabled, in which case the value is read from a lazily created live literal state.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/pie/src/main/java/com/github/melnenia/charts/piechart/PieChartData.kt")
object `LiveLiterals$PieChartDataKt` {
    /**
     * Defaults for later equals branches, all false: when_1 and when_2 for PieChartData and when_1
     * to when_3 for Slice, so Slice has one branch more.
     */
    private var `Boolean$branch$when_1$fun_equals$class_PieChartData`: Boolean = false
    private var `Boolean$branch$when_1$fun_equals$class_Slice$class_PieChartData`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_PieChartData`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_Slice$class_PieChartData`: Boolean = false
    private var `Boolean$branch$when_3$fun_equals$class_Slice$class_PieChartData`: Boolean = false
    /**
     * Float 0f that the key ties to a local named total in PieChartData's totalSize getter.
     */
    private var `Float$val_total$fun_$get_totalSize$$get$val_totalSize$class_PieChartData`: Float = 0f
    /**
     * Slice's class-level Int default is 0, while PieChartData's, further down, is 8.
     */
    private var `Int$class_Slice$class_PieChartData`: Int = 0
    /**
     * Cache slots, one per literal and null until the matching accessor first runs with live
     * literals on; Slice and PieChartData slots for the same role are separate fields.
     */
    private var `State$Boolean$branch$when$fun_equals$class_PieChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when$fun_equals$class_Slice$class_PieChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_PieChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_Slice$class_PieChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_PieChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_Slice$class_PieChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_3$fun_equals$class_Slice$class_PieChartData`: State<Boolean>? = null
    private var `State$Boolean$fun_equals$class_PieChartData`: State<Boolean>? = null
    private var `State$Boolean$fun_equals$class_Slice$class_PieChartData`: State<Boolean>? = null
    private var `State$Float$val_total$fun_$get_totalSize$$get$val_totalSize$class_PieChartData`: State<Float>? = null
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Slice$class_PieChartData`: State<Int>? = null
    private var `State$Int$class_PieChartData`: State<Int>? = null
    private var `State$Int$class_Slice$class_PieChartData`: State<Int>? = null
    private var `State$String$0$str$fun_toString$class_PieChartData`: State<String>? = null
    private var `State$String$0$str$fun_toString$class_Slice$class_PieChartData`: State<String>? = null
    private var `State$String$1$str$fun_toString$class_PieChartData`: State<String>? = null
    private var `State$String$1$str$fun_toString$class_Slice$class_PieChartData`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_PieChartData`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_Slice$class_PieChartData`: State<String>? = null
    private var `State$String$4$str$fun_toString$class_Slice$class_PieChartData`: State<String>? = null
    private var `State$String$6$str$fun_toString$class_Slice$class_PieChartData`: State<String>? = null
    /**
     * Slice toString fragments at indexes 0, 1, 3, 4 and 6; in order they spell Slice(value=,
     * color=), with no literal at indexes 2 and 5.
     */
    private var `String$0$str$fun_toString$class_Slice$class_PieChartData`: String = "Slice("
    private var `String$1$str$fun_toString$class_Slice$class_PieChartData`: String = "value="
    private var `String$3$str$fun_toString$class_Slice$class_PieChartData`: String = ", "
    private var `String$4$str$fun_toString$class_Slice$class_PieChartData`: String = "color="
    private var `String$6$str$fun_toString$class_Slice$class_PieChartData`: String = ")"
    /**
     * Multiplier 31 for Slice's hashCode, placed by its key as the argument of a times call
     * feeding a plus; with field hashes 10 and 3 the result would be 10 * 31 + 3 = 313.
     * PieChartData has no such multiplier in this object.
     */
    private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Slice$class_PieChartData`: Int = 31
    /**
     * Slice's first equals branch and overall equals result both default to true, unlike its three
     * later branches.
     */
    private var `Boolean$branch$when$fun_equals$class_Slice$class_PieChartData`: Boolean = true
    private var `Boolean$fun_equals$class_Slice$class_PieChartData`: Boolean = true
    /**
     * PieChartData toString fragments at indexes 0, 1 and 3, spelling PieChartData(slices=) with
     * no literal at index 2.
     */
    private var `String$0$str$fun_toString$class_PieChartData`: String = "PieChartData("
    private var `String$1$str$fun_toString$class_PieChartData`: String = "slices="
    private var `String$3$str$fun_toString$class_PieChartData`: String = ")"
    /**
     * PieChartData's first equals branch and overall equals result both default to true.
     */
    private var `Boolean$branch$when$fun_equals$class_PieChartData`: Boolean = true
    private var `Boolean$fun_equals$class_PieChartData`: Boolean = true
    /**
     * PieChartData's class-level Int default of 8.
     */
    private var `Int$class_PieChartData`: Int = 8

    /**
     * First PieChartData equals branch, true by default. As in every accessor here, the local copy
     * of the cache lets Kotlin smart-cast it after the null check, and the key writes $ as \$ so
     * it is not read as a string template.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-PieChartData", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_PieChartData`(): Boolean {
        // While the flag is off this returns at once and the cache slot stays null, so no State
        // exists for a literal that has only been read with live literals off.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$fun_equals$class_PieChartData`
        }
        var state = `State$Boolean$branch$when$fun_equals$class_PieChartData`
        if (state == null) {
            // The plain default is used only here, to seed the State; from then on the cached
            // State alone decides what the accessor returns.
            state = liveLiteral(
                "Boolean\$branch\$when\$fun-equals\$class-PieChartData",
                `Boolean$branch$when$fun_equals$class_PieChartData`
            )
            `State$Boolean$branch$when$fun_equals$class_PieChartData` = state
        }
        // Reading value on each call returns the latest value held by the State, and within
        // composition the read is tracked by Compose snapshots.
        return state.value
    }

    /**
     * First Slice equals branch, true by default; the key puts class-Slice before
     * class-PieChartData, naming the nested class first.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-Slice\$class-PieChartData", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_Slice$class_PieChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$fun_equals$class_Slice$class_PieChartData`
        }
        var state = `State$Boolean$branch$when$fun_equals$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when\$fun-equals\$class-Slice\$class-PieChartData",
                `Boolean$branch$when$fun_equals$class_Slice$class_PieChartData`
            )
            `State$Boolean$branch$when$fun_equals$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Second PieChartData equals branch, false by default.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-PieChartData", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_PieChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_PieChartData`
        }
        var state = `State$Boolean$branch$when_1$fun_equals$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-1\$fun-equals\$class-PieChartData",
                `Boolean$branch$when_1$fun_equals$class_PieChartData`
            )
            `State$Boolean$branch$when_1$fun_equals$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Second Slice equals branch, false by default; its slot is distinct from the PieChartData one
     * above even though the roles match.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-Slice\$class-PieChartData", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_Slice$class_PieChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_Slice$class_PieChartData`
        }
        var state = `State$Boolean$branch$when_1$fun_equals$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-1\$fun-equals\$class-Slice\$class-PieChartData",
                `Boolean$branch$when_1$fun_equals$class_Slice$class_PieChartData`
            )
            `State$Boolean$branch$when_1$fun_equals$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Third PieChartData equals branch, false by default and the last branch literal for that
     * class.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-PieChartData", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_PieChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_PieChartData`
        }
        var state = `State$Boolean$branch$when_2$fun_equals$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-2\$fun-equals\$class-PieChartData",
                `Boolean$branch$when_2$fun_equals$class_PieChartData`
            )
            `State$Boolean$branch$when_2$fun_equals$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Third Slice equals branch, false by default.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-Slice\$class-PieChartData", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_Slice$class_PieChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_Slice$class_PieChartData`
        }
        var state = `State$Boolean$branch$when_2$fun_equals$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-2\$fun-equals\$class-Slice\$class-PieChartData",
                `Boolean$branch$when_2$fun_equals$class_Slice$class_PieChartData`
            )
            `State$Boolean$branch$when_2$fun_equals$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Fourth Slice equals branch, false by default; PieChartData has no counterpart in this
     * object.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-Slice\$class-PieChartData", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_Slice$class_PieChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_3$fun_equals$class_Slice$class_PieChartData`
        }
        var state = `State$Boolean$branch$when_3$fun_equals$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-3\$fun-equals\$class-Slice\$class-PieChartData",
                `Boolean$branch$when_3$fun_equals$class_Slice$class_PieChartData`
            )
            `State$Boolean$branch$when_3$fun_equals$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Overall PieChartData equals result, true by default and keyed without a branch part.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-PieChartData", offset = -2)
    fun `Boolean$fun_equals$class_PieChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_PieChartData`
        }
        var state = `State$Boolean$fun_equals$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$fun-equals\$class-PieChartData",
                `Boolean$fun_equals$class_PieChartData`
            )
            `State$Boolean$fun_equals$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Overall Slice equals result, true by default; its key differs from the PieChartData one only
     * by the added class-Slice part.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-Slice\$class-PieChartData", offset = -2)
    fun `Boolean$fun_equals$class_Slice$class_PieChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_Slice$class_PieChartData`
        }
        var state = `State$Boolean$fun_equals$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$fun-equals\$class-Slice\$class-PieChartData",
                `Boolean$fun_equals$class_Slice$class_PieChartData`
            )
            `State$Boolean$fun_equals$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Seed of the total in the totalSize getter, 0f by default; typed Float, so a value such as
     * 0.5f set through the State keeps its fraction.
     */
    @LiveLiteralInfo(key = "Float\$val-total\$fun-\$get-totalSize\$\$get\$val-totalSize\$class-PieChartData", offset = 203)
    fun `Float$val_total$fun_$get_totalSize$$get$val_totalSize$class_PieChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$val_total$fun_$get_totalSize$$get$val_totalSize$class_PieChartData`
        }
        var state = `State$Float$val_total$fun_$get_totalSize$$get$val_totalSize$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Float\$val-total\$fun-\$get-totalSize\$\$get\$val-totalSize\$class-PieChartData",
                `Float$val_total$fun_$get_totalSize$$get$val_totalSize$class_PieChartData`
            )
            `State$Float$val_total$fun_$get_totalSize$$get$val_totalSize$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Slice hashCode multiplier, 31 by default; a value of 37 set through the State would turn the
     * 313 example into 10 * 37 + 3 = 373.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-Slice\$class-PieChartData", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Slice$class_PieChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Slice$class_PieChartData`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-Slice\$class-PieChartData",
                `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Slice$class_PieChartData`
            )
            `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * PieChartData class-level Int, 8 by default, keyed only by the class name.
     */
    @LiveLiteralInfo(key = "Int\$class-PieChartData", offset = -1)
    fun `Int$class_PieChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_PieChartData`
        }
        var state = `State$Int$class_PieChartData`
        if (state == null) {
            state = liveLiteral("Int\$class-PieChartData", `Int$class_PieChartData`)
            `State$Int$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Slice class-level Int, 0 by default; the key names both classes, so it never collides with
     * the PieChartData one.
     */
    @LiveLiteralInfo(key = "Int\$class-Slice\$class-PieChartData", offset = -1)
    fun `Int$class_Slice$class_PieChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_Slice$class_PieChartData`
        }
        var state = `State$Int$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral("Int\$class-Slice\$class-PieChartData", `Int$class_Slice$class_PieChartData`)
            `State$Int$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Opening PieChartData toString fragment, "PieChartData(" by default.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-PieChartData", offset = -2)
    fun `String$0$str$fun_toString$class_PieChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_PieChartData`
        }
        var state = `State$String$0$str$fun_toString$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "String\$0\$str\$fun-toString\$class-PieChartData",
                `String$0$str$fun_toString$class_PieChartData`
            )
            `State$String$0$str$fun_toString$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Opening Slice toString fragment, "Slice(" by default.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-Slice\$class-PieChartData", offset = -2)
    fun `String$0$str$fun_toString$class_Slice$class_PieChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_Slice$class_PieChartData`
        }
        var state = `State$String$0$str$fun_toString$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "String\$0\$str\$fun-toString\$class-Slice\$class-PieChartData",
                `String$0$str$fun_toString$class_Slice$class_PieChartData`
            )
            `State$String$0$str$fun_toString$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * The "slices=" label at index 1 of PieChartData's fragments.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-PieChartData", offset = -2)
    fun `String$1$str$fun_toString$class_PieChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$1$str$fun_toString$class_PieChartData`
        }
        var state = `State$String$1$str$fun_toString$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "String\$1\$str\$fun-toString\$class-PieChartData",
                `String$1$str$fun_toString$class_PieChartData`
            )
            `State$String$1$str$fun_toString$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * The "value=" label at index 1 of Slice's fragments.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-Slice\$class-PieChartData", offset = -2)
    fun `String$1$str$fun_toString$class_Slice$class_PieChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$1$str$fun_toString$class_Slice$class_PieChartData`
        }
        var state = `State$String$1$str$fun_toString$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "String\$1\$str\$fun-toString\$class-Slice\$class-PieChartData",
                `String$1$str$fun_toString$class_Slice$class_PieChartData`
            )
            `State$String$1$str$fun_toString$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Closing ")" at index 3, the last PieChartData fragment.
     */
    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-PieChartData", offset = -2)
    fun `String$3$str$fun_toString$class_PieChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_PieChartData`
        }
        var state = `State$String$3$str$fun_toString$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-PieChartData",
                `String$3$str$fun_toString$class_PieChartData`
            )
            `State$String$3$str$fun_toString$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Separator ", " at index 3 of Slice's fragments, between the value and color parts.
     */
    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-Slice\$class-PieChartData", offset = -2)
    fun `String$3$str$fun_toString$class_Slice$class_PieChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_Slice$class_PieChartData`
        }
        var state = `State$String$3$str$fun_toString$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-Slice\$class-PieChartData",
                `String$3$str$fun_toString$class_Slice$class_PieChartData`
            )
            `State$String$3$str$fun_toString$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * The "color=" label at index 4, present for Slice only.
     */
    @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-Slice\$class-PieChartData", offset = -2)
    fun `String$4$str$fun_toString$class_Slice$class_PieChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$4$str$fun_toString$class_Slice$class_PieChartData`
        }
        var state = `State$String$4$str$fun_toString$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "String\$4\$str\$fun-toString\$class-Slice\$class-PieChartData",
                `String$4$str$fun_toString$class_Slice$class_PieChartData`
            )
            `State$String$4$str$fun_toString$class_Slice$class_PieChartData` = state
        }
        return state.value
    }

    /**
     * Closing ")" at index 6, the last Slice fragment.
     */
    @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-Slice\$class-PieChartData", offset = -2)
    fun `String$6$str$fun_toString$class_Slice$class_PieChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$6$str$fun_toString$class_Slice$class_PieChartData`
        }
        var state = `State$String$6$str$fun_toString$class_Slice$class_PieChartData`
        if (state == null) {
            state = liveLiteral(
                "String\$6\$str\$fun-toString\$class-Slice\$class-PieChartData",
                `String$6$str$fun_toString$class_Slice$class_PieChartData`
            )
            `State$String$6$str$fun_toString$class_Slice$class_PieChartData` = state
        }
        return state.value
    }
}
