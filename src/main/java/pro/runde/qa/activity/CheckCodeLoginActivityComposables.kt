/*
 * Stateless composables that each render one fixed Chinese string as a single Text: two grey input
 * prompts (phone number and verification code) and two white button labels (log in and start). All
 * four get their font size from ConvertUtils.value2sp on the sp_5 dimension, so changing that
 * resource resizes them together.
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
fun PhoneNumberPrompt() {
    Text(
        text = "请输入手机号码",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

@Composable
fun VerificationCodePrompt() {
    Text(
        text = "请输入手机验证码",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

@Composable
fun RowScope.LoginButtonLabel() {
    Text(
        text = "登录",
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

@Composable
fun RowScope.StartButtonLabel() {
    Text(
        text = "开始",
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
