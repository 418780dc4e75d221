/*
 * Draws the white "确认并提交" (confirm and submit) caption; as a RowScope extension it can only be
 * called inside a Row's content.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun RowScope.ConfirmAndSubmitText() {
    // The font size is the value ConvertUtils.value2sp returns for R.dimen.sp_5, the same size
    // every label here uses.
    Text(
        text = "确认并提交",
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
