/*
 * Holds two prebuilt composable row-content lambdas that draw fixed button labels, one in black
 * and one in white, both sized from the sp_5 dimension through ConvertUtils.value2sp.
 */
package pro.runde.qa.view.SettingsView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

object ComposableSingletons {
    /**
     * A single stored lambda instance, so each caller gets the same object; the label is drawn
     * black.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit =
        { Text(text = "切换账号", style = TextStyle(color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)) }

    /**
     * Same size as lambda_1 but in white text.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit =
        { Text(text = "退出登录", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)) }
}
