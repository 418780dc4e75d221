/*
 * Holds literal values used under BarChartData keys. Each value is kept as three parts: a plain
 * private fallback var, a nullable State cache, and a public accessor. Each accessor first checks
 * isLiveLiteralsEnabled. When that flag is false it returns the fallback and never makes a State.
 * When it is true it reuses its cached State, or asks liveLiteral for one under its key string,
 * seeded with the fallback, stores it, and returns its value. The flag and these fields are the
 * only shared state, and no accessor touches another accessor's fields, so the accessors can be
 * called in any order.
 */
package com.github.melnenia.charts.bar

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literals of BarChartData.kt; while live literals are enabled each value is served from an editable State.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/bar/src/main/java/com/github/melnenia/charts/bar/BarChartData.kt")
object `LiveLiterals$BarChartDataKt` {

    /**
     * Fallback for the padBy key. With live literals off, its accessor returns this 10f on every
     * call. With them on, 10f only seeds the State made on the first call, and later reads follow
     * that State, so both paths give 10f until the State under the key is changed.
     */
    private var Float_param_padBy_class_BarChartData: Float = 10f

    /**
     * Fallback for the startAtZero key. True is returned directly while the flag is off, and
     * becomes the first value of its State once the flag is on.
     */
    private var Boolean_param_startAtZero_class_BarChartData: Boolean = true

    /**
     * Fallback of 8 for the Int key of BarChartData. It is read on every disabled call, but only
     * once, as a seed, on the enabled path.
     */
    private var Int_class_BarChartData: Int = 8

    /**
     * First of seven String fallbacks for BarChartData toString keys, numbered 0, 1, 3, 4, 6, 7
     * and 9. Each has its own key and State, so a change reaches only the accessor that owns that
     * key.
     */
    private var String_0_str_fun_toString_class_BarChartData: String = "BarChartData("

    private var String_1_str_fun_toString_class_BarChartData: String = "bars="

    /**
     * Holds the same ", " text as fragment 6, but as a separate field and key, so changing the
     * State for index 3 leaves index 6 still returning ", ".
     */
    private var String_3_str_fun_toString_class_BarChartData: String = ", "

    private var String_4_str_fun_toString_class_BarChartData: String = "padBy="

    private var String_6_str_fun_toString_class_BarChartData: String = ", "

    /**
     * Seeds the State for the index 7 key. While the flag is off, the accessor returns
     * "startAtZero=" unchanged.
     */
    private var String_7_str_fun_toString_class_BarChartData: String = "startAtZero="

    private var String_9_str_fun_toString_class_BarChartData: String = ")"

    /**
     * Both hashCode Int keys of BarChartData start at 31. Their keys differ only in the set-result
     * and set-result-1 parts, and each accessor reads just its own field and State.
     */
    private var Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_BarChartData: Int = 31

    private var Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_BarChartData: Int = 31

    /**
     * Six Boolean fallbacks for BarChartData equals keys follow. The unnumbered branch key and the
     * final equals key hold true, and the branches numbered 1 to 4 hold false.
     */
    private var Boolean_branch_when_fun_equals_class_BarChartData: Boolean = true

    private var Boolean_branch_when_1_fun_equals_class_BarChartData: Boolean = false

    private var Boolean_branch_when_2_fun_equals_class_BarChartData: Boolean = false

    private var Boolean_branch_when_3_fun_equals_class_BarChartData: Boolean = false

    private var Boolean_branch_when_4_fun_equals_class_BarChartData: Boolean = false

    /**
     * Fallback true for the final equals key. It is a separate field from the unnumbered branch
     * key, even though both hold true.
     */
    private var Boolean_fun_equals_class_BarChartData: Boolean = true

    /**
     * Fallback 100f for the arg-0 rangeTo key. The next field holds 0f for the this rangeTo key,
     * and neither accessor touches the other's field or State.
     */
    private var Float_arg_0_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData: Float = 100f

    private var Float___this_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData: Float = 0f

    /**
     * The val-min and val-max keys both fall back to 0f. The value sits on the following line only
     * because of line length.
     */
    private var Float_branch_when_val_min_fun__get_yMinMax__get_val_yMinMax_class_BarChartData: Float =
        0f

    private var Float_branch_when_val_max_fun__get_yMinMax__get_val_yMinMax_class_BarChartData: Float =
        0f

    /**
     * Fallback 0f for the if branch key of minYValue, paired with 100f in the next field for its
     * else key. Each has its own State cache further down.
     */
    private var Float_branch_if_fun__get_minYValue__get_val_minYValue_class_BarChartData: Float = 0f

