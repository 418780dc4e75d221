/*
 * Renders a Compose login screen and handles the back key for the activity that hosts it. The
 * layout stacks a dark base layer, a rounded teal top band, a header with the logo and titles, and
 * a white card. The card holds username and password fields, a login button and three text links.
 * The fields read and write the view model's state, and every tap is passed to a view-model
 * method; a loading overlay and, when the view model's flag is set, a user-protocol dialog are
 * drawn on top. Back presses go through exit(), which pairs the sIsExit flag with mHandler to
 * require two presses within 2000 ms before the process ends.
 */
package pro.runde.qa.activity

import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.base.BaseActivity
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view_model.LoginActivityViewModel

/**
 * Supplies its screen content by overriding build() from BaseActivity, and handles back presses
 * through onKeyDown and exit().
 */
class LoginActivity : BaseActivity() {

    /**
     * Calls mainLayout without arguments, so its default parameter creates or looks up the view
     * model through the factory below.
     */
    @Composable
    override fun build() {
        mainLayout()
    }

    /**
     * The default model comes from viewModel(), which returns the instance already held by this
     * activity's ViewModelStore when there is one. The factory therefore runs only on the first
     * request, and the intent extra is read once rather than on every recomposition.
     */
    @Composable
    fun mainLayout(model: LoginActivityViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // Ignores modelClass and always builds a LoginActivityViewModel from this activity, so the
        // unchecked cast holds only when this factory is asked for that class, as the default
        // parameter does.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A launch without the extra yields false, while a launch with "loginOut" set to true
            // passes true into the view model's constructor.
            val isLoginOutEnter = intent.getBooleanExtra("loginOut", false)
            @Suppress("UNCHECKED_CAST")
            return LoginActivityViewModel(this@LoginActivity, isLoginOutEnter) as T
        }
    })) {
        // The cast holds because this composition runs inside LoginActivity, which is an
        // AppCompatActivity; the result is passed to UserProtocolDialog at the end of this method.
        val context = LocalContext.current as AppCompatActivity

        // 主布局
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .navigationBarsPadding()
        ) {
            // Full-size dark layer; the teal band drawn inside it only covers the upper part, so
            // this colour shows below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color(0xFF012233))
            ) {

                // 上半部分背景颜色
                Column {
                    // The two weighted boxes split the column's height 1 : 0.59, so this band
                    // takes about 63% (1 / 1.59) and the empty box below leaves the dark layer
                    // visible. Only the bottom corners are rounded, and they use different dimens,
                    // so the curve is asymmetric.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(
                                Color(0xFF03819B), shape = RoundedCornerShape(
                                    topStart = ConvertUtils.value2dp(R.dimen.dp_0).dp,
                                    topEnd = ConvertUtils.value2dp(R.dimen.dp_0).dp,
                                    bottomEnd = ConvertUtils.value2dp(R.dimen.dp_30).dp,
                                    bottomStart = ConvertUtils.value2dp(R.dimen.dp_40).dp
                                )
                            )
                    ) {
                        // Do nothing
                    }

                    // 下半部分背景颜色
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.59f)
                    ) {
                        // Do nothing
                    }
                }

                // 头部
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                ) {
                    // 状态栏
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .statusBarsHeight()
                    ) {
                        // Do nothing
                    }

                    // The weighted children share this column's height in the ratio 2.4 : 3.92 :
                    // 1.15 (sum 7.47). That gives the header about 32%, the card about 52% and the
                    // trailing spacer about 15%.
                    Column(
                        modifier = Modifier
                    ) {

                        // 头
                        Column(
                            modifier = Modifier
                                .weight(2.4f)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Width and height come from two different dimens resolved through
                            // ConvertUtils, so the logo box is not forced to be square.
                            Image(
                                painter = painterResource(id = R.drawable.logo_white), contentDescription = "",
                                modifier = Modifier
                                    .size(
                                        width = ConvertUtils.value2dp(R.dimen.dp_40).dp,
                                        height = ConvertUtils.value2dp(R.dimen.dp_30).dp
                                    )
                            )

                            // Fixed gap between the logo and the first title; the second spacer
                            // below uses a smaller dimen.
                            Spacer(
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            )

                            // Both titles are fixed strings in white on the teal band; their sizes
                            // come from sp dimens converted by ConvertUtils.value2sp.
                            Text(
                                text = "梯智宝", color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_10).sp,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_3).dp)
                            )

                            Text(
                                text = "数字化电梯安全监管平台", color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_7).sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // 尾部 登入需要的数据 背景颜色
                        Column(
                            modifier = Modifier
                                .weight(3.92f)
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_6).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_6).dp
                                )
                                .background(
                                    Color.White,
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                )
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_10).dp,
                                    top = ConvertUtils.value2dp(R.dimen.dp_12).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_10).dp
                                )
                        ) {

                            // 用户名
                            Column(
                                modifier = Modifier
                                    .weight(1.1f)
                            ) {
                                // Field label. Inside the card, the weights 1.1, 0.4, 1.1, 0.7, 1
                                // and 0.8 (sum 5.1) give each field block about 22% of the card's
                                // height.
                                Text(
                                    text = "用户名", color = Color.Black,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                                Spacer(
                                    modifier = Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_3).dp)
                                )

                                // The field is built from two layers centred in this box: a
                                // slightly shorter bordered box behind, and the TextField filling
                                // the whole box in front.
                                Box(
                                    modifier = Modifier
                                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                        .fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {

                                    // Draws the visible grey frame; the TextField in front does
                                    // not hide it because of its background colour.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                            .border(
                                                1.dp, Color(0xFFDCDCDC),
                                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                            )
                                            .background(
                                                Color.White,
                                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                            )
                                    ) {
                                        // 空白
                                    }

                                    // Placed after the border box, so it is drawn on top and
                                    // receives the touches.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                    ) {
                                        // The field shows only what model.mUserName holds, and
                                        // onValueChange writes each edit back. Without that write
                                        // the typed characters would not appear. Color(0xFFFFFF)
                                        // has alpha 0, so the field background is fully
                                        // transparent. The indicator colours are transparent too,
                                        // so only the border box frames the input.
                                        TextField(
                                            value = model.mUserName.value,
                                            onValueChange = { model.mUserName.value = it },
                                            textStyle = TextStyle(
                                                color = Color(0xFF606266),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            ),
                                            placeholder = { Text(text = "请输入用户名") },
                                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                            colors = TextFieldDefaults.textFieldColors(
                                                backgroundColor = Color(0xFFFFFF),
                                                focusedIndicatorColor = Color.Transparent,
                                                unfocusedIndicatorColor = Color.Transparent,
                                                disabledIndicatorColor = Color.Transparent,
                                                errorIndicatorColor = Color.Transparent
                                            )
                                        )
                                    }
                                }
                            }

                            // 空白
                            Box(
                                modifier = Modifier
                                    .weight(0.4f)
                                    .fillMaxWidth()
                            ) {
                                // Do nothing
                            }

                            // 密码
                            Column(
                                modifier = Modifier
                                    .weight(1.1f)
                            ) {
                                // Label of the password block, which repeats the username block's
                                // layout with the same dimens so the two fields line up.
                                Text(
                                    text = "登录密码", color = Color.Black,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                                // Same gap as in the username block, so both labels sit at the
                                // same distance from their inputs.
                                Spacer(
                                    modifier = Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_3).dp)
                                )

                                // Same two-layer arrangement as the username field: a bordered
                                // backdrop with the input drawn over it.
                                Box(
                                    modifier = Modifier
                                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                        .fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {

                                    // The grey frame for the password input, kept the same height
                                    // and corner radius as the username frame.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                            .border(
                                                1.dp, Color(0xFFDCDCDC),
                                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                            )
                                            .background(
                                                Color.White,
                                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                            )
                                    ) {
                                        // 空白
                                    }

                                    // Drawn after the frame so the input sits on top and gets the
                                    // touches.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                    ) {
                                        // PasswordVisualTransformation only masks what is
                                        // displayed; model.mPassword still receives the plain
                                        // characters typed. KeyboardType.Password asks the
                                        // keyboard for a password layout, and the transparent
                                        // background (alpha 0) lets the frame show through, as
                                        // with the username field.
                                        TextField(
                                            value = model.mPassword.value,
                                            onValueChange = { model.mPassword.value = it },
                                            textStyle = TextStyle(
                                                color = Color(0xFF606266),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            ),
                                            placeholder = { Text(text = "请输入密码") },
                                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                                            visualTransformation = PasswordVisualTransformation(),
                                            colors = TextFieldDefaults.textFieldColors(
                                                backgroundColor = Color(0xFFFFFF),
                                                focusedIndicatorColor = Color.Transparent,
                                                unfocusedIndicatorColor = Color.Transparent,
                                                disabledIndicatorColor = Color.Transparent,
                                                errorIndicatorColor = Color.Transparent
                                            )
                                        )
                                    }
                                }
                            }

                            // 空白
                            Box(
                                modifier = Modifier
                                    .weight(0.7f)
                                    .fillMaxWidth()
                            ) {
                                // Do nothing
                            }

                            // Gets weight 1 of the card's 5.1, about 20% of its height. The button
                            // inside has its own fixed height, so the remaining space in this box
                            // stays empty.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                            ) {
                                // Height 18 dp matches the input borders. The tap goes straight to
                                // login(); the label is SignInButtonLabel ("登录").
                                Button(
                                    onClick = { model.login() }, modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = Color(0xFF409EFE)
                                    )
                                )
                                {
                                    SignInButtonLabel()
                                }
                            }

                            // With SpaceBetween, the first link sits at the start, the last at the
                            // end, and the middle one is centred in the space left between them,
                            // all within the dp_7 side padding.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                    )
                                    .weight(0.8f),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top

                            ) {
                                // The builder adds no spans or styles, so the result is the same
                                // as an AnnotatedString made directly from the text; the styling
                                // comes from the TextStyle passed to ClickableText.
                                val phoneBuilder = AnnotatedString.Builder()
                                phoneBuilder.append("手机号登录")
                                val phoneContent = phoneBuilder.toAnnotatedString()

                                // ClickableText passes the tapped character offset to onClick. The
                                // lambda ignores it, so a tap anywhere on the text calls
                                // checkCodeLogin().
                                ClickableText(
                                    text = phoneContent, style = TextStyle(
                                        color = Color(0xFF005AAA),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                    ), onClick = { model.checkCodeLogin() }
                                )

                                // Built the same way as the first link: plain text with no spans.
                                val forgetBuilder = AnnotatedString.Builder()
                                forgetBuilder.append("忘记密码")
                                val forgetContent = forgetBuilder.toAnnotatedString()

                                // Any tap on this text calls retrievePasswordActivity() on the
                                // view model.
                                ClickableText(
                                    text = forgetContent, style = TextStyle(
                                        color = Color(0xFF005AAA),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                    ), onClick = { model.retrievePasswordActivity() }
                                )

                                // Third link text, again with no spans.
                                val registerBuilder = AnnotatedString.Builder()
                                registerBuilder.append("注册新用户")
                                val registerContent = registerBuilder.toAnnotatedString()

                                // Any tap on this text calls registerPhone() on the view model.
                                ClickableText(
                                    text = registerContent, style = TextStyle(
                                        color = Color(0xFF005AAA),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                    ), onClick = { model.registerPhone() }
                                )
                            }
                        }

                        // 空白
                        Box(
                            modifier = Modifier
                                .weight(1.15f)
                        ) {
                            // Do nothing
                        }
                    }
                }
            }
        }

        // 加载中显示
        LoadingView(model)

        // 用户协议页面
        if (model.mUserProtocolDialog.value) UserProtocolDialog(model, context)
    }

    /**
     * For the back key, super.onKeyDown is skipped, so the activity's default back handling is not
     * started here and the press only reaches exit(). All other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Two presses are needed to leave. For example, a press at 0 s arms the flag and shows the
     * toast, and a second press at 1.5 s exits. If the second press comes at 2.5 s, the handler
     * has already cleared the flag, so it counts as a first press again.
     */
    private fun exit() {
        if (!sIsExit) {
            sIsExit = true
            ToastUtils.show("再按一次退回桌面")
            // The delayed message is what disarms sIsExit; the message code 0 is not checked by
            // the handler.
            mHandler.sendEmptyMessageDelayed(0, 2000)
        } else {
            // finish() closes the activity, and System.exit(0) then ends the whole process, not
            // just this screen.
            finish()
            System.exit(0)
        }
    }

    /**
     * Set only by exit() and cleared only by mHandler, so it is true only during the 2000 ms after
     * a first back press.
     */
    private var sIsExit = false
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * activity, the main thread, so the reset runs on the same thread as the key handling.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Clears the flag for any message received, so the next back press starts the
            // two-press cycle again.
            sIsExit = false
        }
    }
}
