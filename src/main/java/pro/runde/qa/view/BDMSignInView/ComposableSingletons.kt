/*
 * Holds one composable lambda that runs in a RowScope and draws a single label, for use as the
 * content of a row-based component. Its wording depends on the shared GlobalValue.auditType.
 */
package pro.runde.qa.view.BDMSignInView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

internal object ComposableSingletons {
    /**
     * When GlobalValue.auditType equals 1 the label reads "开始维修", and any other value gives
     * "详细描述故障信息". The font size is ConvertUtils.value2sp applied to R.dimen.sp_5.
     */
    internal val lambda1: @Composable (RowScope.() -> Unit) =
        {
            val text = if (GlobalValue.auditType == 1) "开始维修" else "详细描述故障信息"
            Text(
                text = text,
                style =
                    TextStyle(
                        color = Color(0xFFE6FFFFFF),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    ),
            )
        }
}
