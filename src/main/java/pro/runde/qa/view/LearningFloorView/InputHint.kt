/*
 * Shows the hint "please enter" as composable content with no row receiver, in a fixed color given
 * as an ARGB long instead of white.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal val inputHint: @Composable () -> Unit = {
    Text(text = "请输入", style = TextStyle(color = Color(4290823372L), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

}
