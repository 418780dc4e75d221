/*
 * Renders the fixed "备注" (note) label in the grey, sp_5-sized style shared with the other labels
 * here.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun NoteLabel() {
    // The caption is a hard-coded literal, not a string resource, so it does not change with the
    // device language.
    Text(
        text = "备注",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
