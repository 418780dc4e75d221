/*
 * Renders the fixed "驳回理由" (rejection reason) label, styled exactly like NoteLabel.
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
fun RejectReasonLabel() {
    // The colour and size are repeated inline in each label, so a style change must be made in
    // every file.
    Text(
        text = "驳回理由",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
