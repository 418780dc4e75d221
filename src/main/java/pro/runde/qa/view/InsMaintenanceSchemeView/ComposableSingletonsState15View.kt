/*
 * Provides the same three text lambdas as ComposableSingletonsState13View: a light-gray
 * fault-description prompt, then white "abandon repair" and "resubmit plan" labels, each sized
 * through ConvertUtils.value2sp on dimen sp_5.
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

object ComposableSingletonsState15View {
    /**
     * Light-gray (0xFFE5E5E5) prompt with no receiver, asking for a fault description.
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
     * White "abandon repair" label, usable as Row content.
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
     * White "resubmit plan" label, matching the style of the label above.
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
