/*
 * Supplies eighteen literal values, each through its own getter. Each getter returns either a
 * fixed default or, when live literals are switched on, the value held in a Compose State. Every
 * getter first checks isLiveLiteralsEnabled; when it is false it returns its private default field
 * and never touches any State. When it is true it reuses its cached State field, or on first use
 * asks liveLiteral for a State under a key string, seeded with the default, and stores it before
 * reading its value. The defaults and this per-key State cache are the only shared state, and the
 * only required order is that lazy first lookup. The file-level opt-in allows use of runtime
 * members that require InternalComposeApi.
 */
@file:OptIn(InternalComposeApi::class)

package com.github.melnenia.charts.line

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * The file annotation attaches a source path string to the object as a whole; what a getter
 * returns depends only on the keys and defaults below, not on this path.
 */
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/line/src/main/java/com/github/melnenia/charts/line/LineChartUtils.kt")
object `LiveLiterals$LineChartUtilsKt` {
    /**
     * Defaults: each is returned while live literals are off, and is the seed passed to
     * liveLiteral on the first enabled call. Each is private and nothing in this object assigns it
     * again, so it keeps its initial value; this one, for calculateDrawableArea's arg_1, stays 0f.
     */
    private var `Float$arg_1$call_$init$$fun_calculateDrawableArea$class_LineChartUtils`: Float = 0f
    /**
     * This default and the next both hold 100f but belong to different keys. The disabled path
     * returns 100f for both, while under live literals the two States can hold different values.
     */
    private var `Float$arg_0$call_div$val_horizontalOffset$fun_calculateDrawableArea$class_LineChartUtils`: Float = 100f
    private var `Float$arg_0$call_div$val_horizontalOffset$fun_calculateXAxisLabelsDrawableArea$class_LineChartUtils`: Float = 100f
    /**
     * The only default keyed at class level rather than under a function; it is an Int with value
     * 0.
     */
    private var `Int$class_LineChartUtils`: Int = 0
    /**
     * The 10f and 100f defaults that follow share part of their key path under
     * calculateYAxisDrawableArea's minOf, but they are separate entries with separate State cells.
     */
    private var `Float$arg_0$call_times$$this$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`: Float = 10f
    /**
     * The arg_1 and arg_0 defaults for calculateYAxisDrawableArea are both 0f; being equal does
     * not link them, since each has its own key.
     */
    private var `Float$arg_1$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`: Float = 0f
    private var `Float$arg_0$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`: Float = 0f
    private var `Float$arg_0$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`: Float = 100f
    /**
     * An Int default of 50 under calculateYAxisDrawableArea; its getter returns Int, unlike the
     * Float defaults beside it.
     */
    private var `Int$$$this$call_$get_dp$$$$this$call_toPx$arg_0$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`: Int = 50
    /**
     * The four withProgress defaults that follow are 1f, 1, 1f and 1, mixing Float and Int types
     * that their getters and State cells must match.
     */
    private var `Float$arg_0$call_invoke$branch_1$if$fun_withProgress$class_LineChartUtils`: Float = 1f
    private var `Int$arg_0$call_minus$$this$call_times$val_down$branch$if$fun_withProgress$class_LineChartUtils`: Int = 1
    private var `Float$$this$call_div$val_perIndex$branch$if$fun_withProgress$class_LineChartUtils`: Float = 1f
    private var `Int$arg_0$call_plus$val_toIndex$fun_withProgress$class_LineChartUtils`: Int = 1
    private var `Int$arg_0$call_minus$arg_0$call_div$val_x$fun_calculatePointLocation$class_LineChartUtils`: Int = 1
    /**
     * The LinePath and FillPath defaults come in pairs with the same value, 0 here and 1f two
     * lines down, but under distinct keys, so each pair can diverge under live literals.
     */
    private var `Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`: Int = 0
    private var `Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`: Int = 0
    private var `Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`: Float = 1f
    private var `Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`: Float = 1f

