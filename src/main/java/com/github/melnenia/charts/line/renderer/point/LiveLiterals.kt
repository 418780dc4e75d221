/*
 * Holds default values for literals as private fields in three singleton objects and serves each
 * one through a getter of the same name. While isLiveLiteralsEnabled is false, a getter returns
 * its field directly. Otherwise it calls liveLiteral with a string key, using the field as the
 * seed, keeps the returned State in a paired nullable slot, and returns that State's value on this
 * call and every later enabled call. The only state written here is those slots, each filled by
 * its own getter while it is still null. No call order is required: any getter may be called
 * first, and called again as often as needed. The file-level opt-in lets this code use the
 * runtime's internal live-literal declarations imported here.
 */
@file:OptIn(InternalComposeApi::class, ComposeCompilerApi::class)

package com.github.melnenia.charts.line.renderer.point

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Each literal keeps its default in a field; when live literals are enabled it is read
// through a State that is created on first access and cached.
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/line/src/main/java/com/github/melnenia/charts/line/renderer/point/FilledCircularPointDrawer.kt")
object `LiveLiterals$FilledCircularPointDrawerKt` {
  /**
   * Defaults for the five Boolean getters below: the when and fun_equals entries start true, and
   * when_1 to when_3 start false. With live literals disabled the getters return exactly these
   * values; with them enabled these values only seed each State on first access.
   */
  private var `Boolean$branch$when$fun_equals$class_FilledCircularPointDrawer`: Boolean = true
  private var `Boolean$branch$when_1$fun_equals$class_FilledCircularPointDrawer`: Boolean = false
  private var `Boolean$branch$when_2$fun_equals$class_FilledCircularPointDrawer`: Boolean = false
  private var `Boolean$branch$when_3$fun_equals$class_FilledCircularPointDrawer`: Boolean = false
  private var `Boolean$fun_equals$class_FilledCircularPointDrawer`: Boolean = true
  /**
   * Float default 2.0f. It is returned as is when live literals are off, and it is the starting
   * value of its State otherwise.
   */
  private var `Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_FilledCircularPointDrawer`: Float = 2.0f
  /**
   * Int defaults: this field and the Int$class field both hold 8, and the hashCode field holds 31.
   * Equal values do not share a field, a slot or a key, so a change made through one key leaves
   * the other getter returning its own value.
   */
  private var `Int$$$this$call_$get_dp$$param_diameter$class_FilledCircularPointDrawer`: Int = 8
  private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_FilledCircularPointDrawer`: Int = 31
  private var `Int$class_FilledCircularPointDrawer`: Int = 8
  /**
   * String fragments, each stored and keyed separately. The index in each name (0, 1, 3, 4, 6)
   * also appears in its key string, so the field name, the getter name and the key must be renamed
   * together.
   */
  private var `String$0$str$fun_toString$class_FilledCircularPointDrawer`: String = "FilledCircularPointDrawer("
  private var `String$1$str$fun_toString$class_FilledCircularPointDrawer`: String = "diameter="
  private var `String$3$str$fun_toString$class_FilledCircularPointDrawer`: String = ", "
  private var `String$4$str$fun_toString$class_FilledCircularPointDrawer`: String = "color="
  private var `String$6$str$fun_toString$class_FilledCircularPointDrawer`: String = ")"

  /**
   * One nullable State slot per default above, matched by name with a State$ prefix. Null means
   * the getter has not yet run with live literals enabled; once a slot is set, nothing here clears
   * it.
   */
  private var `State$Boolean$branch$when$fun_equals$class_FilledCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$branch$when_1$fun_equals$class_FilledCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$branch$when_2$fun_equals$class_FilledCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$branch$when_3$fun_equals$class_FilledCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$fun_equals$class_FilledCircularPointDrawer`: State<Boolean>? = null
  private var `State$Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_FilledCircularPointDrawer`: State<Float>? = null
  private var `State$Int$$$this$call_$get_dp$$param_diameter$class_FilledCircularPointDrawer`: State<Int>? = null
  private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_FilledCircularPointDrawer`: State<Int>? = null
  private var `State$Int$class_FilledCircularPointDrawer`: State<Int>? = null
  private var `State$String$0$str$fun_toString$class_FilledCircularPointDrawer`: State<String>? = null
  private var `State$String$1$str$fun_toString$class_FilledCircularPointDrawer`: State<String>? = null
  private var `State$String$3$str$fun_toString$class_FilledCircularPointDrawer`: State<String>? = null
  private var `State$String$4$str$fun_toString$class_FilledCircularPointDrawer`: State<String>? = null
  private var `State$String$6$str$fun_toString$class_FilledCircularPointDrawer`: State<String>? = null

