/*
 * Provides three fixed composable text lambdas, all sized through ConvertUtils.value2sp on dimen
 * sp_5: two light-gray prompts that take no receiver and one white label that takes a RowScope
 * receiver.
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

object ComposableSingletonsState14View {
    /**
     * Opaque light-gray prompt asking for a fault description.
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
     * Same gray style as the prompt above, asking for a repair opinion on the fault.
     */
    internal val lambda2: @Composable () -> Unit = {
        Text(
            text = "请输入故障维修意见",
            style = TextStyle(
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color(0xFFE5E5E5)
            )
        )
    }

    /**
     * White "awaiting confirmation" label; its RowScope receiver fits it to Row content slots.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = "等待确认",
            style = TextStyle(
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color(0xFFFFFFFF)
            )
        )
    }
}
