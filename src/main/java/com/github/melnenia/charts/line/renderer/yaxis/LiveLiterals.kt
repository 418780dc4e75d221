/*
 * Supplies ten constant values (six Ints, three Floats and one String). Each value comes from a
 * no-argument accessor that returns either a private default field or a State cached in a
 * companion nullable field. Every accessor takes the same path: it checks isLiveLiteralsEnabled,
 * reads its cached State, and on the first enabled call creates that State with liveLiteral and
 * stores it. It then returns state.value. Each accessor owns exactly one default field and one
 * State field, and no other accessor touches them.
 */
package com.github.melnenia.charts.line.renderer.yaxis

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * The opt-in covers the internal, compiler-facing Compose APIs used below (LiveLiteralFileInfo,
 * LiveLiteralInfo, isLiveLiteralsEnabled, liveLiteral). Without it the compiler flags or rejects
 * those references.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "D:/AndroidProjects/charts-master/charts-master/lib/line/src/main/java/com/github/melnenia/charts/line/renderer/yaxis/SimpleYAxisDrawer.kt")
object `LiveLiterals$SimpleYAxisDrawerKt` {
  // Start of accessors and their associated keys
  @LiveLiteralInfo(key = "Int\$class-SimpleYAxisDrawer", offset = -1)
  fun `Int$class_SimpleYAxisDrawer`(): Int {
    // When the flag is off, the accessor returns the plain default and never creates a State, so
    // nothing is registered under the key. For example, with the flag false this returns 8 on
    // every call.
    if (!isLiveLiteralsEnabled) {
      return Int_class_SimpleYAxisDrawer
    }
    // Copying the cached field into a local var lets Kotlin smart-cast it to a non-null State<Int>
    // after the null check. A mutable object property would not allow that smart cast.
    var state = State_Int_class_SimpleYAxisDrawer
    // Only the first enabled call takes this branch. Later calls find the stored State and skip
    // liveLiteral, so it runs at most once per accessor while the field stays set.
    if (state == null) {
      // The default field only seeds the State here. After caching, the accessor returns whatever
      // the State holds, and it reads the default field again only when the flag is off.
      state = liveLiteral("Int\$class-SimpleYAxisDrawer", Int_class_SimpleYAxisDrawer)
      // Storing the State is what lets the next call skip liveLiteral. If this assignment were
      // dropped, every enabled call would request a new State for the same key.
      State_Int_class_SimpleYAxisDrawer = state
    }
    // Reading value yields the State's current Int, which starts as the seeded default of 8.
    return state.value
  }

