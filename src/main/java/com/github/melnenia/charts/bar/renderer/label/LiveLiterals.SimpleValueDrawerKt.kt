/*
 * Holds thirteen Boolean, Float and Int values, each in a private backing field with a public
 * getter of the same name. Every getter takes one path: with live literals off it returns the
 * field; with them on it reads its own nullable State cache. On first use it fills that cache by
 * passing a key string and the field's value to the Compose runtime's liveLiteral, then returns
 * the State's value. Each getter writes only its own cache and never the fields, so the getters
 * share no state and can run in any order.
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
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/bar/src/main/java/com/github/melnenia/charts/bar/renderer/label/SimpleValueDrawer.kt")
object `LiveLiterals$SimpleValueDrawerKt` {
  /**
   * Starts as true; its Boolean getter returns it directly on the off path and uses it as the
   * first value of that getter's State otherwise.
   */
  private var `Boolean$branch$when$cond_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`: Boolean =
      true

  /**
   * 0f; read only by its matching Float getter, either as the result or as the seed of that
   * getter's State.
   */
  private var `Float$branch_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`: Float =
      0f

  /**
   * A second Boolean starting as true, kept apart from the one above so each entry has its own
   * cache and can change on its own.
   */
  private var `Boolean$branch$when$cond_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`: Boolean =
      true

  /**
   * 3f; read through its own getter and cache, so it never affects the 2f field below it.
   */
  private var `Float$$this$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`: Float =
      3f

  /**
   * 2f; with live literals off its getter returns exactly 2f, and with them on it returns 2f until
   * its State's value changes.
   */
  private var `Float$arg_0$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`: Float =
      2f

  /**
   * 0f default for another Float getter whose cache is filled independently of the earlier 0f
   * field.
   */
  private var `Float$branch_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`: Float =
      0f

  /**
   * 8; its getter's annotation carries offset -1, unlike the others, but the read path is the
   * same.
   */
  private var `Int$class_SimpleValueDrawer`: Int = 8

  /**
   * 2; three Int fields hold 2, and because each has its own State, a change to one leaves the
   * other two reading 2.
   */
  private var `Int$arg_0$call_div$branch$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`: Int =
      2

  /**
   * Another Int of 2, seeding only its own getter's State.
   */
  private var `Int$arg_0$call_div$arg_0$call_plus$val_xCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`: Int =
      2

  /**
   * The third Int of 2, read by a getter that never looks at the other two.
   */
  private var `Int$arg_0$call_div$arg_0$call_minus$branch_1$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`: Int =
      2

  /**
   * 3f, the same value as an earlier Float field but a separate entry with its own key and cache,
   * so the two never share changes.
   */
  private var `Float$$this$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`: Float =
      3f

  /**
   * 2f, likewise separate from the earlier 2f field; its getter reads only this one.
   */
  private var `Float$arg_0$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`: Float =
      2f

  /**
   * 12; returned by the Int getter declared first below, with live literals off.
   */
  private var `Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleValueDrawer`: Int =
      12

  /**
   * Null until that Int getter first runs with live literals on; after that it holds the State
   * created on that call.
   */
  private var `State$Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleValueDrawer`:
      State<Int>? =
      null

  /**
   * The key in this annotation is the same string the getter passes to liveLiteral, so both name
   * one entry.
   */
  @LiveLiteralInfo(
      key = "Int\$\$\$this\$call-\$get-sp\$\$param-labelTextSize\$class-SimpleValueDrawer",
      offset = 803
  )
  fun `Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleValueDrawer`(): Int =
      if (!isLiveLiteralsEnabled) {
          `Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleValueDrawer`
      } else {
          // The cache is copied to a local before the null check, so the check and the value read
          // use the same reference.
          val tmpState =
              `State$Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleValueDrawer`
          (if (tmpState == null) {
            // On the first enabled call the State starts at the field's 12, so an entry that has
            // not changed still reads 12.
            val tmp =
                liveLiteral(
                    "Int\$\$\$this\$call-\$get-sp\$\$param-labelTextSize\$class-SimpleValueDrawer",
                    `Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleValueDrawer`
                )
            // Once stored, the State is reused by every later enabled call, and liveLiteral is not
            // called again for this key.
            `State$Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the Float getter defaulting to 0f that follows.
   */
  private var `State$Float$branch_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`:
      State<Float>? =
      null

  @LiveLiteralInfo(
      key = "Float\$branch-1\$when\$fun-requiredXAxisHeight\$class-SimpleValueDrawer",
      offset = 1418
  )
  /**
   * Off path returns 0f; on path returns the cached State's value, 0f unless that value has
   * changed.
   */
  fun `Float$branch_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`(): Float =
      if (!isLiveLiteralsEnabled) {
          `Float$branch_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Float$branch_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`
          (if (tmpState == null) {
            val tmp =
                liveLiteral(
                    "Float\$branch-1\$when\$fun-requiredXAxisHeight\$class-SimpleValueDrawer",
                    `Float$branch_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`
                )
            // No getter clears this cache, so the first State created stays in use for every later
            // enabled call.
            `State$Float$branch_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer` = tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Holds the State for the first Boolean getter, which starts as true.
   */
  private var `State$Boolean$branch$when$cond_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`:
      State<Boolean>? =
      null

  @LiveLiteralInfo(
      key = "Boolean\$branch\$when\$cond-1\$when\$fun-requiredXAxisHeight\$class-SimpleValueDrawer",
      offset = 1395
  )
  /**
   * Returns true while live literals are off; otherwise the cached State's Boolean, which also
   * starts as true.
   */
  fun `Boolean$branch$when$cond_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`():
      Boolean =
      if (!isLiveLiteralsEnabled) {
          `Boolean$branch$when$cond_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Boolean$branch$when$cond_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`
          (if (tmpState == null) {
            // liveLiteral receives the key string and the field's value; the key matches the
            // annotation above.
            val tmp =
                liveLiteral(
                    "Boolean\$branch\$when\$cond-1\$when\$fun-requiredXAxisHeight\$class-SimpleValueDrawer",
                    `Boolean$branch$when$cond_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer`
                )
            `State$Boolean$branch$when$cond_1$when$fun_requiredXAxisHeight$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the second Float getter defaulting to 0f, independent of the first one's cache.
   */
  private var `State$Float$branch_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`:
      State<Float>? =
      null

  @LiveLiteralInfo(
      key = "Float\$branch-1\$when\$fun-requiredAboveBarHeight\$class-SimpleValueDrawer",
      offset = 1255
  )
  /**
   * Trace: the first enabled call finds the cache null, creates a State seeded with 0f, stores it
   * and returns 0f; the next call finds it set and returns its value.
   */
  fun `Float$branch_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`(): Float =
      if (!isLiveLiteralsEnabled) {
          `Float$branch_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Float$branch_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
          (if (tmpState == null) {
            val tmp =
                liveLiteral(
                    "Float\$branch-1\$when\$fun-requiredAboveBarHeight\$class-SimpleValueDrawer",
                    `Float$branch_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
                )
            `State$Float$branch_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the getter whose default is 2f.
   */
  private var `State$Float$arg_0$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`:
      State<Float>? =
      null

  @LiveLiteralInfo(
      key = "Float\$arg-0\$call-div\$\$this\$call-times\$branch\$when\$fun-requiredAboveBarHeight\$class-SimpleValueDrawer",
      offset = 1197
  )
  /**
   * Returns 2f on the off path; on the on path it returns the State seeded from 2f.
   */
  fun `Float$arg_0$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`():
      Float =
      if (!isLiveLiteralsEnabled) {
          `Float$arg_0$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Float$arg_0$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
          (if (tmpState == null) {
            val tmp =
                liveLiteral(
                    "Float\$arg-0\$call-div\$\$this\$call-times\$branch\$when\$fun-requiredAboveBarHeight\$class-SimpleValueDrawer",
                    `Float$arg_0$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
                )
            `State$Float$arg_0$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the getter whose default is 3f.
   */
  private var `State$Float$$this$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`:
      State<Float>? =
      null

  @LiveLiteralInfo(
      key = "Float\$\$this\$call-div\$\$this\$call-times\$branch\$when\$fun-requiredAboveBarHeight\$class-SimpleValueDrawer",
      offset = 1192
  )
  /**
   * Returns 3f with live literals off, or else the cached State's value, which starts at 3f.
   */
  fun `Float$$this$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`():
      Float =
      if (!isLiveLiteralsEnabled) {
          `Float$$this$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Float$$this$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
          (if (tmpState == null) {
            val tmp =
                liveLiteral(
                    "Float\$\$this\$call-div\$\$this\$call-times\$branch\$when\$fun-requiredAboveBarHeight\$class-SimpleValueDrawer",
                    `Float$$this$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
                )
            `State$Float$$this$call_div$$this$call_times$branch$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * State for the second Boolean getter, kept separate from the first Boolean's cache even though
   * both start as true.
   */
  private var `State$Boolean$branch$when$cond_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`:
      State<Boolean>? =
      null

  @LiveLiteralInfo(
      key = "Boolean\$branch\$when\$cond-1\$when\$fun-requiredAboveBarHeight\$class-SimpleValueDrawer",
      offset = 1234
  )
  /**
   * Same read path as the first Boolean getter, but against its own field and cache.
   */
  fun `Boolean$branch$when$cond_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`():
      Boolean =
      if (!isLiveLiteralsEnabled) {
          `Boolean$branch$when$cond_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Boolean$branch$when$cond_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
          (if (tmpState == null) {
            val tmp =
                liveLiteral(
                    "Boolean\$branch\$when\$cond-1\$when\$fun-requiredAboveBarHeight\$class-SimpleValueDrawer",
                    `Boolean$branch$when$cond_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer`
                )
            `State$Boolean$branch$when$cond_1$when$fun_requiredAboveBarHeight$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the second getter with a 3f default.
   */
  private var `State$Float$$this$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`:
      State<Float>? =
      null

  @LiveLiteralInfo(
      key = "Float\$\$this\$call-div\$\$this\$call-times\$branch\$when\$fun-\$anonymous\$\$arg-1\$call-with\$fun-labelTextHeight\$class-SimpleValueDrawer",
      offset = 2026
  )
  /**
   * Returns 3f on the off path; with live literals on, the first call seeds its State from 3f and
   * later calls read that State.
   */
  fun `Float$$this$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`():
      Float =
      if (!isLiveLiteralsEnabled) {
          `Float$$this$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`
      } else {
        val tmpState =
            `State$Float$$this$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`
        (if (tmpState == null) {
          val tmp =
              liveLiteral(
                  "Float\$\$this\$call-div\$\$this\$call-times\$branch\$when\$fun-\$anonymous\$\$arg-1\$call-with\$fun-labelTextHeight\$class-SimpleValueDrawer",
                  `Float$$this$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`
              )
          `State$Float$$this$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer` =
              tmp
          tmp
        } else {
          tmpState
        }).value
      }

  /**
   * Cache for the second getter with a 2f default.
   */
  private var `State$Float$arg_0$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`:
      State<Float>? =
      null

  @LiveLiteralInfo(
      key = "Float\$arg-0\$call-div\$\$this\$call-times\$branch\$when\$fun-\$anonymous\$\$arg-1\$call-with\$fun-labelTextHeight\$class-SimpleValueDrawer",
      offset = 2031
  )
  /**
   * Returns 2f while live literals are off; otherwise the State value created from 2f on the first
   * enabled call.
   */
  fun `Float$arg_0$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`():
      Float =
      if (!isLiveLiteralsEnabled) {
          `Float$arg_0$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Float$arg_0$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`
          (if (tmpState == null) {
            val tmp =
                liveLiteral(
                    "Float\$arg-0\$call-div\$\$this\$call-times\$branch\$when\$fun-\$anonymous\$\$arg-1\$call-with\$fun-labelTextHeight\$class-SimpleValueDrawer",
                    `Float$arg_0$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer`
                )
            `State$Float$arg_0$call_div$$this$call_times$branch$when$fun_$anonymous$$arg_1$call_with$fun_labelTextHeight$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the first of the three Int getters that default to 2.
   */
  private var `State$Int$arg_0$call_div$branch$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`:
      State<Int>? =
      null

  @LiveLiteralInfo(
      key = "Int\$arg-0\$call-div\$branch\$when\$val-yCenter\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawLabel\$class-SimpleValueDrawer",
      offset = 1723
  )
  /**
   * Returns 2 on the off path, or the cached State's Int, which starts at 2, on the on path.
   */
  fun `Int$arg_0$call_div$branch$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`():
      Int =
      if (!isLiveLiteralsEnabled) {
          `Int$arg_0$call_div$branch$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
      } else {
        val tmpState =
            `State$Int$arg_0$call_div$branch$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
        (if (tmpState == null) {
          val tmp =
              liveLiteral(
                  "Int\$arg-0\$call-div\$branch\$when\$val-yCenter\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawLabel\$class-SimpleValueDrawer",
                  `Int$arg_0$call_div$branch$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
              )
          `State$Int$arg_0$call_div$branch$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer` =
              tmp
          tmp
        } else {
          tmpState
        }).value
      }

  /**
   * Cache for the second Int getter defaulting to 2.
   */
  private var `State$Int$arg_0$call_div$arg_0$call_plus$val_xCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`:
      State<Int>? =
      null

  @LiveLiteralInfo(
      key = "Int\$arg-0\$call-div\$arg-0\$call-plus\$val-xCenter\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawLabel\$class-SimpleValueDrawer",
      offset = 1630
  )
  /**
   * Same path as the other Int getters; its key and cache are its own, so its result moves apart
   * from theirs only if its State changes.
   */
  fun `Int$arg_0$call_div$arg_0$call_plus$val_xCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`():
      Int =
      if (!isLiveLiteralsEnabled) {
          `Int$arg_0$call_div$arg_0$call_plus$val_xCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Int$arg_0$call_div$arg_0$call_plus$val_xCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
          (if (tmpState == null) {
            val tmp =
                liveLiteral(
                    "Int\$arg-0\$call-div\$arg-0\$call-plus\$val-xCenter\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawLabel\$class-SimpleValueDrawer",
                    `Int$arg_0$call_div$arg_0$call_plus$val_xCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
                )
            `State$Int$arg_0$call_div$arg_0$call_plus$val_xCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the third Int getter defaulting to 2.
   */
  private var `State$Int$arg_0$call_div$arg_0$call_minus$branch_1$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`:
      State<Int>? =
      null

  @LiveLiteralInfo(
      key = "Int\$arg-0\$call-div\$arg-0\$call-minus\$branch-1\$when\$val-yCenter\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawLabel\$class-SimpleValueDrawer",
      offset = 1781
  )
  /**
   * Trace: with live literals on, the first call stores a State holding 2 and returns 2; later
   * calls return that State's current value.
   */
  fun `Int$arg_0$call_div$arg_0$call_minus$branch_1$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`():
      Int =
      if (!isLiveLiteralsEnabled) {
          `Int$arg_0$call_div$arg_0$call_minus$branch_1$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
      } else {
          val tmpState =
              `State$Int$arg_0$call_div$arg_0$call_minus$branch_1$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
          (if (tmpState == null) {
            val tmp =
                liveLiteral(
                    "Int\$arg-0\$call-div\$arg-0\$call-minus\$branch-1\$when\$val-yCenter\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawLabel\$class-SimpleValueDrawer",
                    `Int$arg_0$call_div$arg_0$call_minus$branch_1$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer`
                )
            `State$Int$arg_0$call_div$arg_0$call_minus$branch_1$when$val_yCenter$fun_$anonymous$$arg_1$call_with$fun_drawLabel$class_SimpleValueDrawer` =
                tmp
            tmp
          } else {
            tmpState
          }).value
      }

  /**
   * Cache for the Int getter defaulting to 8.
   */
  private var `State$Int$class_SimpleValueDrawer`: State<Int>? = null

  /**
   * The offset here is -1, while the key still matches the string passed to liveLiteral below.
   */
  @LiveLiteralInfo(key = "Int\$class-SimpleValueDrawer", offset = -1)
  fun `Int$class_SimpleValueDrawer`(): Int =
      if (!isLiveLiteralsEnabled) {
          `Int$class_SimpleValueDrawer`
      } else {
          val tmpState = `State$Int$class_SimpleValueDrawer`
          (if (tmpState == null) {
            // On the first enabled call the State starts at 8, and later calls reuse it.
            val tmp =
                liveLiteral("Int\$class-SimpleValueDrawer", `Int$class_SimpleValueDrawer`)
            `State$Int$class_SimpleValueDrawer` = tmp
            tmp
          } else {
            tmpState
          }).value
      }
}
