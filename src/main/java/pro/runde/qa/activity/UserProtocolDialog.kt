/*
 * Shows a consent dialog that can be left only through its buttons. onDismissRequest is empty, so
 * back presses and taps outside do nothing. "不同意" finishes the given activity. "同意" stores
 * "userProtocol" as the string "true", hides the dialog through the model's mUserProtocolDialog
 * state and calls autoLoginCheckUpdate. The link line calls OpenUserAgreement.
 */
package pro.runde.qa.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import pro.runde.qa.utils.ShareUtil
import pro.runde.qa.view_model.LoginActivityViewModel

/**
 * 用户协议弹窗：同意后记住并继续自动登录，不同意则退出
 */
@Composable
fun UserProtocolDialog(model: LoginActivityViewModel, context: AppCompatActivity) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(text = "用户协议与隐私政策") },
        text = {
            Column {
                Text(text = "请您在使用前仔细阅读并同意《用户协议》，我们将严格按照协议保护您的个人信息。")
                // ClickableText passes the tapped character offset, which is not used here, so a
                // tap anywhere on the string opens the agreement.
                ClickableText(
                    text = AnnotatedString("查看《用户协议》"),
                    style = TextStyle(color = Color(0xFF005AAA)),
                    modifier = Modifier.padding(top = 8.dp),
                    onClick = { OpenUserAgreement() }
                )
            }
        },
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Closes only this activity, and no answer is stored.
                TextButton(onClick = { context.finish() }) { Text(text = "不同意") }
                // Order: consent is stored first, then the dialog is hidden, then the login flow
                // starts. The stored value is the string "true", not a boolean, so readers must
                // compare strings.
                TextButton(onClick = {
                    ShareUtil.putString("userProtocol", "true", MyApplication.mAppContext)
                    model.mUserProtocolDialog.value = false
                    model.autoLoginCheckUpdate()
                }) { Text(text = "同意") }
            }
        }
    )
}
