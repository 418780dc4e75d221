/*
 * Serves a fixed set of named literal values (booleans, floats, ints and strings) through
 * no-argument accessors, one per literal. Each literal has two private fields: a plain default and
 * a nullable State cache. Every accessor first checks the global isLiveLiteralsEnabled flag. When
 * it is off, the accessor returns the plain default and touches nothing else. When it is on, the
 * first call asks liveLiteral for a State under the literal's key, seeded with the default, and
 * stores it in the cache field; later calls return that State's current value. Calls can come in
 * any order, because each accessor fills its own cache on demand.
 */
package com.github.melnenia.charts.line

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Literal values used by LineChartData. Each accessor returns the compiled default unless
 * live literals are enabled, in which case the value is read from a cached live-literal state.
 */
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/line/src/main/java/com/github/melnenia/charts/line/LineChartData.kt")
object `LiveLiterals$LineChartDataKt` {
    /**
     * Defaults of false for the branch results of the LineChartData and Point equals paths. With
     * the flag off these are returned as they are. With the flag on they are only the seed handed
     * to liveLiteral, so changing one here changes what a first enabled read starts from, not a
     * State that already exists.
     */
    private var `Boolean$branch$when_1$fun_equals$class_LineChartData`: Boolean = false
    private var `Boolean$branch$when_1$fun_equals$class_Point$class_LineChartData`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_LineChartData`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_Point$class_LineChartData`: Boolean = false
    private var `Boolean$branch$when_3$fun_equals$class_LineChartData`: Boolean = false
    private var `Boolean$branch$when_3$fun_equals$class_Point$class_LineChartData`: Boolean = false
    private var `Boolean$branch$when_4$fun_equals$class_LineChartData`: Boolean = false
    /**
     * Default for startAtZero is false, so a disabled read of its accessor yields false.
     */
    private var `Boolean$param_startAtZero$class_LineChartData`: Boolean = false
    /**
     * These four float defaults are 0f; a disabled read of any of their accessors yields exactly
     * 0f.
     */
    private var `Float$$$this$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`: Float = 0f
    private var `Float$branch$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`: Float = 0f
    private var `Float$branch$when$val_max$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`: Float = 0f
    private var `Float$branch$when$val_min$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`: Float = 0f
    /**
     * The Point class-level int starts at 0, whereas the LineChartData class-level int further
     * down starts at 8; the two are kept apart by their distinct keys.
     */
    private var `Int$class_Point$class_LineChartData`: Int = 0
    /**
     * State caches begin null and are filled lazily, each one written only inside its own accessor
     * and never reset afterwards. A null here after the flag is on just means that accessor has
     * not yet been called with the flag on.
     */
    private var `State$Boolean$branch$when$fun_equals$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when$fun_equals$class_Point$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_1$fun_equals$class_Point$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_2$fun_equals$class_Point$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_3$fun_equals$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_3$fun_equals$class_Point$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$branch$when_4$fun_equals$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$fun_equals$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$fun_equals$class_Point$class_LineChartData`: State<Boolean>? = null
    private var `State$Boolean$param_startAtZero$class_LineChartData`: State<Boolean>? = null
    /**
     * The float caches, like the others, hold the State object itself and not a snapshot, so a
     * read after the first enabled call sees any later change made to that State under its key.
     */
    private var `State$Float$$$this$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`: State<Float>? = null
    private var `State$Float$arg_0$call_div$arg_0$call_minus$else$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`: State<Float>? = null
    private var `State$Float$arg_0$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`: State<Float>? = null
    private var `State$Float$branch$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`: State<Float>? = null
    private var `State$Float$branch$when$val_max$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`: State<Float>? = null
    private var `State$Float$branch$when$val_min$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`: State<Float>? = null
    private var `State$Float$param_padBy$class_LineChartData`: State<Float>? = null
    /**
     * Int caches for the hashCode multipliers and the class-level ints; each is keyed separately,
     * so the LineChartData and Point multipliers can differ even though both default to 31.
     */
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_LineChartData`: State<Int>? = null
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Point$class_LineChartData`: State<Int>? = null
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_LineChartData`: State<Int>? = null
    private var `State$Int$class_LineChartData`: State<Int>? = null
    private var `State$Int$class_Point$class_LineChartData`: State<Int>? = null
    /**
     * String caches are indexed by the position number in their key (0, 1, 3, 4, 6, 7, 9), not by
     * a running count, so the gaps in numbering are part of the key and must not be renumbered.
     */
    private var `State$String$0$str$fun_toString$class_LineChartData`: State<String>? = null
    private var `State$String$0$str$fun_toString$class_Point$class_LineChartData`: State<String>? = null
    private var `State$String$1$str$fun_toString$class_LineChartData`: State<String>? = null
    private var `State$String$1$str$fun_toString$class_Point$class_LineChartData`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_LineChartData`: State<String>? = null
    private var `State$String$3$str$fun_toString$class_Point$class_LineChartData`: State<String>? = null
    private var `State$String$4$str$fun_toString$class_LineChartData`: State<String>? = null
    private var `State$String$4$str$fun_toString$class_Point$class_LineChartData`: State<String>? = null
    private var `State$String$6$str$fun_toString$class_LineChartData`: State<String>? = null
    private var `State$String$6$str$fun_toString$class_Point$class_LineChartData`: State<String>? = null
    private var `State$String$7$str$fun_toString$class_LineChartData`: State<String>? = null
    private var `State$String$9$str$fun_toString$class_LineChartData`: State<String>? = null
    /**
     * The padBy default is 20f; with the flag off, the padBy accessor returns 20f unchanged.
     */
    private var `Float$param_padBy$class_LineChartData`: Float = 20f
    /**
     * Both require range floats are read through accessors: the $$$this one defaults to 0f and
     * this arg_0 one to 100f, so a disabled pair reads as 0f and 100f.
     */
    private var `Float$arg_0$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`: Float = 100f
    /**
     * The minYValue division literal is 100f, and it is separate from the range literal above:
     * both hold 100f but sit under different keys, so one can change without the other.
     */
    private var `Float$arg_0$call_div$arg_0$call_minus$else$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`: Float = 100f
    /**
     * The five Point string pieces hold "Point(", "value=", ", ", "label=" and ")". Read in key
     * order 0, 1, 3, 4, 6, they give those fragments in that sequence.
     */
    private var `String$0$str$fun_toString$class_Point$class_LineChartData`: String = "Point("
    private var `String$1$str$fun_toString$class_Point$class_LineChartData`: String = "value="
    private var `String$3$str$fun_toString$class_Point$class_LineChartData`: String = ", "
    private var `String$4$str$fun_toString$class_Point$class_LineChartData`: String = "label="
    private var `String$6$str$fun_toString$class_Point$class_LineChartData`: String = ")"
    /**
     * The Point hashCode multiplier is 31; it has its own field and State, separate from the
     * LineChartData multipliers.
     */
    private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Point$class_LineChartData`: Int = 31
    /**
     * These two Point equals defaults are true, unlike the numbered Point branch defaults above,
     * which are false.
     */
    private var `Boolean$branch$when$fun_equals$class_Point$class_LineChartData`: Boolean = true
    private var `Boolean$fun_equals$class_Point$class_LineChartData`: Boolean = true
    /**
     * The seven LineChartData string pieces, keyed 0, 1, 3, 4, 6, 7 and 9, hold "LineChartData(",
     * "points=", ", ", "padBy=", ", ", "startAtZero=" and ")". Pieces 3 and 6 are both ", " but
     * stay separate fields and keys.
     */
    private var `String$0$str$fun_toString$class_LineChartData`: String = "LineChartData("
    private var `String$1$str$fun_toString$class_LineChartData`: String = "points="
    private var `String$3$str$fun_toString$class_LineChartData`: String = ", "
    private var `String$4$str$fun_toString$class_LineChartData`: String = "padBy="
    private var `String$6$str$fun_toString$class_LineChartData`: String = ", "
    private var `String$7$str$fun_toString$class_LineChartData`: String = "startAtZero="
    private var `String$9$str$fun_toString$class_LineChartData`: String = ")"
    /**
     * LineChartData has two multiplier literals, set_result and set_result_1, both 31 and each
     * backed by its own State; changing one default leaves the other as it is.
     */
    private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_LineChartData`: Int = 31
    private var `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_LineChartData`: Int = 31
    /**
     * The unnumbered LineChartData equals branch and the top-level equals literal both default to
     * true; the numbered branches 1 to 4 above default to false.
     */
    private var `Boolean$branch$when$fun_equals$class_LineChartData`: Boolean = true
    private var `Boolean$fun_equals$class_LineChartData`: Boolean = true
    /**
     * The LineChartData class-level int defaults to 8; a disabled read of its accessor returns 8.
     */
    private var `Int$class_LineChartData`: Int = 8

