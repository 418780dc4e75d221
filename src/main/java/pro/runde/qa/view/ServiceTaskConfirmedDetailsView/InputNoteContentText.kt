/*
 * Shows the input_note_content string resource as text in the same grey colour and sp_5 size as
 * NoteLabel and RejectReasonLabel.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

@Composable
fun InputNoteContentText() {
    // Unlike the other captions here, this text is resolved from a string resource through
    // MyApplication.mAppContext, so it follows that context's locale.
    val text = MyApplication.mAppContext.getString(R.string.input_note_content)
    Text(
        text = text,
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
