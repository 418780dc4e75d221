/*
 * Holds two fixed Compose text lambdas drawn at the same font size. Each is built once and reused.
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

internal object ComposableSingletons_State35ViewKt {
  val `lambda-1`: @Composable () -> Unit = @Composable {
    Text(text = "请输入故障描述内容", style = TextStyle(color = Color(0xFFE5E5E5), fontSize =
        ConvertUtils.value2sp(R.dimen.sp_5).sp)) }

  val `lambda-2`: @Composable RowScope.() -> Unit = @Composable {
    // Color.White is the same opaque white that the sibling files write as 0xFFFFFFFF. The
    // RowScope receiver limits this lambda to row content.
    Text(text = "确认收款", style = TextStyle(color = Color.White, fontSize =
        ConvertUtils.value2sp(R.dimen.sp_5).sp)) }
}