    /**
     * Returns the unnumbered equals-branch literal for LineChartData. The key given to liveLiteral
     * matches the annotation key character for character, so both refer to the same entry.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_LineChartData`(): Boolean {
        // This check comes before any cache work, so with the flag off nothing is allocated and
        // the State field stays null.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$fun_equals$class_LineChartData`
        }
        // The field is copied into a local so the null check and the later return work on one
        // reference.
        var state = `State$Boolean$branch$when$fun_equals$class_LineChartData`
        // Only the first enabled call gets here with null. It creates the State and stores it, so
        // each later call skips liveLiteral and reads the cached State.
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when\$fun-equals\$class-LineChartData",
                `Boolean$branch$when$fun_equals$class_LineChartData`)
            // Storing the State is what keeps later calls from asking liveLiteral again. Without
            // this write, every enabled read would repeat the lookup.
            `State$Boolean$branch$when$fun_equals$class_LineChartData` = state
        }
        // This returns the State's current value, which may differ from the true default if the
        // State was updated under this key.
        return state.value
    }

    /**
     * Same lazy path for the Point equals-branch literal. Disabled, it returns true; enabled, the
     * first call seeds liveLiteral with true and caches the resulting State.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-Point\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_Point$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$fun_equals$class_Point$class_LineChartData`
        }
        var state = `State$Boolean$branch$when$fun_equals$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when\$fun-equals\$class-Point\$class-LineChartData",
                `Boolean$branch$when$fun_equals$class_Point$class_LineChartData`)
            `State$Boolean$branch$when$fun_equals$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Branch 1 of LineChartData equals: a disabled read gives false, and the first enabled read
     * creates the State from false and keeps it in its own cache field.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_LineChartData`
        }
        var state = `State$Boolean$branch$when_1$fun_equals$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-LineChartData",
                `Boolean$branch$when_1$fun_equals$class_LineChartData`)
            `State$Boolean$branch$when_1$fun_equals$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Branch 1 of Point equals follows the same steps with its own key and cache, so it stays
     * independent of the LineChartData branch 1 literal.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-Point\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_Point$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_Point$class_LineChartData`
        }
        var state = `State$Boolean$branch$when_1$fun_equals$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-Point\$class-LineChartData",
                `Boolean$branch$when_1$fun_equals$class_Point$class_LineChartData`)
            `State$Boolean$branch$when_1$fun_equals$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Branch 2 of LineChartData equals, defaulting to false; its State is created once and reused.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_LineChartData`
        }
        var state = `State$Boolean$branch$when_2$fun_equals$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-LineChartData",
                `Boolean$branch$when_2$fun_equals$class_LineChartData`)
            `State$Boolean$branch$when_2$fun_equals$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Branch 2 of Point equals, defaulting to false. Its key differs from the LineChartData one
     * only by the Point class segment, and that segment keeps the two entries apart.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-Point\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_Point$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_Point$class_LineChartData`
        }
        var state = `State$Boolean$branch$when_2$fun_equals$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-Point\$class-LineChartData",
                `Boolean$branch$when_2$fun_equals$class_Point$class_LineChartData`)
            `State$Boolean$branch$when_2$fun_equals$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Branch 3 of LineChartData equals; a disabled read gives false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_3$fun_equals$class_LineChartData`
        }
        var state = `State$Boolean$branch$when_3$fun_equals$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-LineChartData",
                `Boolean$branch$when_3$fun_equals$class_LineChartData`)
            `State$Boolean$branch$when_3$fun_equals$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Branch 3 of Point equals. The highest numbered Point branch is 3, since no Point branch 4
     * accessor is declared.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-Point\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_Point$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_3$fun_equals$class_Point$class_LineChartData`
        }
        var state = `State$Boolean$branch$when_3$fun_equals$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-Point\$class-LineChartData",
                `Boolean$branch$when_3$fun_equals$class_Point$class_LineChartData`)
            `State$Boolean$branch$when_3$fun_equals$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Branch 4 of LineChartData equals, the last numbered branch; it defaults to false and caches
     * its State like the rest.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-4\$fun-equals\$class-LineChartData", offset = -2)
    fun `Boolean$branch$when_4$fun_equals$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_4$fun_equals$class_LineChartData`
        }
        var state = `State$Boolean$branch$when_4$fun_equals$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$branch\$when-4\$fun-equals\$class-LineChartData",
                `Boolean$branch$when_4$fun_equals$class_LineChartData`)
            `State$Boolean$branch$when_4$fun_equals$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * The top-level LineChartData equals literal, defaulting to true; its key carries no branch
     * segment, which separates it from the branch literals.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-LineChartData", offset = -2)
    fun `Boolean$fun_equals$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_LineChartData`
        }
        var state = `State$Boolean$fun_equals$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$fun-equals\$class-LineChartData",
                `Boolean$fun_equals$class_LineChartData`)
            `State$Boolean$fun_equals$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * The top-level Point equals literal, defaulting to true, with its own key and State.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-Point\$class-LineChartData", offset = -2)
    fun `Boolean$fun_equals$class_Point$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_Point$class_LineChartData`
        }
        var state = `State$Boolean$fun_equals$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$fun-equals\$class-Point\$class-LineChartData",
                `Boolean$fun_equals$class_Point$class_LineChartData`)
            `State$Boolean$fun_equals$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the startAtZero literal. With the flag off the result is false. With the flag on,
     * the first call creates the State seeded with false, and later calls read whatever value that
     * State holds.
     */
    @LiveLiteralInfo(key = "Boolean\$param-startAtZero\$class-LineChartData", offset = 193)
    fun `Boolean$param_startAtZero$class_LineChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$param_startAtZero$class_LineChartData`
        }
        var state = `State$Boolean$param_startAtZero$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Boolean\$param-startAtZero\$class-LineChartData",
                `Boolean$param_startAtZero$class_LineChartData`)
            `State$Boolean$param_startAtZero$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the $$$this operand of the require range check, defaulting to 0f. Paired with the
     * arg_0 accessor below, disabled reads give 0f and 100f.
     */
    @LiveLiteralInfo(key = "Float\$\$\$this\$call-rangeTo\$\$this\$call-contains\$arg-0\$call-require\$class-LineChartData", offset = 233)
    fun `Float$$$this$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$$$this$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`
        }
        var state = `State$Float$$$this$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Float\$\$\$this\$call-rangeTo\$\$this\$call-contains\$arg-0\$call-require\$class-LineChartData",
                `Float$$$this$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`)
            `State$Float$$$this$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the divisor literal in the else branch of minYValue, defaulting to 100f. For
     * example, a disabled call returns 100f, and an enabled first call seeds its State with 100f.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-0\$call-minus\$else\$if\$fun-\$get-minYValue\$\$get\$val-minYValue\$class-LineChartData", offset = 731)
    fun `Float$arg_0$call_div$arg_0$call_minus$else$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_div$arg_0$call_minus$else$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`
        }
        var state = `State$Float$arg_0$call_div$arg_0$call_minus$else$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Float\$arg-0\$call-div\$arg-0\$call-minus\$else\$if\$fun-\$get-minYValue\$\$get\$val-minYValue\$class-LineChartData",
                `Float$arg_0$call_div$arg_0$call_minus$else$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`)
            `State$Float$arg_0$call_div$arg_0$call_minus$else$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the arg_0 operand of the require range check, defaulting to 100f. It is cached apart
     * from the $$$this operand, so each end of the pair can change on its own.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-rangeTo\$\$this\$call-contains\$arg-0\$call-require\$class-LineChartData", offset = 237)
    fun `Float$arg_0$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`
        }
        var state = `State$Float$arg_0$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Float\$arg-0\$call-rangeTo\$\$this\$call-contains\$arg-0\$call-require\$class-LineChartData",
                `Float$arg_0$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData`)
            `State$Float$arg_0$call_rangeTo$$this$call_contains$arg_0$call_require$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the if-branch literal of minYValue, defaulting to 0f. It is a separate entry from
     * the else-branch divisor, so the two branches never share a State.
     */
    @LiveLiteralInfo(key = "Float\$branch\$if\$fun-\$get-minYValue\$\$get\$val-minYValue\$class-LineChartData", offset = 645)
    fun `Float$branch$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$branch$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`
        }
        var state = `State$Float$branch$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Float\$branch\$if\$fun-\$get-minYValue\$\$get\$val-minYValue\$class-LineChartData",
                `Float$branch$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData`)
            `State$Float$branch$if$fun_$get_minYValue$$get$val_minYValue$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the max literal from the when inside yMinMax, defaulting to 0f; it and the min
     * literal below use distinct keys and caches.
     */
    @LiveLiteralInfo(key = "Float\$branch\$when\$val-max\$fun-\$get-yMinMax\$\$get\$val-yMinMax\$class-LineChartData", offset = 421)
    fun `Float$branch$when$val_max$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$branch$when$val_max$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`
        }
        var state = `State$Float$branch$when$val_max$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Float\$branch\$when\$val-max\$fun-\$get-yMinMax\$\$get\$val-yMinMax\$class-LineChartData",
                `Float$branch$when$val_max$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`)
            `State$Float$branch$when$val_max$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the min literal from the when inside yMinMax, also 0f by default. Disabled, min and
     * max both read as 0f until either State is changed with the flag on.
     */
    @LiveLiteralInfo(key = "Float\$branch\$when\$val-min\$fun-\$get-yMinMax\$\$get\$val-yMinMax\$class-LineChartData", offset = 360)
    fun `Float$branch$when$val_min$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$branch$when$val_min$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`
        }
        var state = `State$Float$branch$when$val_min$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Float\$branch\$when\$val-min\$fun-\$get-yMinMax\$\$get\$val-yMinMax\$class-LineChartData",
                `Float$branch$when$val_min$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData`)
            `State$Float$branch$when$val_min$fun_$get_yMinMax$$get$val_yMinMax$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the padBy literal. Disabled, it gives 20f. Enabled, the first call stores a State
     * seeded with 20f and later calls return that State's value.
     */
    @LiveLiteralInfo(key = "Float\$param-padBy\$class-LineChartData", offset = 159)
    fun `Float$param_padBy$class_LineChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$param_padBy$class_LineChartData`
        }
        var state = `State$Float$param_padBy$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Float\$param-padBy\$class-LineChartData",
                `Float$param_padBy$class_LineChartData`)
            `State$Float$param_padBy$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the first LineChartData hashCode multiplier, defaulting to 31 and cached under the
     * set_result key.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-LineChartData", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_LineChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_LineChartData`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-LineChartData",
                `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_LineChartData`)
            `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the Point hashCode multiplier, defaulting to 31; its key carries the Point class
     * segment, so it does not share a State with the LineChartData multipliers.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-Point\$class-LineChartData", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Point$class_LineChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Point$class_LineChartData`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-Point\$class-LineChartData",
                `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Point$class_LineChartData`)
            `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the second LineChartData hashCode multiplier, keyed set_result_1. It also defaults
     * to 31, but it is created and cached separately from the first.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-LineChartData", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_LineChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_LineChartData`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-LineChartData",
                `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_LineChartData`)
            `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the LineChartData class-level int, 8 when the flag is off. This accessor passes its
     * key and default to liveLiteral on a single line, with the same effect as in the others.
     */
    @LiveLiteralInfo(key = "Int\$class-LineChartData", offset = -1)
    fun `Int$class_LineChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_LineChartData`
        }
        var state = `State$Int$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Int\$class-LineChartData", `Int$class_LineChartData`)
            `State$Int$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns the Point class-level int, 0 when the flag is off; it is independent of the
     * LineChartData class-level int.
     */
    @LiveLiteralInfo(key = "Int\$class-Point\$class-LineChartData", offset = -1)
    fun `Int$class_Point$class_LineChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_Point$class_LineChartData`
        }
        var state = `State$Int$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("Int\$class-Point\$class-LineChartData",
                `Int$class_Point$class_LineChartData`)
            `State$Int$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 0 for LineChartData, "LineChartData(" by default.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-LineChartData", offset = -2)
    fun `String$0$str$fun_toString$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_LineChartData`
        }
        var state = `State$String$0$str$fun_toString$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$0\$str\$fun-toString\$class-LineChartData",
                `String$0$str$fun_toString$class_LineChartData`)
            `State$String$0$str$fun_toString$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 0 for Point, "Point(" by default, cached under its own key.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-Point\$class-LineChartData", offset = -2)
    fun `String$0$str$fun_toString$class_Point$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_Point$class_LineChartData`
        }
        var state = `State$String$0$str$fun_toString$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$0\$str\$fun-toString\$class-Point\$class-LineChartData",
                `String$0$str$fun_toString$class_Point$class_LineChartData`)
            `State$String$0$str$fun_toString$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 1 for LineChartData, "points=" by default.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-LineChartData", offset = -2)
    fun `String$1$str$fun_toString$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$1$str$fun_toString$class_LineChartData`
        }
        var state = `State$String$1$str$fun_toString$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$1\$str\$fun-toString\$class-LineChartData",
                `String$1$str$fun_toString$class_LineChartData`)
            `State$String$1$str$fun_toString$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 1 for Point, "value=" by default.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-Point\$class-LineChartData", offset = -2)
    fun `String$1$str$fun_toString$class_Point$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$1$str$fun_toString$class_Point$class_LineChartData`
        }
        var state = `State$String$1$str$fun_toString$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$1\$str\$fun-toString\$class-Point\$class-LineChartData",
                `String$1$str$fun_toString$class_Point$class_LineChartData`)
            `State$String$1$str$fun_toString$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 3 for LineChartData, ", " by default. It has the same text as piece 6
     * but a separate State, so editing one leaves the other as it is.
     */
    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-LineChartData", offset = -2)
    fun `String$3$str$fun_toString$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_LineChartData`
        }
        var state = `State$String$3$str$fun_toString$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$3\$str\$fun-toString\$class-LineChartData",
                `String$3$str$fun_toString$class_LineChartData`)
            `State$String$3$str$fun_toString$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 3 for Point, ", " by default.
     */
    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-Point\$class-LineChartData", offset = -2)
    fun `String$3$str$fun_toString$class_Point$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_Point$class_LineChartData`
        }
        var state = `State$String$3$str$fun_toString$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$3\$str\$fun-toString\$class-Point\$class-LineChartData",
                `String$3$str$fun_toString$class_Point$class_LineChartData`)
            `State$String$3$str$fun_toString$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 4 for LineChartData, "padBy=" by default.
     */
    @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-LineChartData", offset = -2)
    fun `String$4$str$fun_toString$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$4$str$fun_toString$class_LineChartData`
        }
        var state = `State$String$4$str$fun_toString$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$4\$str\$fun-toString\$class-LineChartData",
                `String$4$str$fun_toString$class_LineChartData`)
            `State$String$4$str$fun_toString$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 4 for Point, "label=" by default.
     */
    @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-Point\$class-LineChartData", offset = -2)
    fun `String$4$str$fun_toString$class_Point$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$4$str$fun_toString$class_Point$class_LineChartData`
        }
        var state = `State$String$4$str$fun_toString$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$4\$str\$fun-toString\$class-Point\$class-LineChartData",
                `String$4$str$fun_toString$class_Point$class_LineChartData`)
            `State$String$4$str$fun_toString$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 6 for LineChartData, ", " by default.
     */
    @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-LineChartData", offset = -2)
    fun `String$6$str$fun_toString$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$6$str$fun_toString$class_LineChartData`
        }
        var state = `State$String$6$str$fun_toString$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$6\$str\$fun-toString\$class-LineChartData",
                `String$6$str$fun_toString$class_LineChartData`)
            `State$String$6$str$fun_toString$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 6 for Point, ")" by default. It is the highest-numbered Point piece.
     */
    @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-Point\$class-LineChartData", offset = -2)
    fun `String$6$str$fun_toString$class_Point$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$6$str$fun_toString$class_Point$class_LineChartData`
        }
        var state = `State$String$6$str$fun_toString$class_Point$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$6\$str\$fun-toString\$class-Point\$class-LineChartData",
                `String$6$str$fun_toString$class_Point$class_LineChartData`)
            `State$String$6$str$fun_toString$class_Point$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 7 for LineChartData, "startAtZero=" by default. Point has no piece 7
     * here.
     */
    @LiveLiteralInfo(key = "String\$7\$str\$fun-toString\$class-LineChartData", offset = -2)
    fun `String$7$str$fun_toString$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$7$str$fun_toString$class_LineChartData`
        }
        var state = `State$String$7$str$fun_toString$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$7\$str\$fun-toString\$class-LineChartData",
                `String$7$str$fun_toString$class_LineChartData`)
            `State$String$7$str$fun_toString$class_LineChartData` = state
        }
        return state.value
    }

    /**
     * Returns string piece 9 for LineChartData, ")" by default. It is the last accessor here and
     * follows the same steps: the plain field when disabled, and a cached State once enabled.
     */
    @LiveLiteralInfo(key = "String\$9\$str\$fun-toString\$class-LineChartData", offset = -2)
    fun `String$9$str$fun_toString$class_LineChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$9$str$fun_toString$class_LineChartData`
        }
        var state = `State$String$9$str$fun_toString$class_LineChartData`
        if (state == null) {
            state = liveLiteral("String\$9\$str\$fun-toString\$class-LineChartData",
                `String$9$str$fun_toString$class_LineChartData`)
            `State$String$9$str$fun_toString$class_LineChartData` = state
        }
        return state.value
    }
}