    /**
     * State cache, one cell per key, each null until its getter first runs with live literals
     * enabled. Nothing in this object resets a cell once it is set, so later enabled calls skip
     * liveLiteral entirely.
     */
    private var `State$Float$arg_0$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`: State<Float>? = null
    /**
     * The cells are declared in a different order from the defaults above; they pair by name, not
     * position. A new literal therefore needs a default, a cell and a getter, all with matching
     * names.
     */
    private var `State$Float$arg_0$call_div$val_horizontalOffset$fun_calculateDrawableArea$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$arg_0$call_times$$this$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$arg_0$call_div$val_horizontalOffset$fun_calculateXAxisLabelsDrawableArea$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$arg_1$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$arg_0$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$arg_0$call_invoke$branch_1$if$fun_withProgress$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$$this$call_div$val_perIndex$branch$if$fun_withProgress$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$arg_1$call_$init$$fun_calculateDrawableArea$class_LineChartUtils`: State<Float>? = null
    private var `State$Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`: State<Float>? = null
    /**
     * The Int-typed cells hold State<Int>, matching their Int getters and defaults; storing a
     * State<Float> in one of them would not compile.
     */
    private var `State$Int$$$this$call_$get_dp$$$$this$call_toPx$arg_0$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`: State<Int>? = null
    private var `State$Int$arg_0$call_minus$$this$call_times$val_down$branch$if$fun_withProgress$class_LineChartUtils`: State<Int>? = null
    private var `State$Int$arg_0$call_plus$val_toIndex$fun_withProgress$class_LineChartUtils`: State<Int>? = null
    private var `State$Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`: State<Int>? = null
    private var `State$Int$class_LineChartUtils`: State<Int>? = null
    private var `State$Int$arg_0$call_minus$arg_0$call_div$val_x$fun_calculatePointLocation$class_LineChartUtils`: State<Int>? = null
    private var `State$Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`: State<Int>? = null

