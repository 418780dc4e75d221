/*
 * Holds two Float values used under BarChart keys: 0f for an Animatable key and 1f for an
 * animateTo key. Each value has a plain fallback, a nullable State cache and an accessor. An
 * accessor returns the fallback while isLiveLiteralsEnabled is false. Otherwise it creates its
 * State through liveLiteral on first use, caches it, and returns the State's value.
 */
package com.github.melnenia.charts.bar

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literals of BarChart.kt; while live literals are enabled each value is served from an editable State.
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/bar/src/main/java/com/github/melnenia/charts/bar/BarChart.kt")
object `LiveLiterals$BarChartKt` {

    /**
     * Fallback 1f for the animateTo key, returned directly while the flag is off.
     */
    private var Float_arg_0_call_animateTo_fun__anonymous__arg_1_call_LaunchedEffect_fun_BarChart: Float =
        1f

    /**
     * Fallback 0f for the Animatable key, which is also the starting value of its State.
     */
    private var Float_arg_0_call_Animatable_fun__anonymous__arg_1_call_remember_val_transitionAnimation_fun_BarChart: Float =
        0f

    /**
     * Null until the Animatable accessor first runs with the flag on. After that it is reused on
     * each enabled call.
     */
    private var State_Float_arg_0_call_Animatable_fun__anonymous__arg_1_call_remember_val_transitionAnimation_fun_BarChart: State<Float>? =
        null

    private var State_Float_arg_0_call_animateTo_fun__anonymous__arg_1_call_LaunchedEffect_fun_BarChart: State<Float>? =
        null

    /**
     * With the flag off, returns 1f. With the flag on, the first call creates and caches a State
     * seeded with 1f, and later calls return that State's current value.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-0\$call-animateTo\$fun-\$anonymous\$\$arg-1\$call-LaunchedEffect\$fun-BarChart",
        offset = 1802
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_0$call_animateTo$fun_$anonymous$$arg_1$call_LaunchedEffect$fun_BarChart`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_arg_0_call_animateTo_fun__anonymous__arg_1_call_LaunchedEffect_fun_BarChart
        }
        val state = State_Float_arg_0_call_animateTo_fun__anonymous__arg_1_call_LaunchedEffect_fun_BarChart
            ?: liveLiteral(
                "Float\$arg-0\$call-animateTo\$fun-\$anonymous\$\$arg-1\$call-LaunchedEffect\$fun-BarChart",
                Float_arg_0_call_animateTo_fun__anonymous__arg_1_call_LaunchedEffect_fun_BarChart
            ).also {
                State_Float_arg_0_call_animateTo_fun__anonymous__arg_1_call_LaunchedEffect_fun_BarChart =
                    it
            }
        return state.value
    }

    /**
     * With the flag off, returns 0f. With the flag on, it follows the same lazy State path
     * starting at 0f, with a cache distinct from the animateTo one.
     */
    @LiveLiteralInfo(
        key = "Float\$arg-0\$call-Animatable\$fun-\$anonymous\$\$arg-1\$call-remember\$val-transitionAnimation\$fun-BarChart",
        offset = 1723
    )
    @Suppress("PrivatePropertyName")
    fun `Float$arg_0$call_Animatable$fun_$anonymous$$arg_1$call_remember$val_transitionAnimation$fun_BarChart`(): Float {
        if (!isLiveLiteralsEnabled) {
            return Float_arg_0_call_Animatable_fun__anonymous__arg_1_call_remember_val_transitionAnimation_fun_BarChart
        }
        val state = State_Float_arg_0_call_Animatable_fun__anonymous__arg_1_call_remember_val_transitionAnimation_fun_BarChart
            ?: liveLiteral(
                "Float\$arg-0\$call-Animatable\$fun-\$anonymous\$\$arg-1\$call-remember\$val-transitionAnimation\$fun-BarChart",
                Float_arg_0_call_Animatable_fun__anonymous__arg_1_call_remember_val_transitionAnimation_fun_BarChart
            ).also {
                State_Float_arg_0_call_Animatable_fun__anonymous__arg_1_call_remember_val_transitionAnimation_fun_BarChart =
                    it
            }
        // A change to this State is seen by the next call, while the 0f fallback field stays as it
        // was.
        return state.value
    }
}
