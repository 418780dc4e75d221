/*
 * Shows the text "use other floor information" in white as RowScope composable content, and
 * lambda_12 of ComposableSingletonsLearningFloorViewKt references this instance.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal val useOtherFloorInfoLabel: @Composable RowScope.() -> Unit = {
    Text(text = "使用其他楼层信息", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

}
