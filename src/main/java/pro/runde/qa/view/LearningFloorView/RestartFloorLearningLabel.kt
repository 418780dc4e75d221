/*
 * Shows the text "restart learning floors" in white as RowScope composable content sized through
 * ConvertUtils.value2sp(R.dimen.sp_5), and lambda_11 of ComposableSingletonsLearningFloorViewKt
 * references it.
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

internal val restartFloorLearningLabel: @Composable RowScope.() -> Unit = {
    Text(text = "重新开始学习楼层", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

}
