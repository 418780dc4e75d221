/*
 * Keeps thirteen constants used by the AxisLine class in one singleton, each as a pair of private
 * fields: a plain default and a nullable State cache that starts out null. Every accessor re-reads
 * the global isLiveLiteralsEnabled flag, and while it is off the plain default is returned and no
 * State is built. Once it is on, the first call builds a State through liveLiteral under the
 * accessor's key, seeded with the default, and later calls reuse the cached State. No accessor
 * reads another's fields, so they may be called in any order.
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
 * Literal holders for AxisLine.kt: each accessor returns the compiled value unless live literals
 * are enabled, in which case the value is read from a lazily created live literal state.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/common/src/main/java/com/github/melnenia/charts/piechart/AxisLine.kt")
object `LiveLiterals$AxisLineKt` {
    /**
     * Defaults for the second to fourth branches of AxisLine's equals check, all false; the when_1
     * to when_3 parts of the names number the branches.
     */
    private var `Boolean$branch$when_1$fun_equals$class_AxisLine`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_AxisLine`: Boolean = false
    private var `Boolean$branch$when_3$fun_equals$class_AxisLine`: Boolean = false
    /**
     * One cache slot per literal, null until the matching accessor first runs with live literals
     * on; each accessor writes only its own slot, and nothing in this object sets a slot back to
     * null.
     */
    private var `State$Boolean$branch$when$fun_equals$class_AxisLine`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_AxisLine`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_AxisLine`: State<Boolean>? = null
    private var `State$Boolean$branch$when_3$fun_equals$class_AxisLine`: State<Boolean>? = null
    private var `State$Boolean$fun_equals$class_AxisLine`: State<Boolean>? = null
    private var `State$Double$$$this$call_$get_dp$$param_thickness$class_AxisLine`: State<Double>? = null
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_AxisLine`: State<Int>? = null
    private var `State$Int$class_AxisLine`: State<Int>? = null
    private var `State$String$0$str$fun_toString$class_AxisLine`: State<String>? = null
    private var `State$String$1$str$fun_toString$class_AxisLine`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_AxisLine`: State<String>? = null
    private var `State$String$4$str$fun_toString$class_AxisLine`: State<String>? = null
    private var `State$String$6$str$fun_toString$class_AxisLine`: State<String>? = null
    /**
     * Thickness default of 1.5, held as a Double; its key ties it to a dp getter on the thickness
     * parameter, so there it is read as 1.5 density-independent pixels.
     */
    private var `Double$$$this$call_$get_dp$$param_thickness$class_AxisLine`: Double = 1.5
    /**
     * Text fragments for AxisLine's toString, keyed by index 0, 1, 3, 4 and 6; read in that order
     * they spell AxisLine(thickness=, color=), and indexes 2 and 5 have no literal in this object.
     */
    private var `String$0$str$fun_toString$class_AxisLine`: String = "AxisLine("
    private var `String$1$str$fun_toString$class_AxisLine`: String = "thickness="
    private var `String$3$str$fun_toString$class_AxisLine`: String = ", "
    private var `String$4$str$fun_toString$class_AxisLine`: String = "color="
    private var `String$6$str$fun_toString$class_AxisLine`: String = ")"
    /**
     * Multiplier 31 for AxisLine's hashCode; the key places it as the argument of a times call
     * whose result feeds a plus, so with field hashes 4 and 7 the result would be 4 * 31 + 7 =
     * 131.
     */
    private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_AxisLine`: Int = 31
    /**
     * The first equals branch and the overall equals result default to true, the opposite of the
     * three later branches above.
     */
    private var `Boolean$branch$when$fun_equals$class_AxisLine`: Boolean = true
    private var `Boolean$fun_equals$class_AxisLine`: Boolean = true
    /**
     * Class-level Int default of 8; only its own accessor reads it.
     */
    private var `Int$class_AxisLine`: Int = 8

    /**
     * Returns the first equals-branch literal, true by default. Each $ in the key string is
     * written as \$ so Kotlin does not read it as a string template, and the key uses hyphens
     * where the function name uses underscores, matching the annotation key exactly.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-AxisLine", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_AxisLine`(): Boolean {
        // The flag is checked on every call instead of once, so switching it changes what the next
        // read returns; while it is off, no State is allocated.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$fun_equals$class_AxisLine`
        }
        // Copying the field into a local lets Kotlin smart-cast it to non-null after the check
        // below; a smart cast would not apply to the mutable field itself.
        var state = `State$Boolean$branch$when$fun_equals$class_AxisLine`
        if (state == null) {
            // First enabled read: liveLiteral builds the State seeded with the plain default, and
            // the result is stored before returning so later calls skip this branch.
            state = liveLiteral(
                "Boolean\$branch\$when\$fun-equals\$class-AxisLine",
                `Boolean$branch$when$fun_equals$class_AxisLine`
            )
            `State$Boolean$branch$when$fun_equals$class_AxisLine` = state
        }
        // Returning the State's value rather than the default means an update made to the
        // literal's State shows up on the next call; inside composition the read is also observed
        // by Compose snapshots.
        return state.value
    }

    /**
     * Second equals branch; same lookup as the first, but seeded with false, so with live literals
     * off it returns false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-AxisLine", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_AxisLine`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_AxisLine`
        }
        var state = `State$Boolean$branch$when_1$fun_equals$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-1\$fun-equals\$class-AxisLine",
                `Boolean$branch$when_1$fun_equals$class_AxisLine`
            )
            `State$Boolean$branch$when_1$fun_equals$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * Third equals branch, seeded with false; its key differs from the previous one only in
     * when-2, so each branch gets its own State.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-AxisLine", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_AxisLine`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_AxisLine`
        }
        var state = `State$Boolean$branch$when_2$fun_equals$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-2\$fun-equals\$class-AxisLine",
                `Boolean$branch$when_2$fun_equals$class_AxisLine`
            )
            `State$Boolean$branch$when_2$fun_equals$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * Fourth and last equals branch in this object, seeded with false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-AxisLine", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_AxisLine`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_3$fun_equals$class_AxisLine`
        }
        var state = `State$Boolean$branch$when_3$fun_equals$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "Boolean\$branch\$when-3\$fun-equals\$class-AxisLine",
                `Boolean$branch$when_3$fun_equals$class_AxisLine`
            )
            `State$Boolean$branch$when_3$fun_equals$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * Overall equals result, seeded with true; its key has no branch part, which keeps it apart
     * from the four branch literals.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-AxisLine", offset = -2)
    fun `Boolean$fun_equals$class_AxisLine`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_AxisLine`
        }
        var state = `State$Boolean$fun_equals$class_AxisLine`
        if (state == null) {
            state = liveLiteral("Boolean\$fun-equals\$class-AxisLine", `Boolean$fun_equals$class_AxisLine`)
            `State$Boolean$fun_equals$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * Thickness literal, seeded with 1.5 and typed Double, so a value arriving through the State
     * keeps its fraction, e.g. 2.25 stays 2.25.
     */
    @LiveLiteralInfo(key = "Double\$\$\$this\$call-\$get-dp\$\$param-thickness\$class-AxisLine", offset = 331)
    fun `Double$$$this$call_$get_dp$$param_thickness$class_AxisLine`(): Double {
        if (!isLiveLiteralsEnabled) {
            return `Double$$$this$call_$get_dp$$param_thickness$class_AxisLine`
        }
        var state = `State$Double$$$this$call_$get_dp$$param_thickness$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "Double\$\$\$this\$call-\$get-dp\$\$param-thickness\$class-AxisLine",
                `Double$$$this$call_$get_dp$$param_thickness$class_AxisLine`
            )
            `State$Double$$$this$call_$get_dp$$param_thickness$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * hashCode multiplier accessor, 31 by default; a different value set through the State changes
     * the computed hash, e.g. 37 would turn the example above into 4 * 37 + 7 = 155.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-AxisLine", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_AxisLine`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_AxisLine`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-AxisLine",
                `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_AxisLine`
            )
            `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * Class-level Int accessor, 8 by default, keyed only by the class name.
     */
    @LiveLiteralInfo(key = "Int\$class-AxisLine", offset = -1)
    fun `Int$class_AxisLine`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_AxisLine`
        }
        var state = `State$Int$class_AxisLine`
        if (state == null) {
            state = liveLiteral("Int\$class-AxisLine", `Int$class_AxisLine`)
            `State$Int$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * First toString fragment, "AxisLine(" by default, which opens the text.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-AxisLine", offset = -2)
    fun `String$0$str$fun_toString$class_AxisLine`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_AxisLine`
        }
        var state = `State$String$0$str$fun_toString$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "String\$0\$str\$fun-toString\$class-AxisLine",
                `String$0$str$fun_toString$class_AxisLine`
            )
            `State$String$0$str$fun_toString$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * The "thickness=" label, index 1 of the toString fragments.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-AxisLine", offset = -2)
    fun `String$1$str$fun_toString$class_AxisLine`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$1$str$fun_toString$class_AxisLine`
        }
        var state = `State$String$1$str$fun_toString$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "String\$1\$str\$fun-toString\$class-AxisLine",
                `String$1$str$fun_toString$class_AxisLine`
            )
            `State$String$1$str$fun_toString$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * Separator ", " at index 3, between the thickness and color parts.
     */
    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-AxisLine", offset = -2)
    fun `String$3$str$fun_toString$class_AxisLine`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_AxisLine`
        }
        var state = `State$String$3$str$fun_toString$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "String\$3\$str\$fun-toString\$class-AxisLine",
                `String$3$str$fun_toString$class_AxisLine`
            )
            `State$String$3$str$fun_toString$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * The "color=" label at index 4.
     */
    @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-AxisLine", offset = -2)
    fun `String$4$str$fun_toString$class_AxisLine`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$4$str$fun_toString$class_AxisLine`
        }
        var state = `State$String$4$str$fun_toString$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "String\$4\$str\$fun-toString\$class-AxisLine",
                `String$4$str$fun_toString$class_AxisLine`
            )
            `State$String$4$str$fun_toString$class_AxisLine` = state
        }
        return state.value
    }

    /**
     * Closing ")" at index 6, the last of the five fragments.
     */
    @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-AxisLine", offset = -2)
    fun `String$6$str$fun_toString$class_AxisLine`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$6$str$fun_toString$class_AxisLine`
        }
        var state = `State$String$6$str$fun_toString$class_AxisLine`
        if (state == null) {
            state = liveLiteral(
                "String\$6\$str\$fun-toString\$class-AxisLine",
                `String$6$str$fun_toString$class_AxisLine`
            )
            `State$String$6$str$fun_toString$class_AxisLine` = state
        }
        return state.value
    }
}