    /**
     * Fallback 100f for the div key of minYValue. It stays the returned value until the State
     * under its key is created and then changed.
     */
    private var Float_arg_0_call_div_arg_0_call_minus_else_if_fun__get_minYValue__get_val_minYValue_class_BarChartData: Float =
        100f

    /**
     * Six Boolean fallbacks for equals keys of Bar follow, in the same pattern as BarChartData's:
     * true for the unnumbered branch and the final key, false for branches 1 to 4.
     */
    private var Boolean_branch_when_fun_equals_class_Bar_class_BarChartData: Boolean = true

    private var Boolean_branch_when_1_fun_equals_class_Bar_class_BarChartData: Boolean = false

    private var Boolean_branch_when_2_fun_equals_class_Bar_class_BarChartData: Boolean = false

    private var Boolean_branch_when_3_fun_equals_class_Bar_class_BarChartData: Boolean = false

    private var Boolean_branch_when_4_fun_equals_class_Bar_class_BarChartData: Boolean = false

    private var Boolean_fun_equals_class_Bar_class_BarChartData: Boolean = true

    /**
     * String fallbacks for the toString keys of Bar, again numbered 0, 1, 3, 4, 6, 7 and 9.
     * Fragments 3 and 6 share the ", " text but not a key.
     */
    private var String_0_str_fun_toString_class_Bar_class_BarChartData: String = "Bar("

    private var String_1_str_fun_toString_class_Bar_class_BarChartData: String = "value="

    private var String_3_str_fun_toString_class_Bar_class_BarChartData: String = ", "

    private var String_4_str_fun_toString_class_Bar_class_BarChartData: String = "color="

    private var String_6_str_fun_toString_class_Bar_class_BarChartData: String = ", "

    private var String_7_str_fun_toString_class_Bar_class_BarChartData: String = "label="

    private var String_9_str_fun_toString_class_Bar_class_BarChartData: String = ")"

    /**
     * Both hashCode Int keys of Bar fall back to 31, and each is read only through its own
     * accessor.
     */
    private var Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_Bar_class_BarChartData: Int = 31

    private var Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_Bar_class_BarChartData: Int =
        31

    /**
     * Fallback 0 for the Int key of Bar. It is separate from the 8 held for BarChartData's Int
     * key.
     */
    private var Int_class_Bar_class_BarChartData: Int = 0

    /**
     * From here on, each field caches the State for one key. It is null until its accessor first
     * runs with the flag on, then holds that State so later enabled calls read it instead of
     * calling liveLiteral again.
     */
    private var State_Float_param_padBy_class_BarChartData: State<Float>? = null

    /**
     * Stays null for as long as every startAtZero call happens with the flag off, because only the
     * enabled path assigns it.
     */
    private var State_Boolean_param_startAtZero_class_BarChartData: State<Boolean>? = null

    /**
     * The two rangeTo caches are declared in the opposite order from their fallbacks. Declaration
     * order has no effect, since each cache is touched only by its own accessor.
     */
    private var State_Float___this_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData: State<Float>? =
        null

    private var State_Float_arg_0_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData: State<Float>? =
        null

    /**
     * Cache for the val-min key. If the flag is later switched off, this State is kept but no
     * longer read, and the accessor returns the 0f fallback instead.
     */
    private var State_Float_branch_when_val_min_fun__get_yMinMax__get_val_yMinMax_class_BarChartData: State<Float>? =
        null

    private var State_Float_branch_when_val_max_fun__get_yMinMax__get_val_yMinMax_class_BarChartData: State<Float>? =
        null

    /**
     * Cache for the minYValue if key. Its State starts at 0f, the value of the fallback at the
     * time of the first enabled call.
     */
    private var State_Float_branch_if_fun__get_minYValue__get_val_minYValue_class_BarChartData: State<Float>? =
        null

    private var State_Float_arg_0_call_div_arg_0_call_minus_else_if_fun__get_minYValue__get_val_minYValue_class_BarChartData: State<Float>? =
        null

    /**
     * Caches for the hashCode keys of Bar. Each starts null and, once filled, holds 31 until its
     * own key is changed.
     */
    private var State_Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_Bar_class_BarChartData: State<Int>? =
        null

    private var State_Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_Bar_class_BarChartData: State<Int>? =
        null

    private var State_Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_BarChartData: State<Int>? =
        null

    private var State_Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_BarChartData: State<Int>? =
        null

    /**
     * Cache for the Int key of Bar. Once made, its State reports 0 until changed, while
     * BarChartData's Int cache would start at 8.
     */
    private var State_Int_class_Bar_class_BarChartData: State<Int>? = null

    private var State_Int_class_BarChartData: State<Int>? = null

    /**
     * Caches for BarChartData's toString fragments, one per key index, each filled independently
     * on its first enabled use.
     */
    private var State_String_0_str_fun_toString_class_BarChartData: State<String>? = null