  /**
   * Follows the same flag-then-cache sequence with a default of 3. The key string passed to
   * liveLiteral repeats the annotation key character for character, which ties this accessor's
   * metadata to the State it reads.
   */
  @LiveLiteralInfo(key = "Int\$param-labelRatio\$class-SimpleYAxisDrawer", offset = 887)
  fun `Int$param_labelRatio$class_SimpleYAxisDrawer`(): Int {
    if (!isLiveLiteralsEnabled) {
      return Int_param_labelRatio_class_SimpleYAxisDrawer
    }
    var state = State_Int_param_labelRatio_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral("Int\$param-labelRatio\$class-SimpleYAxisDrawer", Int_param_labelRatio_class_SimpleYAxisDrawer)
      State_Int_param_labelRatio_class_SimpleYAxisDrawer = state
    }
    return state.value
  }

  /**
   * Returns a format pattern. In String.format-style formatting, %.1f prints a floating value with
   * one digit after the decimal point. For example, 3.14159 becomes 3.1, 2.0 stays 2.0, and 2.96
   * rounds to 3.0.
   */
  @LiveLiteralInfo(key = "String\$\$\$this\$call-format\$fun-\$anonymous\$\$param-labelValueFormatter\$class-SimpleYAxisDrawer", offset = 954)
  fun `String$$$this$call_format$fun_$anonymous$$param_labelValueFormatter$class_SimpleYAxisDrawer`():
      String {
    if (!isLiveLiteralsEnabled) {
      return String___this_call_format_fun__anonymous__param_labelValueFormatter_class_SimpleYAxisDrawer
    }
    var state = State_String___this_call_format_fun__anonymous__param_labelValueFormatter_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral(
        "String\$\$\$this\$call-format\$fun-\$anonymous\$\$param-labelValueFormatter\$class-SimpleYAxisDrawer",
        String___this_call_format_fun__anonymous__param_labelValueFormatter_class_SimpleYAxisDrawer
      )
      State_String___this_call_format_fun__anonymous__param_labelValueFormatter_class_SimpleYAxisDrawer = state
    }
    return state.value
  }

  /**
   * Default 1. The State is cached in a field separate from every other accessor's, so a value
   * held under this key never alters another accessor's result.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-axisLineThickness\$class-SimpleYAxisDrawer", offset = 1015)
  fun `Int$$$this$call_$get_dp$$param_axisLineThickness$class_SimpleYAxisDrawer`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return Int___this_call__get_dp__param_axisLineThickness_class_SimpleYAxisDrawer
    }
    var state = State_Int___this_call__get_dp__param_axisLineThickness_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral(
        "Int\$\$\$this\$call-\$get-dp\$\$param-axisLineThickness\$class-SimpleYAxisDrawer",
        Int___this_call__get_dp__param_axisLineThickness_class_SimpleYAxisDrawer
      )
      State_Int___this_call__get_dp__param_axisLineThickness_class_SimpleYAxisDrawer = state
    }
    return state.value
  }

  /**
   * Float default 2.0f. Three accessors share this default, but each keeps its own field, key and
   * State. A change under one key therefore leaves the other two returning 2.0f.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-0\$call-minus\$val-x\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLine\$class-SimpleYAxisDrawer", offset = 1620)
  fun `Float$arg_0$call_div$arg_0$call_minus$val_x$fun_$anonymous$$arg_1$call_with$fun_drawAxisLine$class_SimpleYAxisDrawer`():
      Float {
    if (!isLiveLiteralsEnabled) {
      return Float_arg_0_call_div_arg_0_call_minus_val_x_fun__anonymous__arg_1_call_with_fun_drawAxisLine_class_SimpleYAxisDrawer
    }
    var state = State_Float_arg_0_call_div_arg_0_call_minus_val_x_fun__anonymous__arg_1_call_with_fun_drawAxisLine_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral(
        "Float\$arg-0\$call-div\$arg-0\$call-minus\$val-x\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLine\$class-SimpleYAxisDrawer",
        Float_arg_0_call_div_arg_0_call_minus_val_x_fun__anonymous__arg_1_call_with_fun_drawAxisLine_class_SimpleYAxisDrawer
      )
      State_Float_arg_0_call_div_arg_0_call_minus_val_x_fun__anonymous__arg_1_call_with_fun_drawAxisLine_class_SimpleYAxisDrawer = state
    }
    return state.value
  }

  /**
   * Int default 2. Only the key string and the field pair differ from the other accessors. The
   * control flow is identical, so any change to that flow must be repeated in all ten.
   */
  @LiveLiteralInfo(key = "Int\$arg-1\$call-max\$val-labelCount\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer", offset = 2429)
  fun `Int$arg_1$call_max$val_labelCount$fun_$anonymous$$arg_1$call_with$fun_drawAxisLabels$class_SimpleYAxisDrawer`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return Int_arg_1_call_max_val_labelCount_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
    }
    var state = State_Int_arg_1_call_max_val_labelCount_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral(
        "Int\$arg-1\$call-max\$val-labelCount\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer",
        Int_arg_1_call_max_val_labelCount_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
      )
      State_Int_arg_1_call_max_val_labelCount_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer = state
    }
    return state.value
  }

  /**
   * Another 2.0f default with its own key. The key differs from the previous Float accessor's by
   * the plus and val-y segments, and from the next one's by the same segments.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-0\$call-plus\$val-y\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer", offset = 2851)
  fun `Float$arg_0$call_div$arg_0$call_plus$val_y$body$loop$fun_$anonymous$$arg_1$call_with$fun_drawAxisLabels$class_SimpleYAxisDrawer`():
      Float {
    if (!isLiveLiteralsEnabled) {
      return Float_arg_0_call_div_arg_0_call_plus_val_y_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
    }
    var state = State_Float_arg_0_call_div_arg_0_call_plus_val_y_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral(
        "Float\$arg-0\$call-div\$arg-0\$call-plus\$val-y\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer",
        Float_arg_0_call_div_arg_0_call_plus_val_y_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
      )
      State_Float_arg_0_call_div_arg_0_call_plus_val_y_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer = state
    }
    return state.value
  }

  @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$arg-0\$call-minus\$val-x\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer", offset = 2676)
  fun `Float$arg_0$call_div$arg_0$call_minus$val_x$body$loop$fun_$anonymous$$arg_1$call_with$fun_drawAxisLabels$class_SimpleYAxisDrawer`():
      Float {
    if (!isLiveLiteralsEnabled) {
      return Float_arg_0_call_div_arg_0_call_minus_val_x_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
    }
    var state = State_Float_arg_0_call_div_arg_0_call_minus_val_x_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral(
        "Float\$arg-0\$call-div\$arg-0\$call-minus\$val-x\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer",
        Float_arg_0_call_div_arg_0_call_minus_val_x_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
      )
      State_Float_arg_0_call_div_arg_0_call_minus_val_x_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer = state
    }
    return state.value
  }

  /**
   * Default 0. Zero is an ordinary returned value here, not a marker for "unset", because this
   * object tracks whether a State exists through the null State field rather than through the
   * value.
   */
  @LiveLiteralInfo(key = "Int\$arg-1\$call-getTextBounds\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer", offset = 2719)
  fun `Int$arg_1$call_getTextBounds$body$loop$fun_$anonymous$$arg_1$call_with$fun_drawAxisLabels$class_SimpleYAxisDrawer`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return Int_arg_1_call_getTextBounds_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
    }
    var state = State_Int_arg_1_call_getTextBounds_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral(
        "Int\$arg-1\$call-getTextBounds\$body\$loop\$fun-\$anonymous\$\$arg-1\$call-with\$fun-drawAxisLabels\$class-SimpleYAxisDrawer",
        Int_arg_1_call_getTextBounds_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer
      )
      State_Int_arg_1_call_getTextBounds_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer = state
    }
    return state.value
  }

  /**
   * Default 12, the last accessor. When the flag is off it returns the primitive field directly;
   * when on, it returns the Int held by State<Int>.value.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-sp\$\$param-labelTextSize\$class-SimpleYAxisDrawer", offset = 797)
  fun `Int$$$this$call_$get_sp$$param_labelTextSize$class_SimpleYAxisDrawer`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return Int___this_call__get_sp__param_labelTextSize_class_SimpleYAxisDrawer
    }
    var state = State_Int___this_call__get_sp__param_labelTextSize_class_SimpleYAxisDrawer
    if (state == null) {
      state = liveLiteral(
        "Int\$\$\$this\$call-\$get-sp\$\$param-labelTextSize\$class-SimpleYAxisDrawer",
        Int___this_call__get_sp__param_labelTextSize_class_SimpleYAxisDrawer
      )
      State_Int___this_call__get_sp__param_labelTextSize_class_SimpleYAxisDrawer = state
    }
    return state.value
  }
  // End of accessors and their associated keys

  private var Int_class_SimpleYAxisDrawer: Int = 8
  /**
   * A State field starts null, meaning no State has been obtained yet. It is set on the first
   * enabled call, and nothing in this object resets it to null.
   */
  private var State_Int_class_SimpleYAxisDrawer: State<Int>? = null
  /**
   * Defaults are private vars. Only the matching accessor reads each one, and nothing shown writes
   * them after initialization, so with the flag off every call returns the initial value.
   */
  private var Int_param_labelRatio_class_SimpleYAxisDrawer: Int = 3
  private var State_Int_param_labelRatio_class_SimpleYAxisDrawer: State<Int>? = null
  /**
   * A triple-quoted raw string, so the percent sign and the letters are kept as written with no
   * escape processing.
   */
  private var String___this_call_format_fun__anonymous__param_labelValueFormatter_class_SimpleYAxisDrawer: String =
    """%.1f"""
  private
      /**
       * Typed State<String>? so the String accessor can tell "not yet created" (null) apart from
       * any string value, including an empty one.
       */
      var State_String___this_call_format_fun__anonymous__param_labelValueFormatter_class_SimpleYAxisDrawer:
      State<String>? = null
  /**
   * Seed for the accessor whose key contains get-dp. It is returned as the Int 1 when the flag is
   * off.
   */
  private var Int___this_call__get_dp__param_axisLineThickness_class_SimpleYAxisDrawer: Int =
    1
  private
      var State_Int___this_call__get_dp__param_axisLineThickness_class_SimpleYAxisDrawer:
      State<Int>? = null
  private
      /**
       * Float seed 2.0f for the accessor whose key ends in fun-drawAxisLine. It is kept apart from
       * the two drawAxisLabels seeds of the same value.
       */
      var Float_arg_0_call_div_arg_0_call_minus_val_x_fun__anonymous__arg_1_call_with_fun_drawAxisLine_class_SimpleYAxisDrawer: Float =
    2.0f
  private
      var State_Float_arg_0_call_div_arg_0_call_minus_val_x_fun__anonymous__arg_1_call_with_fun_drawAxisLine_class_SimpleYAxisDrawer:
      State<Float>? = null
  private
      /**
       * Int seed 2. The key names it as argument 1 of a max call on labelCount.
       */
      var Int_arg_1_call_max_val_labelCount_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer: Int =
    2
  private
      var State_Int_arg_1_call_max_val_labelCount_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer:
      State<Int>? = null
  private
      /**
       * Float seed 2.0f for the key containing call-plus and val-y.
       */
      var Float_arg_0_call_div_arg_0_call_plus_val_y_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer: Float =
    2.0f
  private
      var State_Float_arg_0_call_div_arg_0_call_plus_val_y_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer:
      State<Float>? = null
  private
      /**
       * Float seed 2.0f for the key containing call-minus and val-x inside body-loop.
       */
      var Float_arg_0_call_div_arg_0_call_minus_val_x_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer: Float =
    2.0f
  private
      var State_Float_arg_0_call_div_arg_0_call_minus_val_x_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer:
      State<Float>? = null
  private
      /**
       * Int seed 0. The key names it as argument 1 of a getTextBounds call.
       */
      var Int_arg_1_call_getTextBounds_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer: Int =
    0
  private
      var State_Int_arg_1_call_getTextBounds_body_loop_fun__anonymous__arg_1_call_with_fun_drawAxisLabels_class_SimpleYAxisDrawer:
      State<Int>? = null
  /**
   * Int seed 12 for the key containing get-sp and labelTextSize.
   */
  private var Int___this_call__get_sp__param_labelTextSize_class_SimpleYAxisDrawer: Int =
    12
  private
      /**
       * The last State field. Like the other nine, it is written once by its accessor and read on
       * every enabled call after that.
       */
      var State_Int___this_call__get_sp__param_labelTextSize_class_SimpleYAxisDrawer:
      State<Int>? = null
}
