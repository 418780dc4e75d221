/*
 * Builds the registration screen as a Compose layout and binds every input to state held in a
 * RegisterActivityViewModel. The activity composes mainLayout, which gets or creates the model,
 * points the model's close action at the current activity, focuses the phone field and opens the
 * keyboard once, then draws a top bar with a close icon, six labelled text fields and a submit
 * button. Each field reads its text from a model property and writes each edit back, so the model
 * is the one place the form's values live. The verification-code button, the submit button, the
 * SMS check dialog and the loading view all act through the same model, and the dialog is composed
 * only while the model's flag is set.
 */
package pro.runde.qa.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import pro.runde.qa.R
import pro.runde.qa.base.BaseActivity
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view_model.RegisterActivityViewModel

/**
 * 注册界面
 */
class RegisterActivity : BaseActivity() {

    /**
     * Screen content for this activity: it calls mainLayout with no argument, so the model comes
     * from the default viewModel(...) lookup in mainLayout's parameter list.
     */
    @Composable
    override fun build() {
        mainLayout()
    }

    /**
     * 主要布局方法
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun mainLayout(
        model: RegisterActivityViewModel = viewModel(factory = object :
            ViewModelProvider.Factory {
            // The factory runs only when the activity's ViewModelStore has no model of this type
            // yet; after a recreate the stored instance is returned and this code is skipped. It
            // ignores modelClass and always builds a RegisterActivityViewModel, so the unchecked
            // cast to T holds only because this is the sole class requested through it. The
            // constructor's lambda captures the activity instance that first created the model.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RegisterActivityViewModel { finish() } as T
        })
    ) {
        // Unchecked cast: if the composition's context is not an AppCompatActivity, this throws
        // ClassCastException on first composition. The value is used only as the argument to the
        // SMS check dialog at the end of this method.
        val activity = LocalContext.current as AppCompatActivity
        // The model outlives a configuration change: it closes the activity that shows it now.
        model.closeAction = { finish() }
        // remember keeps one FocusRequester for the life of this composition, so the modifier on
        // the phone field and the request in the launch effect refer to the same object across
        // recompositions.
        val requester = remember { FocusRequester() }
        // Can be null when no keyboard controller is available, which is why the effect below
        // calls show() through a safe call.
        val current = LocalSoftwareKeyboardController.current
        // 进入页面时让手机号输入框获取焦点
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so it runs once each time mainLayout enters composition
            // and not on later recompositions. It runs after the composition is applied, so the
            // focusRequester modifier on the phone field is already attached; requestFocus on a
            // requester attached to no modifier throws IllegalStateException.
            requester.requestFocus()
            // Opens the soft keyboard together with the focus so typing can start at once; when
            // the controller is null this step is skipped and only focus moves.
            current?.show()
        }

        // Two nested boxes that both fill the available width and height; the inner one is the
        // parent whose center the main column is aligned to.
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // Stacks the top bar, an empty weighted gap and the form from top to bottom,
                // centered in the full-size box.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)) {
//                    工具条样式
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_30).dp)
                            .background(color = Color(0xFF014C6F))
                    ) {
//                        关闭按钮
                        Box(
                            modifier = Modifier
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                    bottom = ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                                .size(ConvertUtils.value2dp(R.dimen.dp_10).dp)
                                .background(color = Color.White)
                                .align(Alignment.BottomStart), contentAlignment = Alignment.Center
                        ) {
                            // Only the 7 dp icon carries the click handler, not the 10 dp white
                            // square drawn around it, so taps on the square's edge do nothing.
                            Image(
                                painter = painterResource(id = R.drawable.register_close),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                    .clickable {
                                        // Closes the screen by calling finish() directly on this
                                        // activity rather than through model.closeAction.
                                        finish()
                                    })
                        }
                    }
                    // Empty box used only as a gap between the top bar and the form; weight 0.3
                    // gives it a share of the column's leftover height and it draws nothing.
                    Box(modifier = Modifier
                        .weight(0.3f)
                        .fillMaxWidth()) {}
//                    注册表单
                    Column(
                        modifier = Modifier
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(Color(0xFF01486A), Color(0xFF012536))
                                )
                            )
                            .padding(
                                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                            )
                    ) {
                        // Fixed gap at the top of the form; it is not weighted, so it is measured
                        // first and the weighted rows below share the height that is left.
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                        // Each of the six field rows has weight 0.6 and the submit area 1.0, 4.6
                        // in total, so each row gets 0.6 / 4.6, about 13 percent, of the height
                        // the weighted children share, and the submit area 1.0 / 4.6, about 22
                        // percent.
                        Column(modifier = Modifier.weight(0.6f)) {
                            Text(
                                text = "手机号码",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            // Fixed gap between a label and its field; the same dp_3 gap is used
                            // in every row.
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            // A 20 dp slot that centers its children: the 18 dp framed box is
                            // composed first and the text field box after it, so the field is
                            // drawn on top of the frame.
                            Box(
                                modifier = Modifier
                                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                    .fillMaxWidth(), contentAlignment = Alignment.Center
                            ) {
                                // Visual frame only: a 1 dp green border and a white fill using
                                // the same rounded shape, 2 dp shorter than the slot so it sits
                                // inside it. It holds no content; the transparent text field
                                // composed next is painted over it.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                        .border(
                                            1.dp,
                                            Color(0xFF206F44),
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                ) {}
                                // Carries the focus requester used by the launch effect; this is
                                // the only field box with one, so only the phone field takes focus
                                // on entry. fillMaxSize makes it cover the whole 20 dp slot.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .focusRequester(requester)
                                ) {
                                    // A controlled field: it shows model.mPhone.value and each
                                    // edit is written back through onValueChange. Reading the
                                    // value here subscribes this composition, so the write causes
                                    // a recomposition that shows the new text. The background and
                                    // every indicator colour are transparent so only the frame
                                    // beneath is visible. The phone keyboard type only selects the
                                    // keyboard layout; it does not limit what gets stored.
                                    TextField(
                                        value = model.mPhone.value,
                                        onValueChange = {
                                            model.mPhone.value = it
                                        },
                                        textStyle = TextStyle(
                                            color = Color(0xFF606266),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        ),
                                        placeholder = {
                                            Text(
                                                text = "请输入手机号码",
                                                color = Color(0xFFB8B8BB),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            )
                                        },
                                        colors = TextFieldDefaults.textFieldColors(
                                            backgroundColor = Color(0x00FFFFFF),
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            disabledIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Phone,
                                        )
                                    )
                                }
                            }
                        }
                        // Username row, built like the phone row, but its field box has no focus
                        // requester and the field uses a text keyboard.
                        Column(modifier = Modifier.weight(0.6f)) {
                            Text(
                                text = "用户名",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            Box(
                                modifier = Modifier
                                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                    .fillMaxWidth(), contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                        .border(
                                            1.dp,
                                            Color(0xFF206F44),
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                ) {}
                                // Same overlay as in the phone row but without focusRequester, so
                                // this field gets focus only when the user taps it.
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // Writes each edit to model.mUserName unchanged; no trimming
                                    // or checks happen in this layout, so the model receives
                                    // exactly what is typed.
                                    TextField(
                                        value = model.mUserName.value,
                                        onValueChange = {
                                            model.mUserName.value = it
                                        },
                                        textStyle = TextStyle(
                                            color = Color(0xFF606266),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        ),
                                        placeholder = {
                                            Text(
                                                text = "请输入用户名",
                                                color = Color(0xFFB8B8BB),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            )
                                        },
                                        colors = TextFieldDefaults.textFieldColors(
                                            backgroundColor = Color(0x00FFFFFF),
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            disabledIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Text,
                                        )
                                    )
                                }
                            }
                        }
                        // Nickname row, laid out like the username row and bound to
                        // model.mNickname.
                        Column(modifier = Modifier.weight(0.6f)) {
                            Text(
                                text = "昵称",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            Box(
                                modifier = Modifier
                                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                    .fillMaxWidth(), contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                        .border(
                                            1.dp,
                                            Color(0xFF206F44),
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                ) {}
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // Controlled field like the others: the value shown is
                                    // model.mNickname.value, and each edit replaces it through
                                    // onValueChange.
                                    TextField(
                                        value = model.mNickname.value,
                                        onValueChange = {
                                            model.mNickname.value = it
                                        },
                                        textStyle = TextStyle(
                                            color = Color(0xFF606266),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        ),
                                        placeholder = {
                                            Text(
                                                text = "请输入昵称",
                                                color = Color(0xFFB8B8BB),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            )
                                        },
                                        colors = TextFieldDefaults.textFieldColors(
                                            backgroundColor = Color(0x00FFFFFF),
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            disabledIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Text,
                                        )
                                    )
                                }
                            }
                        }
                        // Verification code row; besides the frame and the field, its slot also
                        // holds a button pinned to the end of the field.
                        Column(modifier = Modifier.weight(0.6f)) {
                            Text(
                                text = "手机验证码",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            Box(
                                modifier = Modifier
                                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                    .fillMaxWidth(), contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                        .border(
                                            1.dp,
                                            Color(0xFF206F44),
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                ) {}
                                // Fills the whole slot, so the field spans the full width and the
                                // button composed after it covers the field's end.
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // Bound to model.mCheckNum. The placeholder asks for six
                                    // digits, but this layout checks neither length nor content;
                                    // the phone keyboard type only brings up a numeric-style
                                    // keypad.
                                    TextField(
                                        value = model.mCheckNum.value,
                                        onValueChange = {
                                            model.mCheckNum.value = it
                                        },
                                        textStyle = TextStyle(
                                            color = Color(0xFF606266),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        ),
                                        placeholder = {
                                            Text(
                                                text = "请输入6位手机验证码",
                                                color = Color(0xFFB8B8BB),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            )
                                        },
                                        colors = TextFieldDefaults.textFieldColors(
                                            backgroundColor = Color(0x00FFFFFF),
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            disabledIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Phone,
                                        )
                                    )
                                }
                                // Composed after the text field in the same Box, so it is drawn
                                // above the field's end. The start corners use dp_0 and the end
                                // corners dp_2 so its outer edge follows the frame's rounded end.
                                // The click handler is the object returned by
                                // RegisterCheckNumClick(model), and that call is made again on
                                // each recomposition of this row.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .width(ConvertUtils.value2dp(R.dimen.dp_38).dp)
                                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                        .background(
                                            Color(0xFF409EFE),
                                            shape = RoundedCornerShape(
                                                topStart = ConvertUtils.value2dp(R.dimen.dp_0).dp,
                                                topEnd = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                                                bottomEnd = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                                                bottomStart = ConvertUtils.value2dp(R.dimen.dp_0).dp
                                            )
                                        )
                                        .clickable(onClick = RegisterCheckNumClick(model)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The button's text is model.mCheckNumText.value, so whatever
                                    // the model writes there replaces the label on the next
                                    // recomposition.
                                    Text(
                                        text = model.mCheckNumText.value,
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        )
                                    )
                                }
                            }
                        }
                        // Password row, built like the others, with a masked field.
                        Column(modifier = Modifier.weight(0.6f)) {
                            Text(
                                text = "设置密码",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            Box(
                                modifier = Modifier
                                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                    .fillMaxWidth(), contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                        .border(
                                            1.dp,
                                            Color(0xFF206F44),
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                ) {}
                                // Full-slot box holding the password field over the frame; no
                                // focus requester, so the user taps to enter it.
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // Bound to model.mPassword. PasswordVisualTransformation only
                                    // changes how the text is drawn, so the model holds the plain
                                    // text. The placeholder states a rule about upper case, lower
                                    // case and digits that nothing in this layout checks.
                                    TextField(
                                        value = model.mPassword.value,
                                        onValueChange = {
                                            model.mPassword.value = it
                                        },
                                        textStyle = TextStyle(
                                            color = Color(0xFF606266),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        ),
                                        placeholder = {
                                            Text(
                                                text = "至少包含大小写及数字",
                                                color = Color(0xFFB8B8BB),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            )
                                        },
                                        colors = TextFieldDefaults.textFieldColors(
                                            backgroundColor = Color(0x00FFFFFF),
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            disabledIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Password,
                                        ),
                                        visualTransformation = PasswordVisualTransformation()
                                    )
                                }
                            }
                        }
                        // Confirmation row, the same as the password row but bound to
                        // model.mConfirmPassword.
                        Column(modifier = Modifier.weight(0.6f)) {
                            Text(
                                text = "再次输入密码",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            Box(
                                modifier = Modifier
                                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                    .fillMaxWidth(), contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                        .border(
                                            1.dp,
                                            Color(0xFF206F44),
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                ) {}
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // Masked like the password field; nothing in this layout
                                    // compares this value with model.mPassword.
                                    TextField(
                                        value = model.mConfirmPassword.value,
                                        onValueChange = {
                                            model.mConfirmPassword.value = it
                                        },
                                        textStyle = TextStyle(
                                            color = Color(0xFF606266),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        ),
                                        placeholder = {
                                            Text(
                                                text = "再次输入密码",
                                                color = Color(0xFFB8B8BB),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            )
                                        },
                                        colors = TextFieldDefaults.textFieldColors(
                                            backgroundColor = Color(0x00FFFFFF),
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            disabledIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Password,
                                        ),
                                        visualTransformation = PasswordVisualTransformation()
                                    )
                                }
                            }
                        }
                        // Weight 1.0 gives the submit area the largest share of the form's
                        // weighted height, and the button is centered vertically in it.
                        Box(
                            modifier = Modifier.weight(1.0f),
                            contentAlignment = Alignment.Center
                        ) {
                            // Calls model.register() with no arguments and no checks of its own,
                            // so any input it uses has to come from the state the fields have
                            // written into the model.
                            Button(
                                onClick = {
                                    model.register()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))
                            ) {
                                // Aligned to the vertical center inside the button's row scope; no
                                // font size is set here, so the button's own text style supplies
                                // it.
                                Text(
                                    text = "提交",
                                    color = Color.White,
                                    modifier = Modifier.align(
                                        Alignment.CenterVertically
                                    )
                                )
                            }
                        }
                    }
                }

            }
        }
        // The dialog is composed only while this flag is true; passing the slider clears it, which
        // removes the dialog on the next recomposition, and requests the code. The flag is set by
        // the button beside the verification code field.
        if (model.mSmsCheckDialogWindows.value) {
            // Receives the object returned by RegisterDismissDialog(model) and the activity taken
            // from LocalContext, which is the one showing the screen now rather than the one
            // captured when the model was built.
            smsCheckDialogWindows(RegisterDismissDialog(model), activity)
        }
        // Composed on every pass, after the form and the dialog, and given the whole model rather
        // than a single flag, so any condition for what it shows lies inside LoadingView.
        LoadingView(model)
    }


}
