/*
 * Draws one fixed string in a set colour and font size, held as a reusable composable value.
 */
package pro.runde.qa.view.RescueOverView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Takes no parameters; the font size is R.dimen.sp_5 passed through ConvertUtils.value2sp and
 * applied in sp.
 */
internal val RescueOverViewTextLambda: @Composable () -> Unit = {
    Text(
        "\u8bf7\u8f93\u5165\u6551\u63f4\u63cf\u8ff0\u5185\u5bb9",
        style = TextStyle(
            Color(0xFFE5E5E5),
            ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