    private var State_String_1_str_fun_toString_class_BarChartData: State<String>? = null

    private var State_String_3_str_fun_toString_class_BarChartData: State<String>? = null

    private var State_String_4_str_fun_toString_class_BarChartData: State<String>? = null

    private var State_String_6_str_fun_toString_class_BarChartData: State<String>? = null

    private var State_String_7_str_fun_toString_class_BarChartData: State<String>? = null

    private var State_String_9_str_fun_toString_class_BarChartData: State<String>? = null

    /**
     * Caches for BarChartData's equals keys. Each is filled by exactly one accessor and read by no
     * other.
     */
    private var State_Boolean_branch_when_fun_equals_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_branch_when_1_fun_equals_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_branch_when_2_fun_equals_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_branch_when_3_fun_equals_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_branch_when_4_fun_equals_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_fun_equals_class_BarChartData: State<Boolean>? = null

    /**
     * Caches for the toString fragments of Bar. A cache left null only means its accessor has not
     * yet run with the flag on.
     */
    private var State_String_0_str_fun_toString_class_Bar_class_BarChartData: State<String>? = null

    private var State_String_1_str_fun_toString_class_Bar_class_BarChartData: State<String>? = null

    private var State_String_3_str_fun_toString_class_Bar_class_BarChartData: State<String>? = null

    private var State_String_4_str_fun_toString_class_Bar_class_BarChartData: State<String>? = null

    private var State_String_6_str_fun_toString_class_Bar_class_BarChartData: State<String>? = null

    private var State_String_7_str_fun_toString_class_Bar_class_BarChartData: State<String>? = null

    private var State_String_9_str_fun_toString_class_Bar_class_BarChartData: State<String>? = null

    /**
     * Caches for the equals keys of Bar, the last group of State fields before the accessors.
     */
    private var State_Boolean_branch_when_fun_equals_class_Bar_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_branch_when_1_fun_equals_class_Bar_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_branch_when_2_fun_equals_class_Bar_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_branch_when_3_fun_equals_class_Bar_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_branch_when_4_fun_equals_class_Bar_class_BarChartData: State<Boolean>? = null

    private var State_Boolean_fun_equals_class_Bar_class_BarChartData: State<Boolean>? = null

    /**
     * Serves the Int key of Bar. With the flag off, it returns the 0 fallback directly. With the
     * flag on, the first call finds no cache, so liveLiteral creates a State seeded with 0, the
     * also block stores it, and 0 is returned. Later enabled calls return whatever that State
     * holds at that moment.
     */
    @LiveLiteralInfo(key = "Int\$class-Bar\$class-BarChartData", offset = -1)
    @Suppress("PrivatePropertyName")
    fun `Int$class_Bar$class_BarChartData`(): Int {
        // The flag is read on every call, not once, so switching it off makes this accessor go
        // back to the plain field even after a State exists.
        if (!isLiveLiteralsEnabled) {
            return Int_class_Bar_class_BarChartData
        }
        // The Elvis operator picks the cached State when present. Only a null cache reaches
        // liveLiteral, which gets the same key string as the annotation above.
        val state = State_Int_class_Bar_class_BarChartData
            ?: liveLiteral("Int\$class-Bar\$class-BarChartData", Int_class_Bar_class_BarChartData).also {
                // Storing the State here is what lets the next enabled call skip liveLiteral.
                // Without it, a lookup would run on every read.
                State_Int_class_Bar_class_BarChartData = it
            }
        // Reading value of a Compose State during composition records the read, so a later change
        // to this State can make the reading code recompose.
        return state.value
    }

