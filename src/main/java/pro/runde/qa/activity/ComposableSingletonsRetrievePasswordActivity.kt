/*
 * Provides the retrieve-password screen's fixed hint texts and button label as top-level
 * composable lambdas, each built once and passed by reference. Every hint uses the same grey
 * colour and the same font size, taken from a dimen resource through ConvertUtils.value2sp, so
 * only the text differs between them.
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

/**
 * Hint for the phone number used to log in.
 */
val retrievePasswordActivityLambda1: @Composable () -> Unit = {
    Text(
        text = "输入登录手机号码", style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
/**
 * Hint for the user name.
 */
val retrievePasswordActivityLambda2: @Composable () -> Unit = {
    Text(
        text = "输入用户名", style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
/**
 * Hint for the verification code.
 */
val retrievePasswordActivityLambda3: @Composable () -> Unit = {
    Text(
        text = "输入验证码", style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
val retrievePasswordActivityLambda4: @Composable () -> Unit = {
    Text(
        text = "请输入密码", style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
val retrievePasswordActivityLambda5: @Composable () -> Unit = {
    Text(
        text = "请再次输入密码", style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
/**
 * White confirm-change label with a RowScope receiver, so it can be passed straight in as a
 * Button's content.
 */
val retrievePasswordActivityLambda6: @Composable RowScope.() -> Unit = {
    Text(
        text = "确认修改",
        style = TextStyle(
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            color = Color.White
        )
    )
}
