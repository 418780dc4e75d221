package pro.runde.qa.view.AgendaView

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * 编译器为优化性能创建的类。请勿编辑。
 */
internal object `ComposableSingletons$ServiceSearchDialogWindowsKt` {
  /**
   * Lambda #1 (composable singleton from the object)
   */
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -985536618, false) { composer: Composer, changed: Int ->
    // Skip only when the parameters are unchanged and the composer allows skipping
    if ((changed and 0xb) != 2 || !composer.skipping) {
      // ConvertUtils.value2sp returns a plain number, and .sp turns it into a TextUnit so
      // TextStyle receives a font size rather than a raw resource id.
      val sp_5: TextUnit = ConvertUtils.value2sp(R.dimen.sp_5).sp
      // The ARGB long sets alpha to 0xFF, so the text colour is fully opaque.
      val color: Color = Color(0xFFC0C4CC)
      // Positional arguments give color first, then fontSize, matching the other dialogs.
      val style: TextStyle = TextStyle(color, sp_5)
      Text("\u8bf7\u8f93\u5165\u7535\u68af\u540d\u79f0", style = style)
    }
    else {
      // A skipped pass must still jump to the group end so the composer's slot positions stay
      // aligned.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
