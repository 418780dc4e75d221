/*
 * Draws a fixed light-grey text whose font size comes from the sp_5 dimension resource, converted
 * by ConvertUtils and applied as sp.
 */
package pro.runde.qa.view.RescueIngView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun RescueIngViewDescriptionHint() {
    Text(text = "请输入救援描述内容", style = TextStyle(
        color = Color(0xFFE5E5E5),
        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
    ))
}