    /**
     * Serves the unnumbered equals branch key of Bar. It returns true while the flag is off, and
     * the current value of its State, seeded with true, while the flag is on.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when\$fun-equals\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when$fun_equals$class_Bar$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_fun_equals_class_Bar_class_BarChartData
        }
        // The key literal here must stay character for character equal to the annotation key,
        // because the State is registered under this string.
        val state = State_Boolean_branch_when_fun_equals_class_Bar_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when\$fun-equals\$class-Bar\$class-BarChartData",
                Boolean_branch_when_fun_equals_class_Bar_class_BarChartData
            ).also {
                State_Boolean_branch_when_fun_equals_class_Bar_class_BarChartData = it
            }
        // Returns the live value, which can differ from the field, since this accessor never
        // writes the field itself.
        return state.value
    }

    /**
     * Serves the equals branch 1 key of Bar. It gives false on the disabled path, and false as the
     * starting State value on the enabled path.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-1\$fun-equals\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when_1$fun_equals$class_Bar$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_1_fun_equals_class_Bar_class_BarChartData
        }
        val state = State_Boolean_branch_when_1_fun_equals_class_Bar_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when-1\$fun-equals\$class-Bar\$class-BarChartData",
                Boolean_branch_when_1_fun_equals_class_Bar_class_BarChartData
            ).also {
                // Once assigned, this cache is never set back to null by any code here, so the
                // same State answers every later enabled call.
                State_Boolean_branch_when_1_fun_equals_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the equals branch 2 key of Bar, with the same flag check, cache lookup, lazy creation
     * and read as the accessors above.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-2\$fun-equals\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when_2$fun_equals$class_Bar$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_2_fun_equals_class_Bar_class_BarChartData
        }
        val state = State_Boolean_branch_when_2_fun_equals_class_Bar_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when-2\$fun-equals\$class-Bar\$class-BarChartData",
                Boolean_branch_when_2_fun_equals_class_Bar_class_BarChartData
            ).also {
                State_Boolean_branch_when_2_fun_equals_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the equals branch 3 key of Bar. With the flag on, two calls in a row both read the
     * State created during the first of them.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-3\$fun-equals\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when_3$fun_equals$class_Bar$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_3_fun_equals_class_Bar_class_BarChartData
        }
        val state = State_Boolean_branch_when_3_fun_equals_class_Bar_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when-3\$fun-equals\$class-Bar\$class-BarChartData",
                Boolean_branch_when_3_fun_equals_class_Bar_class_BarChartData
            ).also {
                State_Boolean_branch_when_3_fun_equals_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the equals branch 4 key of Bar, whose fallback and initial State value are both
     * false.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-4\$fun-equals\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when_4$fun_equals$class_Bar$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_4_fun_equals_class_Bar_class_BarChartData
        }
        val state = State_Boolean_branch_when_4_fun_equals_class_Bar_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when-4\$fun-equals\$class-Bar\$class-BarChartData",
                Boolean_branch_when_4_fun_equals_class_Bar_class_BarChartData
            ).also {
                State_Boolean_branch_when_4_fun_equals_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the final equals key of Bar, true by default. It shares no field or State with the
     * unnumbered branch key, even though both start at true.
     */
    @LiveLiteralInfo(
        key = "Boolean\$fun-equals\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$fun_equals$class_Bar$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_fun_equals_class_Bar_class_BarChartData
        }
        val state = State_Boolean_fun_equals_class_Bar_class_BarChartData
            ?: liveLiteral(
                "Boolean\$fun-equals\$class-Bar\$class-BarChartData",
                Boolean_fun_equals_class_Bar_class_BarChartData
            ).also {
                State_Boolean_fun_equals_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves toString fragment 0 of Bar, "Bar(" by default. The enabled path returns the State
     * value, so a change under the key shows on the next call.
     */
    @LiveLiteralInfo(
        key = "String\$0\$str\$fun-toString\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$0$str$fun_toString$class_Bar$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_Bar_class_BarChartData
        }
        val state = State_String_0_str_fun_toString_class_Bar_class_BarChartData
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-Bar\$class-BarChartData",
                String_0_str_fun_toString_class_Bar_class_BarChartData
            ).also {
                State_String_0_str_fun_toString_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 1 of Bar, "value=" by default, through the off-path return or the cached
     * State read.
     */
    @LiveLiteralInfo(
        key = "String\$1\$str\$fun-toString\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$1$str$fun_toString$class_Bar$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_Bar_class_BarChartData
        }
        val state = State_String_1_str_fun_toString_class_Bar_class_BarChartData
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-Bar\$class-BarChartData",
                String_1_str_fun_toString_class_Bar_class_BarChartData
            ).also {
                State_String_1_str_fun_toString_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 3. It and fragment 6 both return ", " until one of their States is changed,
     * after which they can differ.
     */
    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$3$str$fun_toString$class_Bar$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_3_str_fun_toString_class_Bar_class_BarChartData
        }
        val state = State_String_3_str_fun_toString_class_Bar_class_BarChartData
            ?: liveLiteral(
                "String\$3\$str\$fun-toString\$class-Bar\$class-BarChartData",
                String_3_str_fun_toString_class_Bar_class_BarChartData
            ).also {
                State_String_3_str_fun_toString_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 4, "color=" by default. With the flag off, the field value is returned
     * without touching the cache.
     */
    @LiveLiteralInfo(
        key = "String\$4\$str\$fun-toString\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$4$str$fun_toString$class_Bar$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_4_str_fun_toString_class_Bar_class_BarChartData
        }
        val state = State_String_4_str_fun_toString_class_Bar_class_BarChartData
            ?: liveLiteral(
                "String\$4\$str\$fun-toString\$class-Bar\$class-BarChartData",
                String_4_str_fun_toString_class_Bar_class_BarChartData
            ).also {
                State_String_4_str_fun_toString_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 6, the second ", " value, from its own field and State.
     */
    @LiveLiteralInfo(
        key = "String\$6\$str\$fun-toString\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$6$str$fun_toString$class_Bar$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_6_str_fun_toString_class_Bar_class_BarChartData
        }
        val state = State_String_6_str_fun_toString_class_Bar_class_BarChartData
            ?: liveLiteral(
                "String\$6\$str\$fun-toString\$class-Bar\$class-BarChartData",
                String_6_str_fun_toString_class_Bar_class_BarChartData
            ).also {
                State_String_6_str_fun_toString_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 7, "label=" by default. Its State is created only on the first call made
     * while the flag is on.
     */
    @LiveLiteralInfo(
        key = "String\$7\$str\$fun-toString\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$7$str$fun_toString$class_Bar$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_7_str_fun_toString_class_Bar_class_BarChartData
        }
        val state = State_String_7_str_fun_toString_class_Bar_class_BarChartData
            ?: liveLiteral(
                "String\$7\$str\$fun-toString\$class-Bar\$class-BarChartData",
                String_7_str_fun_toString_class_Bar_class_BarChartData
            ).also {
                State_String_7_str_fun_toString_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 9, ")" by default, the last of the toString accessors for Bar.
     */
    @LiveLiteralInfo(
        key = "String\$9\$str\$fun-toString\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$9$str$fun_toString$class_Bar$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_9_str_fun_toString_class_Bar_class_BarChartData
        }
        val state = State_String_9_str_fun_toString_class_Bar_class_BarChartData
            ?: liveLiteral(
                "String\$9\$str\$fun-toString\$class-Bar\$class-BarChartData",
                String_9_str_fun_toString_class_Bar_class_BarChartData
            ).also {
                State_String_9_str_fun_toString_class_Bar_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the set-result hashCode key of Bar, 31 by default. The string passed to liveLiteral
     * contains the same escaped double $ sequence as the annotation, and the two must match.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_Bar$class_BarChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_Bar_class_BarChartData
        }
        val state = State_Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_Bar_class_BarChartData
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-Bar\$class-BarChartData",
                Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_Bar_class_BarChartData
            ).also {
                // The assignment wraps only for length. It stores the new State exactly as the
                // shorter accessors do.
                State_Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_Bar_class_BarChartData =
                    it
            }
        return state.value
    }

    /**
     * Serves the set-result-1 hashCode key of Bar, also 31 by default. It is kept apart from the
     * set-result key, so changing one leaves the other at 31.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-Bar\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_Bar$class_BarChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_Bar_class_BarChartData
        }
        val state = State_Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_Bar_class_BarChartData
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-Bar\$class-BarChartData",
                Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_Bar_class_BarChartData
            ).also {
                State_Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_Bar_class_BarChartData =
                    it
            }
        return state.value
    }

    /**
     * Serves the Int key of BarChartData. With the flag off, it returns 8. With the flag on, the
     * first call has liveLiteral make a State seeded with 8 and caches it. If that State later
     * holds 12, each following enabled call returns 12 while the field still holds 8.
     */
    @LiveLiteralInfo(key = "Int\$class-BarChartData", offset = -1)
    @Suppress("PrivatePropertyName")
    fun `Int$class_BarChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_class_BarChartData
        }
        val state = State_Int_class_BarChartData
            ?: liveLiteral("Int\$class-BarChartData", Int_class_BarChartData).also {
                State_Int_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the padBy key. With the flag off, it returns 10f from the field. With the flag on, it
     * returns the State's current value, which starts at 10f.
     */
    @LiveLiteralInfo(key = "Float\$param-padBy\$class-BarChartData", offset = 150)
    @Suppress("PrivatePropertyName")
    fun `Float$param_padBy$class_BarChartData`(): Float {
        // On this path the cache is neither read nor filled, so a State never exists while every
        // call happens with the flag off.
        if (!isLiveLiteralsEnabled) {
            return Float_param_padBy_class_BarChartData
        }
        val state = State_Float_param_padBy_class_BarChartData
            ?: liveLiteral("Float\$param-padBy\$class-BarChartData", Float_param_padBy_class_BarChartData).also {
                State_Float_param_padBy_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the startAtZero key, which returns true on both paths until its State is changed.
     */
    @LiveLiteralInfo(key = "Boolean\$param-startAtZero\$class-BarChartData", offset = 184)
    @Suppress("PrivatePropertyName")
    fun `Boolean$param_startAtZero$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_param_startAtZero_class_BarChartData
        }
        val state = State_Boolean_param_startAtZero_class_BarChartData
            ?: liveLiteral(
                "Boolean\$param-startAtZero\$class-BarChartData",
                Boolean_param_startAtZero_class_BarChartData
            ).also {
                State_Boolean_param_startAtZero_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the arg-0 rangeTo key, 100f by default. The returned value comes from the State
     * whenever the flag is on, even if the fallback field still says 100f.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-0\$call-rangeTo\$\$this\$call-contains\$arg-0\$call-require\$class-BarChartData",
        offset = 227
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_0$call_rangeTo$$this$call_contains$arg_0$call_require$class_BarChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_arg_0_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData
        }
        val state = State_Float_arg_0_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData
            ?: liveLiteral(
                "Float\$arg-0\$call-rangeTo\$\$this\$call-contains\$arg-0\$call-require\$class-BarChartData",
                Float_arg_0_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData
            ).also {
                State_Float_arg_0_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData =
                    it
            }
        return state.value
    }

