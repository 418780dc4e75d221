/*
 * Provides three fixed composable text lambdas that share one font size, taken from
 * ConvertUtils.value2sp on dimen sp_5 and applied as sp: a light-gray input prompt and two white
 * labels that take a RowScope receiver.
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

object ComposableSingletonsState13View {
    /**
     * Opaque light-gray (0xFFE5E5E5) prompt asking for a fault description; it takes no receiver.
     */
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = "请输入故障描述内容",
            style = TextStyle(
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color(0xFFE5E5E5)
            )
        )
    }

    /**
     * White "abandon repair" label; the RowScope receiver lets it be passed wherever Row content
     * is expected.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = "放弃维修",
            style = TextStyle(
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color(0xFFFFFFFF)
            )
        )
    }

    /**
     * White "resubmit plan" label, styled the same as the label above.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = "重新提交方案",
            style = TextStyle(
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color(0xFFFFFFFF)
            )
        )
    }
}
