/*
 * Composables for a username-and-password sign-in screen: two grey input prompts and one white
 * button label. Each is a single Text with fixed Chinese wording and a font size taken from
 * ConvertUtils.value2sp on the sp_5 dimension.
 */
package pro.runde.qa.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun UsernamePrompt() {
    Text(
        text = "请输入用户名",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

@Composable
fun PasswordPrompt() {
    Text(
        text = "请输入密码",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

/**
 * Because it extends RowScope, this can only be called within a Row, for example as a Button's
 * content lambda.
 */
@Composable
fun RowScope.SignInButtonLabel() {
    Text(
        text = "登录",
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
