/*
 * Supplies two Float values through getters that share one lazy path. With Compose live literals
 * off, a getter returns its private backing field. With them on, it reads a private nullable State
 * cache, creates that State once with liveLiteral from the field's value, stores it, and returns
 * its current value. Each getter touches only its own field and cache, so they can be called in
 * any order.
 */
@file:OptIn(InternalComposeApi::class)

package com.github.melnenia.charts.bar.renderer.label

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Each getter returns the compiled literal, or its live-editable State value when live literals are enabled.
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/bar/src/main/java/com/github/melnenia/charts/bar/renderer/label/LabelDrawer.kt")
object `LiveLiterals$LabelDrawerKt` {
  /**
   * Default of 0f for the first getter, returned as-is on the off path and used as the starting
   * value of that getter's State.
   */
  private var `Float$fun_requiredXAxisHeight$class_LabelDrawer`: Float = 0f

  private var `Float$fun_requiredAboveBarHeight$class_LabelDrawer`: Float = 0f

  /**
   * Null until the first call made while live literals are on; from then on it holds the State
   * that call created.
   */
  private var `State$Float$fun_requiredXAxisHeight$class_LabelDrawer`: State<Float>? = null

  @LiveLiteralInfo(key = "Float\$fun-requiredXAxisHeight\$class-LabelDrawer", offset = 275)
  fun `Float$fun_requiredXAxisHeight$class_LabelDrawer`(): Float =
      if (!isLiveLiteralsEnabled) {
          `Float$fun_requiredXAxisHeight$class_LabelDrawer`
      } else {
          val tmpState = `State$Float$fun_requiredXAxisHeight$class_LabelDrawer`
          (if (tmpState == null) {
            // The State starts at the field's value, so an entry that has not changed still reads
            // 0f here.
            val tmp = liveLiteral("Float\$fun-requiredXAxisHeight\$class-LabelDrawer", `Float$fun_requiredXAxisHeight$class_LabelDrawer`)
            // Storing the State sends every later enabled call down the else branch, so
            // liveLiteral runs only once for this entry.
            `State$Float$fun_requiredXAxisHeight$class_LabelDrawer` = tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the second getter, filled independently of the first one's cache.
   */
  private var `State$Float$fun_requiredAboveBarHeight$class_LabelDrawer`: State<Float>? = null

  @LiveLiteralInfo(key = "Float\$fun-requiredAboveBarHeight\$class-LabelDrawer", offset = 338)
  fun `Float$fun_requiredAboveBarHeight$class_LabelDrawer`(): Float =
      if (!isLiveLiteralsEnabled) {
          `Float$fun_requiredAboveBarHeight$class_LabelDrawer`
      } else {
          val tmpState = `State$Float$fun_requiredAboveBarHeight$class_LabelDrawer`
          (if (tmpState == null) {
            // Trace: the first enabled call finds the cache null, creates a State seeded with 0f,
            // stores it and returns 0f.
            val tmp = liveLiteral("Float\$fun-requiredAboveBarHeight\$class-LabelDrawer", `Float$fun_requiredAboveBarHeight$class_LabelDrawer`)
            `State$Float$fun_requiredAboveBarHeight$class_LabelDrawer` = tmp
            tmp
          } else {
            tmpState
          }).value
      }
}
