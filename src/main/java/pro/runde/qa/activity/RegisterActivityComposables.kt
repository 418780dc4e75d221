/*
 * Grey placeholder texts for a registration form, covering the login phone number, username,
 * nickname and verification code fields. Each composable takes no parameters and holds no state,
 * so it only places one Text. Wording and colour are literals here, while size comes from
 * ConvertUtils.value2sp on the sp_5 dimension.
 */
package pro.runde.qa.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun PhoneNumberLoginPrompt() {
    Text(
        text = "输入登录手机号码",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

@Composable
fun UsernameInputPrompt() {
    Text(
        text = "输入用户名",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

@Composable
fun NicknameInputPrompt() {
    Text(
        text = "输入昵称",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

@Composable
fun VerificationCodeInputPrompt() {
    // The size is recomputed through value2sp each time this function recomposes, rather than
    // being cached.
    Text(
        text = "输入验证码",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
