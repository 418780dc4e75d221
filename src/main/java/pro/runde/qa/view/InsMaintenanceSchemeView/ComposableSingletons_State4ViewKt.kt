/*
 * Holds one fixed Compose text lambda, built once as an object value and reused.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal object ComposableSingletons_State4ViewKt {
  val `lambda-1`: @Composable () -> Unit = @Composable {
    // The text is opaque light gray, and value2sp is called again on each composition.
    Text(text = "请输入故障描述内容", style = TextStyle(color = Color(0xFFE5E5E5), fontSize =
        ConvertUtils.value2sp(R.dimen.sp_5).sp))
  }
}
