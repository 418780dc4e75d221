/*
 * Builds, once, a shared composable lambda that draws the white hang-up label inside a button row.
 * The font size comes from the R.dimen.sp_5 resource, converted by ConvertUtils.value2sp, so
 * changing that dimension resizes the label.
 */
package pro.runde.qa.view.VideoCallView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

object `ComposableSingletons$VideoCallViewKt` {
    //挂断按钮的文字
    internal val lambda_1: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -985537423,
        false,
        @Composable { _: RowScope ->
            Text(
                text = "挂断通话",
                style = TextStyle(
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                ),
            )
        }
    ) as @Composable RowScope.() -> Unit
}