    /**
     * Serves the this rangeTo key, 0f by default. Its key begins with a run of escaped $ signs,
     * which must match the annotation exactly for the State to be found under it.
     */
    @LiveLiteralInfo(
        key = "Float\$\$\$this\$call-rangeTo\$\$this\$call-contains\$arg-0\$call-require\$class-BarChartData",
        offset = 223
    )
    @Suppress("PrivatePropertyName")
    fun `Float$$$this$call_rangeTo$$this$call_contains$arg_0$call_require$class_BarChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float___this_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData
        }
        val state = State_Float___this_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData
            ?: liveLiteral(
                "Float\$\$\$this\$call-rangeTo\$\$this\$call-contains\$arg-0\$call-require\$class-BarChartData",
                Float___this_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData
            ).also {
                State_Float___this_call_rangeTo___this_call_contains_arg_0_call_require_class_BarChartData =
                    it
            }
        return state.value
    }

    /**
     * Serves the val-min key of yMinMax, 0f by default, following the same disabled return, cache
     * check, creation and read.
     */
    @LiveLiteralInfo(
        key = "Float\$branch\$when\$val-min\$fun-\$get-yMinMax\$\$get\$val-yMinMax\$class-BarChartData",
        offset = 348
    )
    @Suppress("PrivatePropertyName")
    fun `Float$branch$when$val_min$fun_$get_yMinMax$$get$val_yMinMax$class_BarChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_branch_when_val_min_fun__get_yMinMax__get_val_yMinMax_class_BarChartData
        }
        val state = State_Float_branch_when_val_min_fun__get_yMinMax__get_val_yMinMax_class_BarChartData
            ?: liveLiteral(
                "Float\$branch\$when\$val-min\$fun-\$get-yMinMax\$\$get\$val-yMinMax\$class-BarChartData",
                Float_branch_when_val_min_fun__get_yMinMax__get_val_yMinMax_class_BarChartData
            ).also {
                State_Float_branch_when_val_min_fun__get_yMinMax__get_val_yMinMax_class_BarChartData =
                    it
            }
        return state.value
    }

    /**
     * Serves the val-max key of yMinMax. It is also 0f by default, but it has its own State, so
     * the two values can be changed apart.
     */
    @LiveLiteralInfo(
        key = "Float\$branch\$when\$val-max\$fun-\$get-yMinMax\$\$get\$val-yMinMax\$class-BarChartData",
        offset = 407
    )
    @Suppress("PrivatePropertyName")
    fun `Float$branch$when$val_max$fun_$get_yMinMax$$get$val_yMinMax$class_BarChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_branch_when_val_max_fun__get_yMinMax__get_val_yMinMax_class_BarChartData
        }
        val state = State_Float_branch_when_val_max_fun__get_yMinMax__get_val_yMinMax_class_BarChartData
            ?: liveLiteral(
                "Float\$branch\$when\$val-max\$fun-\$get-yMinMax\$\$get\$val-yMinMax\$class-BarChartData",
                Float_branch_when_val_max_fun__get_yMinMax__get_val_yMinMax_class_BarChartData
            ).also {
                State_Float_branch_when_val_max_fun__get_yMinMax__get_val_yMinMax_class_BarChartData =
                    it
            }
        return state.value
    }

    /**
     * Serves the if branch key of minYValue, 0f by default.
     */
    @LiveLiteralInfo(
        key = "Float\$branch\$if\$fun-\$get-minYValue\$\$get\$val-minYValue\$class-BarChartData",
        offset = 630
    )
    @Suppress("PrivatePropertyName")
    fun `Float$branch$if$fun_$get_minYValue$$get$val_minYValue$class_BarChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_branch_if_fun__get_minYValue__get_val_minYValue_class_BarChartData
        }
        val state = State_Float_branch_if_fun__get_minYValue__get_val_minYValue_class_BarChartData
            ?: liveLiteral(
                "Float\$branch\$if\$fun-\$get-minYValue\$\$get\$val-minYValue\$class-BarChartData",
                Float_branch_if_fun__get_minYValue__get_val_minYValue_class_BarChartData
            ).also {
                State_Float_branch_if_fun__get_minYValue__get_val_minYValue_class_BarChartData =
                    it
            }
        return state.value
    }

    /**
     * Serves the div key of minYValue, 100f by default. Like the other accessors, it writes only
     * its cache and never its plain field.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-0\$call-div\$arg-0\$call-minus\$else\$if\$fun-\$get-minYValue\$\$get\$val-minYValue\$class-BarChartData",
        offset = 716
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_0$call_div$arg_0$call_minus$else$if$fun_$get_minYValue$$get$val_minYValue$class_BarChartData`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_arg_0_call_div_arg_0_call_minus_else_if_fun__get_minYValue__get_val_minYValue_class_BarChartData
        }
        val state = State_Float_arg_0_call_div_arg_0_call_minus_else_if_fun__get_minYValue__get_val_minYValue_class_BarChartData
            ?: liveLiteral(
                "Float\$arg-0\$call-div\$arg-0\$call-minus\$else\$if\$fun-\$get-minYValue\$\$get\$val-minYValue\$class-BarChartData",
                Float_arg_0_call_div_arg_0_call_minus_else_if_fun__get_minYValue__get_val_minYValue_class_BarChartData
            ).also {
                State_Float_arg_0_call_div_arg_0_call_minus_else_if_fun__get_minYValue__get_val_minYValue_class_BarChartData =
                    it
            }
        return state.value
    }

    /**
     * Serves the unnumbered equals branch key of BarChartData, true by default.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when\$fun-equals\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when$fun_equals$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_fun_equals_class_BarChartData
        }
        val state = State_Boolean_branch_when_fun_equals_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when\$fun-equals\$class-BarChartData",
                Boolean_branch_when_fun_equals_class_BarChartData
            ).also {
                State_Boolean_branch_when_fun_equals_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the equals branch 1 key of BarChartData, false on both paths until its State changes.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-1\$fun-equals\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when_1$fun_equals$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_1_fun_equals_class_BarChartData
        }
        val state = State_Boolean_branch_when_1_fun_equals_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when-1\$fun-equals\$class-BarChartData",
                Boolean_branch_when_1_fun_equals_class_BarChartData
            ).also {
                State_Boolean_branch_when_1_fun_equals_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the equals branch 2 key of BarChartData, false by default.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-2\$fun-equals\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when_2$fun_equals$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_2_fun_equals_class_BarChartData
        }
        val state = State_Boolean_branch_when_2_fun_equals_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when-2\$fun-equals\$class-BarChartData",
                Boolean_branch_when_2_fun_equals_class_BarChartData
            ).also {
                State_Boolean_branch_when_2_fun_equals_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the equals branch 3 key of BarChartData, false by default.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-3\$fun-equals\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when_3$fun_equals$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_3_fun_equals_class_BarChartData
        }
        val state = State_Boolean_branch_when_3_fun_equals_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when-3\$fun-equals\$class-BarChartData",
                Boolean_branch_when_3_fun_equals_class_BarChartData
            ).also {
                State_Boolean_branch_when_3_fun_equals_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the equals branch 4 key of BarChartData, false by default.
     */
    @LiveLiteralInfo(
        key = "Boolean\$branch\$when-4\$fun-equals\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$branch$when_4$fun_equals$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_branch_when_4_fun_equals_class_BarChartData
        }
        val state = State_Boolean_branch_when_4_fun_equals_class_BarChartData
            ?: liveLiteral(
                "Boolean\$branch\$when-4\$fun-equals\$class-BarChartData",
                Boolean_branch_when_4_fun_equals_class_BarChartData
            ).also {
                State_Boolean_branch_when_4_fun_equals_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the final equals key of BarChartData, true by default, separate from the unnumbered
     * branch key.
     */
    @LiveLiteralInfo(
        key = "Boolean\$fun-equals\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Boolean$fun_equals$class_BarChartData`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return Boolean_fun_equals_class_BarChartData
        }
        val state = State_Boolean_fun_equals_class_BarChartData
            ?: liveLiteral(
                "Boolean\$fun-equals\$class-BarChartData",
                Boolean_fun_equals_class_BarChartData
            ).also {
                State_Boolean_fun_equals_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves toString fragment 0 of BarChartData, "BarChartData(" by default.
     */
    @LiveLiteralInfo(
        key = "String\$0\$str\$fun-toString\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$0$str$fun_toString$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_0_str_fun_toString_class_BarChartData
        }
        val state = State_String_0_str_fun_toString_class_BarChartData
            ?: liveLiteral(
                "String\$0\$str\$fun-toString\$class-BarChartData",
                String_0_str_fun_toString_class_BarChartData
            ).also {
                State_String_0_str_fun_toString_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 1, "bars=" by default.
     */
    @LiveLiteralInfo(
        key = "String\$1\$str\$fun-toString\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$1$str$fun_toString$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_1_str_fun_toString_class_BarChartData
        }
        val state = State_String_1_str_fun_toString_class_BarChartData
            ?: liveLiteral(
                "String\$1\$str\$fun-toString\$class-BarChartData",
                String_1_str_fun_toString_class_BarChartData
            ).also {
                State_String_1_str_fun_toString_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 3, one of the two ", " values, each with its own key.
     */
    @LiveLiteralInfo(
        key = "String\$3\$str\$fun-toString\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$3$str$fun_toString$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_3_str_fun_toString_class_BarChartData
        }
        val state = State_String_3_str_fun_toString_class_BarChartData
            ?: liveLiteral(
                "String\$3\$str\$fun-toString\$class-BarChartData",
                String_3_str_fun_toString_class_BarChartData
            ).also {
                State_String_3_str_fun_toString_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 4, "padBy=" by default.
     */
    @LiveLiteralInfo(
        key = "String\$4\$str\$fun-toString\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$4$str$fun_toString$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_4_str_fun_toString_class_BarChartData
        }
        val state = State_String_4_str_fun_toString_class_BarChartData
            ?: liveLiteral(
                "String\$4\$str\$fun-toString\$class-BarChartData",
                String_4_str_fun_toString_class_BarChartData
            ).also {
                State_String_4_str_fun_toString_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 6, the other ", " value.
     */
    @LiveLiteralInfo(
        key = "String\$6\$str\$fun-toString\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$6$str$fun_toString$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_6_str_fun_toString_class_BarChartData
        }
        val state = State_String_6_str_fun_toString_class_BarChartData
            ?: liveLiteral(
                "String\$6\$str\$fun-toString\$class-BarChartData",
                String_6_str_fun_toString_class_BarChartData
            ).also {
                State_String_6_str_fun_toString_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 7, whose field holds "startAtZero=".
     */
    @LiveLiteralInfo(
        key = "String\$7\$str\$fun-toString\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$7$str$fun_toString$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_7_str_fun_toString_class_BarChartData
        }
        val state = State_String_7_str_fun_toString_class_BarChartData
            ?: liveLiteral(
                "String\$7\$str\$fun-toString\$class-BarChartData",
                String_7_str_fun_toString_class_BarChartData
            ).also {
                State_String_7_str_fun_toString_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves fragment 9, ")" by default, the last toString accessor of BarChartData.
     */
    @LiveLiteralInfo(
        key = "String\$9\$str\$fun-toString\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `String$9$str$fun_toString$class_BarChartData`(): String {
        if (!isLiveLiteralsEnabled) {
            return String_9_str_fun_toString_class_BarChartData
        }
        val state = State_String_9_str_fun_toString_class_BarChartData
            ?: liveLiteral(
                "String\$9\$str\$fun-toString\$class-BarChartData",
                String_9_str_fun_toString_class_BarChartData
            ).also {
                State_String_9_str_fun_toString_class_BarChartData = it
            }
        return state.value
    }

    /**
     * Serves the set-result hashCode key of BarChartData, 31 by default.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BarChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_BarChartData
        }
        val state = State_Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_BarChartData
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-BarChartData",
                Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_BarChartData
            ).also {
                State_Int_arg_0_call_times___this_call_plus_set_result_fun_hashCode_class_BarChartData =
                    it
            }
        // As in every accessor, the State is read at each call rather than copied into the field,
        // so the field keeps 31 whatever the State holds.
        return state.value
    }

    /**
     * Serves the set-result-1 hashCode key of BarChartData, also 31 by default and independent of
     * the set-result key.
     */
    @LiveLiteralInfo(
        key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-BarChartData",
        offset = -2
    )
    @Suppress("PrivatePropertyName")
    fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_BarChartData`(): Int {
        if (!isLiveLiteralsEnabled) {
            return Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_BarChartData
        }
        val state = State_Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_BarChartData
            ?: liveLiteral(
                "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-BarChartData",
                Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_BarChartData
            ).also {
                State_Int_arg_0_call_times___this_call_plus_set_result_1_fun_hashCode_class_BarChartData =
                    it
            }
        return state.value
    }
}
