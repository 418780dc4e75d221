/*
 * Holds the register screen's fixed composable fragments as top-level lambdas, so each is built
 * once and can be passed by reference as title, field, hint or label content. Every text takes its
 * font size from a dimen resource through ConvertUtils.value2sp, and the field lambdas take their
 * sizes and paddings from dimen resources through ConvertUtils.value2dp. The last lambda has a
 * RowScope receiver, so it can go straight into content slots that give a row scope, such as a
 * Button's.
 */
package pro.runde.qa.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Title slot: passes the register title text to UIText.getTitleText with an empty trailing lambda.
 */
val registerActivityLambda1: @Composable () -> Unit = {
    UIText.getTitleText("注册"){ }
}

/**
 * Blue user agreement label; it only draws text and has no click handling of its own.
 */
val registerActivityLambda2: @Composable () -> Unit = {
    Text(
        text = "用户协议", style = TextStyle(
            color = Color(0xff4469FF),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
        )
    )
}

/**
 * Phone number field with a numeric keyboard, a grey hint supplied through load, isPassword false
 * and empty callbacks.
 */
val registerActivityLambda3: @Composable () -> Unit = {
    RunDeTextField(
        keyboardType = KeyboardType.Number,
        load = {
            Text(text = "请输入手机号", style = TextStyle(color = Color(0xFFAEAEAE), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
        },
        isPassword = false,
        onChange = {
        },
        onFinish = {
        })
}
/**
 * Verification code field whose trailingIcon is a flat button, with zero elevation and a
 * transparent background.
 */
val registerActivityLambda4: @Composable () -> Unit = {
    RunDeTextField(keyboardType = KeyboardType.Number,
        load = {
                Text(text = "验证码", style = TextStyle(color = Color(0xFFAEAEAE), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
        },
        isPassword = true,
        onChange = {
        },
        onFinish = {
        },
        trailingIcon = {
                Button(
                    modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_28).dp),
                    onClick = { },
                    contentPadding = PaddingValues(
                        start = ConvertUtils.value2dp(R.dimen.dp_12).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_0).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_12).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_0).dp
                    ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.Transparent),
                    elevation = ButtonDefaults.elevation(pressedElevation = ConvertUtils.value2dp(R.dimen.dp_0).dp,defaultElevation = ConvertUtils.value2dp(R.dimen.dp_0).dp)
                ) {
                    // The button's colours are transparent, so this explicit blue on the text is
                    // what keeps the label visible.
                    Text(
                        text = "获取验证码", style = TextStyle(
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                            color = Color(0xff1C6AFE)
                        )
                    )
            }
        })
}
/**
 * Hint for the password field, in a lighter grey than the phone and code hints above.
 */
val registerActivityLambda5: @Composable () -> Unit = {
    Text(
        text = "请输入密码", style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
/**
 * Hint for repeating the password, styled the same as the one above.
 */
val registerActivityLambda6: @Composable () -> Unit = {
        Text(
            text = "请再次输入密码", style = TextStyle(
                color = Color(0xFFC0C4CC),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
    )
}
/**
 * White submit label that relies on the caller's button for its background.
 */
val registerActivityLambda7:  @Composable RowScope.() -> Unit = {
    Text(
        text = "注册", style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
