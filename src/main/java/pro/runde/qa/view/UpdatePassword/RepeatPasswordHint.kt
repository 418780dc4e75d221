/*
 * Fixed gray prompt for repeating the password, styled like the first password hint.
 */
package pro.runde.qa.view.UpdatePassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Only the text differs from PasswordHint; color and R.dimen.sp_5 sizing match.
 */
internal val RepeatPasswordHint: @Composable () -> Unit = {
    Text(
        "请再次输入密码",
        style = TextStyle(color = Color(0xFFC0C4CC), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
    )
}
