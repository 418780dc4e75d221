/*
 * Holds the placeholder label for an alias text field: a composable lambda that shows gray prompt
 * text asking the user to enter an alias.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal val aliasInputLabel = @Composable {
    Text(
        text = "请输入别名",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
