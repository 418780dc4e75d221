package pro.runde.qa.view.AgendaView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * RescueSearchDialogWindows 中不随参数变化的可组合 lambda（电梯名称输入框的占位提示）。
 * 名称不再用 ComposableSingletons$RescueSearchDialogWindowsKt：那是编译器为该文件自动生成的类名。
 */
internal object ComposableSingletonsRescueSearchDialogWindows {
  /**
   * Lambda #1 (composable singleton from the object)
   */
  internal var lambda_1: @Composable () -> Unit = {
    // ConvertUtils.value2sp returns a plain number, and .sp turns it into a TextUnit so
    // TextStyle receives a font size rather than a raw resource id.
    val sp_5: TextUnit = ConvertUtils.value2sp(R.dimen.sp_5).sp
    // The ARGB long sets alpha to 0xFF, so the text colour is fully opaque.
    val color: Color = Color(0xFFC0C4CC)
    // Positional arguments give color first, then fontSize, matching the other dialogs.
    val style: TextStyle = TextStyle(color, sp_5)
    Text("\u8bf7\u8f93\u5165\u7535\u68af\u540d\u79f0", style = style)
  }
}
