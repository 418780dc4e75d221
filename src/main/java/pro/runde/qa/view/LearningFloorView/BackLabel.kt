/*
 * Shows the text "back" in white as RowScope composable content, the same text and style as the
 * inline lambda_1 in ComposableSingletonsLearningFloorViewKt.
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

/**
 * Because of the RowScope receiver, this can only be called where a row scope is in effect, such
 * as row-shaped content slots.
 */
internal val backLabel: @Composable RowScope.() -> Unit = {
    Text(text = "返回", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

}
