/*
 * Converts a Compose Color into the packed ARGB Int that android.graphics APIs take, scaling each
 * float channel to 0..255 with round-half-up, where the scale and offset come from the accessors
 * in LiveLiterals$ColorUtilsKt.
 */
package com.github.melnenia.charts.piechart.utils

import androidx.compose.ui.graphics.Color

/**
 * Each channel becomes channel * 255 + 0.5 passed to toInt, which truncates, so the sum rounds to
 * nearest: red 0.5 gives 127.5 + 0.5 = 128.0, hence 128, and red 0.2 gives 51.0 + 0.5 = 51.5,
 * hence 51.
 */
fun Color.toLegacyInt(): Int {
    // argb takes alpha first, so the arguments run alpha, red, green, blue, each with its own pair
    // of accessors.
    return android.graphics.Color.argb(
        (alpha * `LiveLiterals$ColorUtilsKt`.`Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`() + `LiveLiterals$ColorUtilsKt`.`Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`()).toInt(),
        (red * `LiveLiterals$ColorUtilsKt`.`Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`() + `LiveLiterals$ColorUtilsKt`.`Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`()).toInt(),
        (green * `LiveLiterals$ColorUtilsKt`.`Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`() + `LiveLiterals$ColorUtilsKt`.`Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`()).toInt(),
        (blue * `LiveLiterals$ColorUtilsKt`.`Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`() + `LiveLiterals$ColorUtilsKt`.`Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`()).toInt()
    )
}
