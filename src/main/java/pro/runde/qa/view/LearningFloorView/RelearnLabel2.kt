/*
 * Shows a second white "relearn" label, identical in text and style to relearnLabel, and lambda_5
 * of ComposableSingletonsLearningFloorViewKt references this instance.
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

internal val relearnLabel2: @Composable RowScope.() -> Unit = {
    Text(text = "重新学习", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

}