    /**
     * Returns the horizontalOffset literal for calculateDrawableArea, which is 100f while live
     * literals are off. The key in the annotation equals the string passed to liveLiteral below,
     * so the two must be edited together; otherwise the lookup would use a different entry from
     * the annotated one.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$val-horizontalOffset\$fun-calculateDrawableArea\$class-LineChartUtils", offset = 500)
    fun `Float$arg_0$call_div$val_horizontalOffset$fun_calculateDrawableArea$class_LineChartUtils`(): Float {
        // The flag is checked on every call, not once. Switching it on later still routes through
        // State, and while it is off any State already cached is ignored.
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_div$val_horizontalOffset$fun_calculateDrawableArea$class_LineChartUtils`
        }
        // Elvis lookup: a stored State is reused. Only when the cell is null does liveLiteral run,
        // receiving the key and the 100f default as its seed.
        val state = `State$Float$arg_0$call_div$val_horizontalOffset$fun_calculateDrawableArea$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-0\$call-div\$val-horizontalOffset\$fun-calculateDrawableArea\$class-LineChartUtils",
                `Float$arg_0$call_div$val_horizontalOffset$fun_calculateDrawableArea$class_LineChartUtils`).also {
                // The State is stored before its value is read, so once this assignment has run,
                // later enabled calls return from the cell without calling liveLiteral.
                `State$Float$arg_0$call_div$val_horizontalOffset$fun_calculateDrawableArea$class_LineChartUtils` = it
            }
        // The value is read from the State on each call rather than copied into a field, so a new
        // value placed in that State is returned by the next call.
        return state.value
    }

    /**
     * The same lookup for calculateDrawableArea's arg_1 literal, default 0f. Trace with the flag
     * on and an empty cell: liveLiteral receives the key and 0f, the also block stores the State,
     * and the State's current value is returned.
     */
    @LiveLiteralInfo(key = "Float\$arg-1\$call-\$init\$\$fun-calculateDrawableArea\$class-LineChartUtils", offset = 592)
    fun `Float$arg_1$call_$init$$fun_calculateDrawableArea$class_LineChartUtils`(): Float {
        // With the flag off this returns 0f directly, and the State cell stays null however many
        // times the getter runs.
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_1$call_$init$$fun_calculateDrawableArea$class_LineChartUtils`
        }
        val state = `State$Float$arg_1$call_$init$$fun_calculateDrawableArea$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-1\$call-\$init\$\$fun-calculateDrawableArea\$class-LineChartUtils",
                `Float$arg_1$call_$init$$fun_calculateDrawableArea$class_LineChartUtils`).also {
                `State$Float$arg_1$call_$init$$fun_calculateDrawableArea$class_LineChartUtils` = it
            }
        return state.value
    }

    /**
     * The horizontalOffset literal for calculateXAxisLabelsDrawableArea. Its default is also 100f,
     * yet it has its own key and State cell, so it is not tied to the calculateDrawableArea
     * literal.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$val-horizontalOffset\$fun-calculateXAxisLabelsDrawableArea\$class-LineChartUtils", offset = 1122)
    fun `Float$arg_0$call_div$val_horizontalOffset$fun_calculateXAxisLabelsDrawableArea$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_div$val_horizontalOffset$fun_calculateXAxisLabelsDrawableArea$class_LineChartUtils`
        }
        val state = `State$Float$arg_0$call_div$val_horizontalOffset$fun_calculateXAxisLabelsDrawableArea$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-0\$call-div\$val-horizontalOffset\$fun-calculateXAxisLabelsDrawableArea\$class-LineChartUtils",
                `Float$arg_0$call_div$val_horizontalOffset$fun_calculateXAxisLabelsDrawableArea$class_LineChartUtils`).also {
                // The assignment spans two lines only for width; the State is still cached before
                // state.value is read.
                `State$Float$arg_0$call_div$val_horizontalOffset$fun_calculateXAxisLabelsDrawableArea$class_LineChartUtils` =
                    it
            }
        return state.value
    }

    /**
     * The Int literal keyed at class level, default 0. Its annotation offset is written in a
     * different form from the others, but the getter body never reads it; only the key and the
     * default reach liveLiteral.
     */
    @LiveLiteralInfo(key = "Int\$class-LineChartUtils", offset = -1)
    fun `Int$class_LineChartUtils`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_LineChartUtils`
        }
        // The same elvis pattern with an Int: the default 0 becomes the seed, and the cell is
        // typed State<Int>, so the value read back is an Int.
        val state = `State$Int$class_LineChartUtils` ?: liveLiteral("Int\$class-LineChartUtils",
            `Int$class_LineChartUtils`).also {
            `State$Int$class_LineChartUtils` = it
        }
        return state.value
    }

    /**
     * The 10f literal under calculateYAxisDrawableArea's minOf, behind a times call. With the flag
     * off it returns 10f; with it on, the State found under its own key, which the 100f literal at
     * the divide step does not share.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-times\$\$this\$call-div\$arg-1\$call-minOf\$val-right\$fun-calculateYAxisDrawableArea\$class-LineChartUtils", offset = 1536)
    fun `Float$arg_0$call_times$$this$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_times$$this$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`
        }
        // As in the other getters, this cell is filled only on the enabled path, so its being null
        // says nothing about whether the getter was ever called with the flag off.
        val state = `State$Float$arg_0$call_times$$this$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-0\$call-times\$\$this\$call-div\$arg-1\$call-minOf\$val-right\$fun-calculateYAxisDrawableArea\$class-LineChartUtils",
                `Float$arg_0$call_times$$this$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`).also {
                `State$Float$arg_0$call_times$$this$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils` =
                    it
            }
        return state.value
    }

    /**
     * The arg_0 literal for calculateYAxisDrawableArea, default 0f. Its sibling below is also 0f,
     * and the two keys differ only in arg_0 versus arg_1.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-\$init\$\$fun-calculateYAxisDrawableArea\$class-LineChartUtils", offset = 1579)
    fun `Float$arg_0$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`
        }
        val state = `State$Float$arg_0$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-0\$call-\$init\$\$fun-calculateYAxisDrawableArea\$class-LineChartUtils",
                `Float$arg_0$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`).also {
                `State$Float$arg_0$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils` = it
            }
        return state.value
    }

    /**
     * The arg_1 literal for calculateYAxisDrawableArea, default 0f, with its own State cell so it
     * can differ from arg_0 under live literals.
     */
    @LiveLiteralInfo(key = "Float\$arg-1\$call-\$init\$\$fun-calculateYAxisDrawableArea\$class-LineChartUtils", offset = 1595)
    fun `Float$arg_1$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_1$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`
        }
        val state = `State$Float$arg_1$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-1\$call-\$init\$\$fun-calculateYAxisDrawableArea\$class-LineChartUtils",
                `Float$arg_1$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils`).also {
                `State$Float$arg_1$call_$init$$fun_calculateYAxisDrawableArea$class_LineChartUtils` = it
            }
        return state.value
    }

    /**
     * The 100f divide literal under calculateYAxisDrawableArea's minOf. Its key is a suffix of the
     * 10f literal's key but is a separate entry: a State found for one is never returned by the
     * other.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-1\$call-minOf\$val-right\$fun-calculateYAxisDrawableArea\$class-LineChartUtils", offset = 1542)
    fun `Float$arg_0$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`
        }
        val state = `State$Float$arg_0$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-0\$call-div\$arg-1\$call-minOf\$val-right\$fun-calculateYAxisDrawableArea\$class-LineChartUtils",
                `Float$arg_0$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`).also {
                `State$Float$arg_0$call_div$arg_1$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils` =
                    it
            }
        return state.value
    }

    /**
     * The Int literal 50 under calculateYAxisDrawableArea, returned as an Int. Changing the
     * default field's type would also require changing this return type and the State<Int> cell.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$\$\$this\$call-toPx\$arg-0\$call-minOf\$val-right\$fun-calculateYAxisDrawableArea\$class-LineChartUtils", offset = 1509)
    fun `Int$$$this$call_$get_dp$$$$this$call_toPx$arg_0$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$$$this$call_toPx$arg_0$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`
        }
        val state = `State$Int$$$this$call_$get_dp$$$$this$call_toPx$arg_0$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`
            ?: liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$\$\$this\$call-toPx\$arg-0\$call-minOf\$val-right\$fun-calculateYAxisDrawableArea\$class-LineChartUtils",
                `Int$$$this$call_$get_dp$$$$this$call_toPx$arg_0$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils`).also {
                `State$Int$$$this$call_$get_dp$$$$this$call_toPx$arg_0$call_minOf$val_right$fun_calculateYAxisDrawableArea$class_LineChartUtils` =
                    it
            }
        // This reads the Int held by the cached State, or the seeded 50 if that State still holds
        // its initial value.
        return state.value
    }

    /**
     * The withProgress literal in an invoke call inside an if branch, default 1f; it is cached and
     * read like the Float getters above.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-invoke\$branch-1\$if\$fun-withProgress\$class-LineChartUtils", offset = 2670)
    fun `Float$arg_0$call_invoke$branch_1$if$fun_withProgress$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_invoke$branch_1$if$fun_withProgress$class_LineChartUtils`
        }
        val state = `State$Float$arg_0$call_invoke$branch_1$if$fun_withProgress$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-0\$call-invoke\$branch-1\$if\$fun-withProgress\$class-LineChartUtils",
                `Float$arg_0$call_invoke$branch_1$if$fun_withProgress$class_LineChartUtils`).also {
                `State$Float$arg_0$call_invoke$branch_1$if$fun_withProgress$class_LineChartUtils` = it
            }
        return state.value
    }

    /**
     * The withProgress Int literal in a minus call, default 1. Trace with the flag off: the check
     * at the top fails, the getter returns 1, and the State<Int> cell stays null.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-minus\$\$this\$call-times\$val-down\$branch\$if\$fun-withProgress\$class-LineChartUtils", offset = 2535)
    fun `Int$arg_0$call_minus$$this$call_times$val_down$branch$if$fun_withProgress$class_LineChartUtils`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_minus$$this$call_times$val_down$branch$if$fun_withProgress$class_LineChartUtils`
        }
        val state = `State$Int$arg_0$call_minus$$this$call_times$val_down$branch$if$fun_withProgress$class_LineChartUtils`
            ?: liveLiteral("Int\$arg-0\$call-minus\$\$this\$call-times\$val-down\$branch\$if\$fun-withProgress\$class-LineChartUtils",
                `Int$arg_0$call_minus$$this$call_times$val_down$branch$if$fun_withProgress$class_LineChartUtils`).also {
                `State$Int$arg_0$call_minus$$this$call_times$val_down$branch$if$fun_withProgress$class_LineChartUtils` =
                    it
            }
        return state.value
    }

    /**
     * The withProgress Float literal in a divide, default 1f. It shares its function with the 1f
     * invoke literal above but has a distinct key and cell.
     */
    @LiveLiteralInfo(key = "Float\$\$this\$call-div\$val-perIndex\$branch\$if\$fun-withProgress\$class-LineChartUtils", offset = 2497)
    fun `Float$$this$call_div$val_perIndex$branch$if$fun_withProgress$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$$this$call_div$val_perIndex$branch$if$fun_withProgress$class_LineChartUtils`
        }
        // If the cell were not written in the also block, every enabled call would go back to
        // liveLiteral.
        val state = `State$Float$$this$call_div$val_perIndex$branch$if$fun_withProgress$class_LineChartUtils`
            ?: liveLiteral("Float\$\$this\$call-div\$val-perIndex\$branch\$if\$fun-withProgress\$class-LineChartUtils",
                `Float$$this$call_div$val_perIndex$branch$if$fun_withProgress$class_LineChartUtils`).also {
                `State$Float$$this$call_div$val_perIndex$branch$if$fun_withProgress$class_LineChartUtils` = it
            }
        return state.value
    }

    /**
     * The withProgress Int literal in a plus call, default 1; it returns Int, and its State<Int>
     * cell is filled on the first enabled call.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-plus\$val-toIndex\$fun-withProgress\$class-LineChartUtils", offset = 2362)
    fun `Int$arg_0$call_plus$val_toIndex$fun_withProgress$class_LineChartUtils`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_plus$val_toIndex$fun_withProgress$class_LineChartUtils`
        }
        val state = `State$Int$arg_0$call_plus$val_toIndex$fun_withProgress$class_LineChartUtils`
            ?: liveLiteral("Int\$arg-0\$call-plus\$val-toIndex\$fun-withProgress\$class-LineChartUtils",
                `Int$arg_0$call_plus$val_toIndex$fun_withProgress$class_LineChartUtils`).also {
                `State$Int$arg_0$call_plus$val_toIndex$fun_withProgress$class_LineChartUtils` = it
            }
        return state.value
    }

    /**
     * The calculatePointLocation Int literal in a minus call, default 1, and the only literal
     * keyed under that function.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-minus\$arg-0\$call-div\$val-x\$fun-calculatePointLocation\$class-LineChartUtils", offset = 1884)
    fun `Int$arg_0$call_minus$arg_0$call_div$val_x$fun_calculatePointLocation$class_LineChartUtils`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_minus$arg_0$call_div$val_x$fun_calculatePointLocation$class_LineChartUtils`
        }
        val state = `State$Int$arg_0$call_minus$arg_0$call_div$val_x$fun_calculatePointLocation$class_LineChartUtils`
            ?: liveLiteral("Int\$arg-0\$call-minus\$arg-0\$call-div\$val-x\$fun-calculatePointLocation\$class-LineChartUtils",
                `Int$arg_0$call_minus$arg_0$call_div$val_x$fun_calculatePointLocation$class_LineChartUtils`).also {
                `State$Int$arg_0$call_minus$arg_0$call_div$val_x$fun_calculatePointLocation$class_LineChartUtils` =
                    it
            }
        return state.value
    }

    /**
     * The fill-path equality literal inside the nested withProgress, forEachIndexed and apply
     * blocks, default 0. Its line-path twin at the next getter has the same default and nesting
     * but a separate key.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond\$if\$fun-\$anonymous\$\$arg-3\$call-withProgress\$fun-\$anonymous\$\$arg-0\$call-forEachIndexed\$fun-\$anonymous\$\$arg-0\$call-apply\$fun-calculateFillPath\$class-LineChartUtils", offset = 4628)
    fun `Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`
        }
        // The long key encodes the nesting path; it must match the annotation string exactly,
        // since that string, not the function name, is what liveLiteral receives.
        val state = `State$Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`
            ?: liveLiteral("Int\$arg-1\$call-EQEQ\$cond\$if\$fun-\$anonymous\$\$arg-3\$call-withProgress\$fun-\$anonymous\$\$arg-0\$call-forEachIndexed\$fun-\$anonymous\$\$arg-0\$call-apply\$fun-calculateFillPath\$class-LineChartUtils",
                `Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`).also {
                `State$Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils` =
                    it
            }
        return state.value
    }

    /**
     * The line-path equality literal, default 0, mirroring the fill-path getter above. Changing
     * one pair's default leaves the other unchanged.
     */
    @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond\$if\$fun-\$anonymous\$\$arg-3\$call-withProgress\$fun-\$anonymous\$\$arg-0\$call-forEachIndexed\$fun-\$anonymous\$\$arg-0\$call-apply\$fun-calculateLinePath\$class-LineChartUtils", offset = 3290)
    fun `Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`
        }
        val state = `State$Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`
            ?: liveLiteral("Int\$arg-1\$call-EQEQ\$cond\$if\$fun-\$anonymous\$\$arg-3\$call-withProgress\$fun-\$anonymous\$\$arg-0\$call-forEachIndexed\$fun-\$anonymous\$\$arg-0\$call-apply\$fun-calculateLinePath\$class-LineChartUtils",
                `Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`).also {
                `State$Int$arg_1$call_EQEQ$cond$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils` =
                    it
            }
        return state.value
    }

    /**
     * The line-path lessOrEqual literal in the else-if condition, default 1f; it is read on every
     * call, so an updated State value applies from the next call onward.
     */
    @LiveLiteralInfo(key = "Float\$arg-1\$call-lessOrEqual\$cond\$if\$else\$if\$fun-\$anonymous\$\$arg-3\$call-withProgress\$fun-\$anonymous\$\$arg-0\$call-forEachIndexed\$fun-\$anonymous\$\$arg-0\$call-apply\$fun-calculateLinePath\$class-LineChartUtils", offset = 3389)
    fun `Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`
        }
        val state = `State$Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-1\$call-lessOrEqual\$cond\$if\$else\$if\$fun-\$anonymous\$\$arg-3\$call-withProgress\$fun-\$anonymous\$\$arg-0\$call-forEachIndexed\$fun-\$anonymous\$\$arg-0\$call-apply\$fun-calculateLinePath\$class-LineChartUtils",
                `Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils`).also {
                `State$Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateLinePath$class_LineChartUtils` =
                    it
            }
        return state.value
    }

    /**
     * The fill-path lessOrEqual literal, default 1f, twin of the line-path getter above, each with
     * its own State cell.
     */
    @LiveLiteralInfo(key = "Float\$arg-1\$call-lessOrEqual\$cond\$if\$else\$if\$fun-\$anonymous\$\$arg-3\$call-withProgress\$fun-\$anonymous\$\$arg-0\$call-forEachIndexed\$fun-\$anonymous\$\$arg-0\$call-apply\$fun-calculateFillPath\$class-LineChartUtils", offset = 4780)
    fun `Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`
        }
        val state = `State$Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`
            ?: liveLiteral("Float\$arg-1\$call-lessOrEqual\$cond\$if\$else\$if\$fun-\$anonymous\$\$arg-3\$call-withProgress\$fun-\$anonymous\$\$arg-0\$call-forEachIndexed\$fun-\$anonymous\$\$arg-0\$call-apply\$fun-calculateFillPath\$class-LineChartUtils",
                `Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils`).also {
                // Once stored, this cell is never cleared within the object, so the same State
                // serves every later enabled call.
                `State$Float$arg_1$call_lessOrEqual$cond$if$else$if$fun_$anonymous$$arg_3$call_withProgress$fun_$anonymous$$arg_0$call_forEachIndexed$fun_$anonymous$$arg_0$call_apply$fun_calculateFillPath$class_LineChartUtils` =
                    it
            }
        // Returns the current State value, or 1f if the State still holds the seed it was created
        // with.
        return state.value
    }
}
