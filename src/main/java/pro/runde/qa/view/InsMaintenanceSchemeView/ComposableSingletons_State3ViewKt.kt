/*
 * Holds three fixed Compose text lambdas, each built once and reused: one gray prompt and two
 * white RowScope labels, all at one font size.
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

internal object ComposableSingletons_State3ViewKt {
  val `lambda-1`: @Composable () -> Unit = @Composable {
    Text(text = "请输入故障描述内容", style = TextStyle(color = Color(0xFFE5E5E5), fontSize =
        ConvertUtils.value2sp(R.dimen.sp_5).sp)) }

  val `lambda-2`: @Composable RowScope.() -> Unit = @Composable {
    // The text is opaque white, and the RowScope receiver limits this lambda and lambda-3 to
    // row-content slots.
    Text(text = "放弃维修", style = TextStyle(color = Color(0xFFFFFFFF), fontSize =
        ConvertUtils.value2sp(R.dimen.sp_5).sp)) }

  val `lambda-3`: @Composable RowScope.() -> Unit = @Composable {
    // Uses the same style as lambda-2, and only the text differs.
    Text(text = "重新提交方案", style = TextStyle(color = Color(0xFFFFFFFF), fontSize =
        ConvertUtils.value2sp(R.dimen.sp_5).sp)) }
}
