/*
 * Shows the stored user name in the shared gray label style.
 */
package pro.runde.qa.view.UpdatePassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Like PhoneText, this reads GlobalValue.userName during composition instead of taking a
 * parameter, so all callers display the same shared value.
 */
internal val UserNameText: @Composable () -> Unit = {
    Text(
        GlobalValue.userName,
        style = TextStyle(color = Color(0xFFC0C4CC), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
    )
}
