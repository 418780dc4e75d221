/*
 * Holds three fixed Compose text lambdas. Each is built once as an object value and reused.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons_State33ViewKt {
  val `lambda-1`: @Composable () -> Unit = @Composable {
    Text(text = "请输入故障描述内容") }

  /**
   * The RowScope receiver means this lambda and lambda-3 fit only row-content slots. All three
   * texts use the default style.
   */
  val `lambda-2`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "待费用审核") }

  val `lambda-3`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "驳回方案") }
}
