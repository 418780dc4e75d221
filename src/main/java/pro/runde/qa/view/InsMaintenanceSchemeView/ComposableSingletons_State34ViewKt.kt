/*
 * Holds two fixed Compose text lambdas that share one font size. Each is built once and reused.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal object ComposableSingletons_State34ViewKt {
  val `lambda-1`: @Composable () -> Unit = @Composable {
    // The text is opaque light gray. The value2sp result is recomputed on each composition, and
    // .sp turns it into a TextUnit.
    Text(text = "请输入故障描述内容", style = TextStyle(color = Color(0xFFE5E5E5), fontSize =
        ConvertUtils.value2sp(R.dimen.sp_5).sp)) }

  /**
   * The RowScope receiver means this lambda can be used only as row content. Its text is opaque
   * white.
   */
  val `lambda-2`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "审核通过待转账", style = TextStyle(color = Color(0xFFFFFFFF), fontSize =
        ConvertUtils.value2sp(R.dimen.sp_5).sp)) }
}
