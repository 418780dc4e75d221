/*
 * Holds one composable RowScope lambda that draws a fixed white label reading "学习楼层", for use as
 * the content of a row-based component.
 */
package pro.runde.qa.view.ElevatorDetailsView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal object ComposableSingletons {
    /**
     * Unlike the sign-in view's lambda, the text here is constant. The font size also comes from
     * ConvertUtils.value2sp on R.dimen.sp_5.
     */
    internal val lambda1: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = "学习楼层",
                style =
                    TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    ),
            )
        }
}
