/*
 * Supplies the float constants that toLegacyInt multiplies and adds, one pair per channel: 255.0f
 * as the scale and 0.5f as the rounding offset. Each constant has a plain backing field, a
 * nullable State cache and an accessor. When isLiveLiteralsEnabled is false the accessor returns
 * the backing field. Otherwise the first call gets a State from liveLiteral under the constant's
 * key and stores it, and each later call reads that cached State's value, so the number can change
 * at runtime without editing toLegacyInt.
 */
package com.github.melnenia.charts.piechart.utils

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * The file attribute links this object to ColorUtils.kt, whose expressions in toLegacyInt call
 * these accessors.
 */
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/common/src/main/java/com/github/melnenia/charts/piechart/utils/ColorUtils.kt")
internal object `LiveLiterals$ColorUtilsKt` {
  // Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt
  private var `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`: State<Float>? = null
  /**
   * This is the alpha scale, returned directly when live literals are off and used as the seed for
   * liveLiteral otherwise; alpha 0.5 gives 127.5 + 0.5 = 128.
   */
  private var `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`: Float =
      255.0f
  /**
   * The key here must match the string passed to liveLiteral in this accessor, since both name the
   * same literal.
   */
  @LiveLiteralInfo(key="Float\$arg-0\$call-times\$\$this\$call-plus\$\$this\$call-toInt\$arg-0\$call-argb\$fun-toLegacyInt", offset=174)
  fun `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`(): Float {
    // With live literals off, State is never touched, so the usual path costs one boolean check.
    if (!isLiveLiteralsEnabled) {
      return `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`
    }
    // Copying the cache into a local means the null check and the .value read use the same
    // reference.
    val tmp0 = `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`
    return (if (tmp0 == null) {
      // liveLiteral gets the key and the current default and returns a State for that key, seeded
      // with the default.
      val tmp1 = liveLiteral("Float\$arg-0\$call-times\$\$this\$call-plus\$\$this\$call-toInt\$arg-0\$call-argb\$fun-toLegacyInt", `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`)
      // Storing the State means later calls reuse it and do not call liveLiteral again.
      `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt` = tmp1
      tmp1
    } else {
      // Reading .value here gives the State's current value, which may differ from the backing
      // field.
      tmp0
    }).value
  }
  // Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt
  private var `State$Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`: State<Float>? = null
  /**
   * This is the alpha rounding offset: alpha 0.998 gives 254.49 + 0.5 = 254.99, hence 254, while
   * 0.999 gives 254.745 + 0.5 = 255.245, hence 255.
   */
  private var `Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`: Float =
      0.5f
  /**
   * Keep this key identical to the liveLiteral string below.
   */
  @LiveLiteralInfo(key="Float\$arg-0\$call-plus\$\$this\$call-toInt\$arg-0\$call-argb\$fun-toLegacyInt", offset=183)
  fun `Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`(): Float {
    // The disabled path returns 0.5f unchanged.
    if (!isLiveLiteralsEnabled) {
      return `Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`
    }
    // Same single-read pattern as the alpha scale accessor.
    val tmp0 = `State$Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`
    return (if (tmp0 == null) {
      // The first enabled call registers this offset under its own key.
      val tmp1 = liveLiteral("Float\$arg-0\$call-plus\$\$this\$call-toInt\$arg-0\$call-argb\$fun-toLegacyInt", `Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt`)
      // The cache is filled once, on the first enabled call.
      `State$Float$arg-0$call-plus$$this$call-toInt$arg-0$call-argb$fun-toLegacyInt` = tmp1
      tmp1
    } else {
      // On later calls the existing State is reused.
      tmp0
    }).value
  }
  // Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt
  private var `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`: State<Float>? = null
  /**
   * This is the red scale; red 1.0 gives 255.0 + 0.5 = 255.5, hence 255, so full intensity stays
   * at 255.
   */
  private var `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`: Float =
      255.0f
  /**
   * The key must match the liveLiteral call in this accessor.
   */
  @LiveLiteralInfo(key="Float\$arg-0\$call-times\$\$this\$call-plus\$\$this\$call-toInt\$arg-1\$call-argb\$fun-toLegacyInt", offset=209)
  fun `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`(): Float {
    // With live literals disabled, the field's 255.0f is used as is.
    if (!isLiveLiteralsEnabled) {
      return `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`
    }
    // A null cache means liveLiteral has not yet been called for this key.
    val tmp0 = `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`
    return (if (tmp0 == null) {
      // The State is seeded with the backing field's current value.
      val tmp1 = liveLiteral("Float\$arg-0\$call-times\$\$this\$call-plus\$\$this\$call-toInt\$arg-1\$call-argb\$fun-toLegacyInt", `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`)
      // Later calls take the else branch.
      `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt` = tmp1
      tmp1
    } else {
      // Returns the State already cached.
      tmp0
    }).value
  }
  // Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt
  private var `State$Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`: State<Float>? = null
  /**
   * This is the red offset; red 0.0 gives 0.0 + 0.5 = 0.5, hence 0, so zero intensity stays at 0.
   */
  private var `Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`: Float =
      0.5f
  /**
   * The key must match the string given to liveLiteral here.
   */
  @LiveLiteralInfo(key="Float\$arg-0\$call-plus\$\$this\$call-toInt\$arg-1\$call-argb\$fun-toLegacyInt", offset=218)
  fun `Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`(): Float {
    // This shortcut keeps the offset at its literal 0.5f.
    if (!isLiveLiteralsEnabled) {
      return `Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`
    }
    // The State is read into a local before the null test.
    val tmp0 = `State$Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`
    return (if (tmp0 == null) {
      // liveLiteral is called only while the cache is still null.
      val tmp1 = liveLiteral("Float\$arg-0\$call-plus\$\$this\$call-toInt\$arg-1\$call-argb\$fun-toLegacyInt", `Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt`)
      // Storing the State keeps the offset's later reads on one State object.
      `State$Float$arg-0$call-plus$$this$call-toInt$arg-1$call-argb$fun-toLegacyInt` = tmp1
      tmp1
    } else {
      // The cached State is returned and its value is read below.
      tmp0
    }).value
  }
  // Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt
  private var `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`: State<Float>? = null
  /**
   * This is the green scale; it matches the other three scales, so all four channels share one
   * mapping onto 0..255.
   */
  private var `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`: Float =
      255.0f
  /**
   * The key must match the liveLiteral string in this accessor.
   */
  @LiveLiteralInfo(key="Float\$arg-0\$call-times\$\$this\$call-plus\$\$this\$call-toInt\$arg-2\$call-argb\$fun-toLegacyInt", offset=246)
  fun `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`(): Float {
    // With live literals disabled, the plain 255.0f is returned.
    if (!isLiveLiteralsEnabled) {
      return `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`
    }
    // The local copy covers both the null check and the value read.
    val tmp0 = `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`
    return (if (tmp0 == null) {
      // The State is created from the key and the current default.
      val tmp1 = liveLiteral("Float\$arg-0\$call-times\$\$this\$call-plus\$\$this\$call-toInt\$arg-2\$call-argb\$fun-toLegacyInt", `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`)
      // The cache is written only here, so each State field is set on the first enabled call.
      `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt` = tmp1
      tmp1
    } else {
      // Every later enabled call comes through this branch.
      tmp0
    }).value
  }
  // Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt
  private var `State$Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`: State<Float>? = null
  /**
   * This is the green offset: green 0.25 gives 63.75 + 0.5 = 64.25, hence 64.
   */
  private var `Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`: Float =
      0.5f
  /**
   * The key must equal the string passed to liveLiteral below.
   */
  @LiveLiteralInfo(key="Float\$arg-0\$call-plus\$\$this\$call-toInt\$arg-2\$call-argb\$fun-toLegacyInt", offset=255)
  fun `Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`(): Float {
    // When disabled, the accessor returns 0.5f.
    if (!isLiveLiteralsEnabled) {
      return `Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`
    }
    // The same lazy State pattern as the other accessors.
    val tmp0 = `State$Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`
    return (if (tmp0 == null) {
      // A State for this key is created on first use.
      val tmp1 = liveLiteral("Float\$arg-0\$call-plus\$\$this\$call-toInt\$arg-2\$call-argb\$fun-toLegacyInt", `Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt`)
      // The offset's State is kept for later reads.
      `State$Float$arg-0$call-plus$$this$call-toInt$arg-2$call-argb$fun-toLegacyInt` = tmp1
      tmp1
    } else {
      // The cached State is reused.
      tmp0
    }).value
  }
  // Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt
  private var `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`: State<Float>? = null
  /**
   * This is the blue scale; the product plus offset, truncated, becomes argb's last argument.
   */
  private var `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`: Float =
      255.0f
  /**
   * The key must match the liveLiteral string in this accessor.
   */
  @LiveLiteralInfo(key="Float\$arg-0\$call-times\$\$this\$call-plus\$\$this\$call-toInt\$arg-3\$call-argb\$fun-toLegacyInt", offset=282)
  fun `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`(): Float {
    // With live literals disabled, 255.0f comes straight from the field.
    if (!isLiveLiteralsEnabled) {
      return `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`
    }
    // The cache is read once into a local.
    val tmp0 = `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`
    return (if (tmp0 == null) {
      // The first enabled call seeds a State with 255.0f or whatever the field holds then.
      val tmp1 = liveLiteral("Float\$arg-0\$call-times\$\$this\$call-plus\$\$this\$call-toInt\$arg-3\$call-argb\$fun-toLegacyInt", `Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`)
      // The State is stored so later calls skip liveLiteral.
      `State$Float$arg-0$call-times$$this$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt` = tmp1
      tmp1
    } else {
      // Later calls return the stored State.
      tmp0
    }).value
  }
  // Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt
  private var `State$Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`: State<Float>? = null
  /**
   * This is the blue offset: blue 0.75 gives 191.25 + 0.5 = 191.75, hence 191.
   */
  private var `Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`: Float =
      0.5f
  /**
   * The key must match the string given to liveLiteral below.
   */
  @LiveLiteralInfo(key="Float\$arg-0\$call-plus\$\$this\$call-toInt\$arg-3\$call-argb\$fun-toLegacyInt", offset=291)
  fun `Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`(): Float {
    // When disabled, the accessor returns the literal 0.5f.
    if (!isLiveLiteralsEnabled) {
      return `Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`
    }
    // The same cached-State read as the other accessors.
    val tmp0 = `State$Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`
    return (if (tmp0 == null) {
      // liveLiteral registers the blue offset under its key on first use.
      val tmp1 = liveLiteral("Float\$arg-0\$call-plus\$\$this\$call-toInt\$arg-3\$call-argb\$fun-toLegacyInt", `Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt`)
      // The cache is set once and reused afterwards.
      `State$Float$arg-0$call-plus$$this$call-toInt$arg-3$call-argb$fun-toLegacyInt` = tmp1
      tmp1
    } else {
      // The existing State is returned, and its current value feeds toLegacyInt.
      tmp0
    }).value
  }
}