  /**
   * The key in this annotation is the same string that is later passed to liveLiteral, so keep the
   * two identical when editing. The \$ escapes stop Kotlin from treating $ as the start of a
   * template, so the key holds literal dollar signs, and it uses hyphens where the function name
   * uses underscores.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-FilledCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_FilledCircularPointDrawer`(): Boolean {
    // Fast path: with live literals off, the getter is a plain field read. It creates no State and
    // reads no snapshot state, so callers are not subscribed to anything.
    if (!isLiveLiteralsEnabled) {
      // Inside the getter the bare name refers to the private field, not to this function. Kotlin
      // keeps a property and a function with the same name apart, and only a call with parentheses
      // would recurse.
      return `Boolean$branch$when$fun_equals$class_FilledCircularPointDrawer`
    }
    // Copy the mutable slot into a local val. Kotlin cannot smart-cast a var property after a null
    // check, and the local copy also makes the null test and the later use see the same reference.
    val cached = `State$Boolean$branch$when$fun_equals$class_FilledCircularPointDrawer`
    // The if-expression yields a State in both branches, and the trailing .value is applied to
    // whichever one it yields.
    return if (cached == null) {
      // First enabled call: liveLiteral supplies a State for the key and receives the field value
      // as its starting value. The field is only the seed; later changes happen to the State, not
      // to the field.
      val created = liveLiteral(
          "Boolean\$branch\$when\$fun-equals\$class-FilledCircularPointDrawer",
          `Boolean$branch$when$fun_equals$class_FilledCircularPointDrawer`)
      // Caching the State means liveLiteral runs once per getter rather than on every read; later
      // calls take the else branch.
      `State$Boolean$branch$when$fun_equals$class_FilledCircularPointDrawer` = created
      created
    } else {
      // Later enabled calls reuse the cached State. Because .value is read each time, a new value
      // placed in that State is returned on the next call without recreating anything.
      cached
    }.value
  }

  /**
   * Worked case for this getter, whose default is false. Flag off: it returns false. Flag on with
   * the slot null: it creates a State seeded with false, stores it and returns false. Flag on
   * again: it reads the stored State's current value.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-FilledCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_FilledCircularPointDrawer`(): Boolean {
    // The flag is checked on every call, not only the first. If it turns off after the State was
    // cached, this branch returns the field default, and the cached State stays in place but is
    // not read.
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_FilledCircularPointDrawer`
    }
    val cached = `State$Boolean$branch$when_1$fun_equals$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$branch\$when-1\$fun-equals\$class-FilledCircularPointDrawer",
          `Boolean$branch$when_1$fun_equals$class_FilledCircularPointDrawer`)
      `State$Boolean$branch$when_1$fun_equals$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Same steps as the other Boolean getters. Its own key and slot mean that overriding when_2 does
   * not change when_1 or when_3, even though all three default to false.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-FilledCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_FilledCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_FilledCircularPointDrawer`
    }
    val cached = `State$Boolean$branch$when_2$fun_equals$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$branch\$when-2\$fun-equals\$class-FilledCircularPointDrawer",
          `Boolean$branch$when_2$fun_equals$class_FilledCircularPointDrawer`)
      `State$Boolean$branch$when_2$fun_equals$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-FilledCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when_3$fun_equals$class_FilledCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_3$fun_equals$class_FilledCircularPointDrawer`
    }
    // The slot is read only after the flag check, so with live literals off the slot stays null no
    // matter how often this getter is called.
    val cached = `State$Boolean$branch$when_3$fun_equals$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$branch\$when-3\$fun-equals\$class-FilledCircularPointDrawer",
          `Boolean$branch$when_3$fun_equals$class_FilledCircularPointDrawer`)
      `State$Boolean$branch$when_3$fun_equals$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Default true. Unlike the when-numbered keys, this key has no branch segment, but it is still a
   * separate entry with its own State.
   */
  @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-FilledCircularPointDrawer", offset = -2)
  fun `Boolean$fun_equals$class_FilledCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$fun_equals$class_FilledCircularPointDrawer`
    }
    val cached = `State$Boolean$fun_equals$class_FilledCircularPointDrawer`
    // In this object only this getter assigns the slot, so the local copy can only see null or the
    // State this getter stored.
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$fun-equals\$class-FilledCircularPointDrawer",
          `Boolean$fun_equals$class_FilledCircularPointDrawer`)
      `State$Boolean$fun_equals$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Float getter with default 2.0f. Disabled, it returns 2.0f. On the first enabled call it
   * returns the new State's value, 2.0f, and after that each call returns whatever the State
   * holds, for example 3.0f if the State was set to that.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-1\$call-drawCircle\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawPoint\$class-FilledCircularPointDrawer", offset = 883)
  fun `Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_FilledCircularPointDrawer`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_FilledCircularPointDrawer`
    }
    val cached = `State$Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Float\$arg-0\$call-div\$arg-1\$call-drawCircle\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawPoint\$class-FilledCircularPointDrawer",
          `Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_FilledCircularPointDrawer`)
      // The slot is typed State<Float>, matching the getter's return type, so the type argument of
      // liveLiteral is inferred as Float from the seed.
      `State$Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Int getter defaulting to 8. It returns 8 directly when disabled, and 8 is the State's starting
   * value when enabled.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-diameter\$class-FilledCircularPointDrawer", offset = 500)
  fun `Int$$$this$call_$get_dp$$param_diameter$class_FilledCircularPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$param_diameter$class_FilledCircularPointDrawer`
    }
    val cached = `State$Int$$$this$call_$get_dp$$param_diameter$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Int\$\$\$this\$call-\$get-dp\$\$param-diameter\$class-FilledCircularPointDrawer",
          `Int$$$this$call_$get_dp$$param_diameter$class_FilledCircularPointDrawer`)
      `State$Int$$$this$call_$get_dp$$param_diameter$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Defaults to 31. On enabled calls the value comes from the State, so code that uses this getter
   * sees the current State value rather than a constant fixed at build time.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-FilledCircularPointDrawer", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_FilledCircularPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_FilledCircularPointDrawer`
    }
    val cached = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-FilledCircularPointDrawer",
          `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_FilledCircularPointDrawer`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * This key has only a type segment and a class segment. Its default of 8 matches the diameter
   * getter's default, but the keys differ, so each getter has its own State.
   */
  @LiveLiteralInfo(key = "Int\$class-FilledCircularPointDrawer", offset = -1)
  fun `Int$class_FilledCircularPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_FilledCircularPointDrawer`
    }
    val cached = `State$Int$class_FilledCircularPointDrawer`
    return if (cached == null) {
      // Written on one line, but the effect is the same as the multi-line calls: the key comes
      // first and the field default second.
      val created = liveLiteral("Int\$class-FilledCircularPointDrawer", `Int$class_FilledCircularPointDrawer`)
      `State$Int$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * The String getters return fragments. With live literals off, this one returns
   * "FilledCircularPointDrawer(" unchanged.
   */
  @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-FilledCircularPointDrawer", offset = -2)
  fun `String$0$str$fun_toString$class_FilledCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$fun_toString$class_FilledCircularPointDrawer`
    }
    val cached = `State$String$0$str$fun_toString$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$0\$str\$fun-toString\$class-FilledCircularPointDrawer",
          `String$0$str$fun_toString$class_FilledCircularPointDrawer`)
      `State$String$0$str$fun_toString$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-FilledCircularPointDrawer", offset = -2)
  fun `String$1$str$fun_toString$class_FilledCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$1$str$fun_toString$class_FilledCircularPointDrawer`
    }
    val cached = `State$String$1$str$fun_toString$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$1\$str\$fun-toString\$class-FilledCircularPointDrawer",
          `String$1$str$fun_toString$class_FilledCircularPointDrawer`)
      `State$String$1$str$fun_toString$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Default ", ". The Hollow object uses the same value for a separator, but the keys end in
   * different class names, so the two never share a State.
   */
  @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-FilledCircularPointDrawer", offset = -2)
  fun `String$3$str$fun_toString$class_FilledCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$3$str$fun_toString$class_FilledCircularPointDrawer`
    }
    val cached = `State$String$3$str$fun_toString$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$3\$str\$fun-toString\$class-FilledCircularPointDrawer",
          `String$3$str$fun_toString$class_FilledCircularPointDrawer`)
      `State$String$3$str$fun_toString$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-FilledCircularPointDrawer", offset = -2)
  fun `String$4$str$fun_toString$class_FilledCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$4$str$fun_toString$class_FilledCircularPointDrawer`
    }
    val cached = `State$String$4$str$fun_toString$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$4\$str\$fun-toString\$class-FilledCircularPointDrawer",
          `String$4$str$fun_toString$class_FilledCircularPointDrawer`)
      `State$String$4$str$fun_toString$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Last getter in this object. Every getter here follows the same steps: field, flag, slot,
   * create once, read value. Adding a literal therefore means adding a default field, a State slot
   * and a getter, all with matching names and key.
   */
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-FilledCircularPointDrawer", offset = -2)
  fun `String$6$str$fun_toString$class_FilledCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$6$str$fun_toString$class_FilledCircularPointDrawer`
    }
    val cached = `State$String$6$str$fun_toString$class_FilledCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$6\$str\$fun-toString\$class-FilledCircularPointDrawer",
          `String$6$str$fun_toString$class_FilledCircularPointDrawer`)
      `State$String$6$str$fun_toString$class_FilledCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }
}

/**
 * Same scheme as the object above, with nineteen default fields, nineteen State slots and nineteen
 * getters. Every key ends in class-HollowCircularPointDrawer, so even where defaults match the
 * other object (8, 2.0f, 31, "diameter=") the States are distinct and change independently.
 */
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/line/src/main/java/com/github/melnenia/charts/line/renderer/point/HollowCircularPointDrawer.kt")
object `LiveLiterals$HollowCircularPointDrawerKt` {
  /**
   * Six Boolean defaults: when and fun_equals start true, and when_1 to when_4 start false. The
   * when_4 entry has no counterpart in the object above.
   */
  private var `Boolean$branch$when$fun_equals$class_HollowCircularPointDrawer`: Boolean = true
  private var `Boolean$branch$when_1$fun_equals$class_HollowCircularPointDrawer`: Boolean = false
  private var `Boolean$branch$when_2$fun_equals$class_HollowCircularPointDrawer`: Boolean = false
  private var `Boolean$branch$when_3$fun_equals$class_HollowCircularPointDrawer`: Boolean = false
  private var `Boolean$branch$when_4$fun_equals$class_HollowCircularPointDrawer`: Boolean = false
  private var `Boolean$fun_equals$class_HollowCircularPointDrawer`: Boolean = true
  /**
   * Default 2.0f, the same value as the Float default in the object above but under its own key.
   */
  private var `Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_HollowCircularPointDrawer`: Float = 2.0f
  private var `Int$$$this$call_$get_dp$$param_diameter$class_HollowCircularPointDrawer`: Int = 8
  /**
   * Default 2 for the lineThickness key, the only literal in this file with that parameter
   * segment.
   */
  private var `Int$$$this$call_$get_dp$$param_lineThickness$class_HollowCircularPointDrawer`: Int = 2
  /**
   * Two defaults of 31, under keys that differ only by the _1 suffix. Each getter reads its own
   * State, so changing one of them leaves the other at 31.
   */
  private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_HollowCircularPointDrawer`: Int = 31
  private var `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_HollowCircularPointDrawer`: Int = 31
  private var `Int$class_HollowCircularPointDrawer`: Int = 8
  /**
   * Seven String defaults. The ", " value appears twice, at indices 3 and 6, but each has its own
   * field, slot and key.
   */
  private var `String$0$str$fun_toString$class_HollowCircularPointDrawer`: String = "HollowCircularPointDrawer("
  private var `String$1$str$fun_toString$class_HollowCircularPointDrawer`: String = "diameter="
  private var `String$3$str$fun_toString$class_HollowCircularPointDrawer`: String = ", "
  private var `String$4$str$fun_toString$class_HollowCircularPointDrawer`: String = "lineThickness="
  private var `String$6$str$fun_toString$class_HollowCircularPointDrawer`: String = ", "
  private var `String$7$str$fun_toString$class_HollowCircularPointDrawer`: String = "color="
  private var `String$9$str$fun_toString$class_HollowCircularPointDrawer`: String = ")"

  /**
   * The slots match the defaults one for one; each starts null and is filled by its getter on the
   * first enabled call.
   */
  private var `State$Boolean$branch$when$fun_equals$class_HollowCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$branch$when_1$fun_equals$class_HollowCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$branch$when_2$fun_equals$class_HollowCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$branch$when_3$fun_equals$class_HollowCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$branch$when_4$fun_equals$class_HollowCircularPointDrawer`: State<Boolean>? = null
  private var `State$Boolean$fun_equals$class_HollowCircularPointDrawer`: State<Boolean>? = null
  private var `State$Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_HollowCircularPointDrawer`: State<Float>? = null
  private var `State$Int$$$this$call_$get_dp$$param_diameter$class_HollowCircularPointDrawer`: State<Int>? = null
  private var `State$Int$$$this$call_$get_dp$$param_lineThickness$class_HollowCircularPointDrawer`: State<Int>? = null
  private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_HollowCircularPointDrawer`: State<Int>? = null
  private var `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_HollowCircularPointDrawer`: State<Int>? = null
  private var `State$Int$class_HollowCircularPointDrawer`: State<Int>? = null
  private var `State$String$0$str$fun_toString$class_HollowCircularPointDrawer`: State<String>? = null
  private var `State$String$1$str$fun_toString$class_HollowCircularPointDrawer`: State<String>? = null
  private var `State$String$3$str$fun_toString$class_HollowCircularPointDrawer`: State<String>? = null
  private var `State$String$4$str$fun_toString$class_HollowCircularPointDrawer`: State<String>? = null
  private var `State$String$6$str$fun_toString$class_HollowCircularPointDrawer`: State<String>? = null
  private var `State$String$7$str$fun_toString$class_HollowCircularPointDrawer`: State<String>? = null
  private var `State$String$9$str$fun_toString$class_HollowCircularPointDrawer`: State<String>? = null

  /**
   * Default true. With live literals on, call 1 sees a null slot, creates a State seeded with
   * true, stores it and returns true. Call 2 sees the slot set and returns that State's value
   * without calling liveLiteral.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-HollowCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_HollowCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when$fun_equals$class_HollowCircularPointDrawer`
    }
    val cached = `State$Boolean$branch$when$fun_equals$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$branch\$when\$fun-equals\$class-HollowCircularPointDrawer",
          `Boolean$branch$when$fun_equals$class_HollowCircularPointDrawer`)
      `State$Boolean$branch$when$fun_equals$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-HollowCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_HollowCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_HollowCircularPointDrawer`
    }
    val cached = `State$Boolean$branch$when_1$fun_equals$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$branch\$when-1\$fun-equals\$class-HollowCircularPointDrawer",
          `Boolean$branch$when_1$fun_equals$class_HollowCircularPointDrawer`)
      `State$Boolean$branch$when_1$fun_equals$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-HollowCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_HollowCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_HollowCircularPointDrawer`
    }
    val cached = `State$Boolean$branch$when_2$fun_equals$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$branch\$when-2\$fun-equals\$class-HollowCircularPointDrawer",
          `Boolean$branch$when_2$fun_equals$class_HollowCircularPointDrawer`)
      `State$Boolean$branch$when_2$fun_equals$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-HollowCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when_3$fun_equals$class_HollowCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_3$fun_equals$class_HollowCircularPointDrawer`
    }
    val cached = `State$Boolean$branch$when_3$fun_equals$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$branch\$when-3\$fun-equals\$class-HollowCircularPointDrawer",
          `Boolean$branch$when_3$fun_equals$class_HollowCircularPointDrawer`)
      `State$Boolean$branch$when_3$fun_equals$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Getter for the when_4 default, false. It takes the same steps as the other Boolean getters,
   * with its own key.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-4\$fun-equals\$class-HollowCircularPointDrawer", offset = -2)
  fun `Boolean$branch$when_4$fun_equals$class_HollowCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_4$fun_equals$class_HollowCircularPointDrawer`
    }
    val cached = `State$Boolean$branch$when_4$fun_equals$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$branch\$when-4\$fun-equals\$class-HollowCircularPointDrawer",
          `Boolean$branch$when_4$fun_equals$class_HollowCircularPointDrawer`)
      `State$Boolean$branch$when_4$fun_equals$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-HollowCircularPointDrawer", offset = -2)
  fun `Boolean$fun_equals$class_HollowCircularPointDrawer`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$fun_equals$class_HollowCircularPointDrawer`
    }
    val cached = `State$Boolean$fun_equals$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Boolean\$fun-equals\$class-HollowCircularPointDrawer",
          `Boolean$fun_equals$class_HollowCircularPointDrawer`)
      `State$Boolean$fun_equals$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-1\$call-drawCircle\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawPoint\$class-HollowCircularPointDrawer", offset = 952)
  fun `Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_HollowCircularPointDrawer`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_HollowCircularPointDrawer`
    }
    val cached = `State$Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Float\$arg-0\$call-div\$arg-1\$call-drawCircle\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawPoint\$class-HollowCircularPointDrawer",
          `Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_HollowCircularPointDrawer`)
      `State$Float$arg_0$call_div$arg_1$call_drawCircle$fun_$anonymous$$arg_1$call_with$fun_drawPoint$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-diameter\$class-HollowCircularPointDrawer", offset = 500)
  fun `Int$$$this$call_$get_dp$$param_diameter$class_HollowCircularPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$param_diameter$class_HollowCircularPointDrawer`
    }
    val cached = `State$Int$$$this$call_$get_dp$$param_diameter$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Int\$\$\$this\$call-\$get-dp\$\$param-diameter\$class-HollowCircularPointDrawer",
          `Int$$$this$call_$get_dp$$param_diameter$class_HollowCircularPointDrawer`)
      `State$Int$$$this$call_$get_dp$$param_diameter$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Default 2. Disabled, it returns 2; enabled, it returns the State's value, which starts at 2.
   * The getter never clamps or checks the value, so whatever Int the State holds, including 0 or a
   * negative number, is returned as is.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-lineThickness\$class-HollowCircularPointDrawer", offset = 532)
  fun `Int$$$this$call_$get_dp$$param_lineThickness$class_HollowCircularPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$$this$call_$get_dp$$param_lineThickness$class_HollowCircularPointDrawer`
    }
    val cached = `State$Int$$$this$call_$get_dp$$param_lineThickness$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Int\$\$\$this\$call-\$get-dp\$\$param-lineThickness\$class-HollowCircularPointDrawer",
          `Int$$$this$call_$get_dp$$param_lineThickness$class_HollowCircularPointDrawer`)
      `State$Int$$$this$call_$get_dp$$param_lineThickness$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-HollowCircularPointDrawer", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_HollowCircularPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_HollowCircularPointDrawer`
    }
    val cached = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-HollowCircularPointDrawer",
          `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_HollowCircularPointDrawer`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Getter for the second 31 default. Its key adds set-result-1, which is the only difference from
   * the preceding getter's key.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-HollowCircularPointDrawer", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_HollowCircularPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_HollowCircularPointDrawer`
    }
    val cached = `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-HollowCircularPointDrawer",
          `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_HollowCircularPointDrawer`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Default 8 again, keyed by type and class name only.
   */
  @LiveLiteralInfo(key = "Int\$class-HollowCircularPointDrawer", offset = -1)
  fun `Int$class_HollowCircularPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_HollowCircularPointDrawer`
    }
    val cached = `State$Int$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral("Int\$class-HollowCircularPointDrawer", `Int$class_HollowCircularPointDrawer`)
      `State$Int$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Default "HollowCircularPointDrawer(". The slot is typed State<String>, so .value is a non-null
   * String and callers need no null check.
   */
  @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-HollowCircularPointDrawer", offset = -2)
  fun `String$0$str$fun_toString$class_HollowCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$fun_toString$class_HollowCircularPointDrawer`
    }
    val cached = `State$String$0$str$fun_toString$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$0\$str\$fun-toString\$class-HollowCircularPointDrawer",
          `String$0$str$fun_toString$class_HollowCircularPointDrawer`)
      `State$String$0$str$fun_toString$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-HollowCircularPointDrawer", offset = -2)
  fun `String$1$str$fun_toString$class_HollowCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$1$str$fun_toString$class_HollowCircularPointDrawer`
    }
    val cached = `State$String$1$str$fun_toString$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$1\$str\$fun-toString\$class-HollowCircularPointDrawer",
          `String$1$str$fun_toString$class_HollowCircularPointDrawer`)
      `State$String$1$str$fun_toString$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-HollowCircularPointDrawer", offset = -2)
  fun `String$3$str$fun_toString$class_HollowCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$3$str$fun_toString$class_HollowCircularPointDrawer`
    }
    val cached = `State$String$3$str$fun_toString$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$3\$str\$fun-toString\$class-HollowCircularPointDrawer",
          `String$3$str$fun_toString$class_HollowCircularPointDrawer`)
      `State$String$3$str$fun_toString$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-HollowCircularPointDrawer", offset = -2)
  fun `String$4$str$fun_toString$class_HollowCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$4$str$fun_toString$class_HollowCircularPointDrawer`
    }
    val cached = `State$String$4$str$fun_toString$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$4\$str\$fun-toString\$class-HollowCircularPointDrawer",
          `String$4$str$fun_toString$class_HollowCircularPointDrawer`)
      `State$String$4$str$fun_toString$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * This separator has the same default as the String$3 getter. Because its key has index 6, the
   * two can hold different values once either State is changed.
   */
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-HollowCircularPointDrawer", offset = -2)
  fun `String$6$str$fun_toString$class_HollowCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$6$str$fun_toString$class_HollowCircularPointDrawer`
    }
    val cached = `State$String$6$str$fun_toString$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$6\$str\$fun-toString\$class-HollowCircularPointDrawer",
          `String$6$str$fun_toString$class_HollowCircularPointDrawer`)
      `State$String$6$str$fun_toString$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  @LiveLiteralInfo(key = "String\$7\$str\$fun-toString\$class-HollowCircularPointDrawer", offset = -2)
  fun `String$7$str$fun_toString$class_HollowCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$7$str$fun_toString$class_HollowCircularPointDrawer`
    }
    val cached = `State$String$7$str$fun_toString$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$7\$str\$fun-toString\$class-HollowCircularPointDrawer",
          `String$7$str$fun_toString$class_HollowCircularPointDrawer`)
      `State$String$7$str$fun_toString$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }

  /**
   * Closing fragment ")". Like the rest, when live literals are enabled it is read from its State
   * on each call rather than held as a plain String.
   */
  @LiveLiteralInfo(key = "String\$9\$str\$fun-toString\$class-HollowCircularPointDrawer", offset = -2)
  fun `String$9$str$fun_toString$class_HollowCircularPointDrawer`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$9$str$fun_toString$class_HollowCircularPointDrawer`
    }
    val cached = `State$String$9$str$fun_toString$class_HollowCircularPointDrawer`
    return if (cached == null) {
      val created = liveLiteral(
          "String\$9\$str\$fun-toString\$class-HollowCircularPointDrawer",
          `String$9$str$fun_toString$class_HollowCircularPointDrawer`)
      `State$String$9$str$fun_toString$class_HollowCircularPointDrawer` = created
      created
    } else {
      cached
    }.value
  }
}

