/*
 * Holds two placeholder composables for the search dialog's text fields, one asking for an
 * elevator name and one for its installation location. Both use the same fixed colour and a font
 * size taken from the sp_5 dimension resource through ConvertUtils.value2sp. As object vals, each
 * lambda is created once and reused.
 */
package pro.runde.qa.view.ElevatorView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * 查找对话窗口中输入框的提示文本
 */
object ComposableSingletonsSearchDialogWindowsKt {
  internal val lambda_1: @Composable () -> Unit = {
    Text(
      text = "请输入电梯名称",
      style = TextStyle(
        color = Color(0xFFC0C4CC),
        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
      )
    )
  }

  internal val lambda_2: @Composable () -> Unit = {
    Text(
      text = "请输入电梯安装位置",
      style = TextStyle(
        color = Color(0xFFC0C4CC),
        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
      )
    )
  }
}