/**
 * Smallest case of the scheme: one Int literal with one slot and one getter.
 */
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/line/src/main/java/com/github/melnenia/charts/line/renderer/point/NoPointDrawer.kt")
object `LiveLiterals$NoPointDrawerKt` {
  /**
   * Default 0; this is the value returned while live literals are disabled.
   */
  private var `Int$class_NoPointDrawer`: Int = 0
  /**
   * Null until the first enabled call of the getter below.
   */
  private var `State$Int$class_NoPointDrawer`: State<Int>? = null

  /**
   * Key with only a type segment and a class segment, and offset -1, like the other Int$class
   * keys.
   */
  @LiveLiteralInfo(key = "Int\$class-NoPointDrawer", offset = -1)
  fun `Int$class_NoPointDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_NoPointDrawer`
    }
    // On the first enabled call the getter creates a State seeded with 0, stores it in the slot
    // and returns 0. Later enabled calls return that State's current value, and disabled calls
    // return 0 whatever the slot holds.
    val cached = `State$Int$class_NoPointDrawer`
    return if (cached == null) {
      val created = liveLiteral("Int\$class-NoPointDrawer", `Int$class_NoPointDrawer`)
      `State$Int$class_NoPointDrawer` = created
      created
    } else {
      cached
    }.value
  }
}
