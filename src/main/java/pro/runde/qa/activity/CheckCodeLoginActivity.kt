/*
 * Shows the sign-in screen as Compose UI. Every value it displays or edits lives in
 * CheckCodeLoginActivityViewModel, so recomposition follows the model's state. model.mIsLogin
 * picks one of two modes. When it is false, a phone-number and code form is shown. When it is
 * true, an account list is shown with a cancel row and a start button. Text fields write straight
 * into the model, while the get-code tap, the login button, the account rows and the start button
 * all go to model methods or helpers built from the model. A dialog gated by
 * mSmsCheckDialogWindows and the LoadingView are composed after both modes, so they appear
 * whichever mode is active.
 */
package pro.runde.qa.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.base.BaseActivity
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

/** 短信验证码登录界面 */
class CheckCodeLoginActivity : BaseActivity() {
    /**
     * BaseActivity calls this override to supply the activity's content; it only delegates to
     * mainLayout.
     */
    @Composable
    override fun build() {
        // No argument is passed, so mainLayout uses its default and gets the model from
        // viewModel(), which returns the instance scoped to the current ViewModelStoreOwner and
        // keeps it across recompositions and configuration changes.
        mainLayout()
    }

    /**
     * The opt-in covers LocalSoftwareKeyboardController, which is marked experimental; the model
     * parameter exists mainly so a caller can supply a different instance.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun mainLayout(
        model: CheckCodeLoginActivityViewModel = viewModel()
    ) {
        // The cast throws ClassCastException if the composition's context is not an
        // AppCompatActivity; the result is used only as the second argument of
        // smsCheckDialogWindows.
        val activity = LocalContext.current as AppCompatActivity
        // remember keeps the same FocusRequester across recompositions, so the one attached to the
        // phone field is the one focusAndShowKeyboard receives. The requester is attached only
        // while the phone form is in the composition.
        val focusRequester = remember { FocusRequester() }
        // The controller is nullable and is passed on unchanged.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Keyed on Unit, the effect runs once when mainLayout enters the composition and never on
        // recomposition, so switching back to the form later does not refocus the phone field.
        LaunchedEffect(Unit) {
            // Runs after the first composition has been applied, by which point the focusRequester
            // modifier on the phone field's wrapper is already in place if the form is showing.
            focusAndShowKeyboard(focusRequester, keyboardController)
        }
        // 最外层的布局
        Box(Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            // This inner Box fills the same area as the outer one and holds exactly one of the two
            // modes at a time.
            Box(Modifier.fillMaxWidth().fillMaxHeight(), Alignment.TopStart) {
                // Because the state's value is read here, any write to mIsLogin recomposes and
                // swaps the whole subtree. False shows the entry form and true shows the account
                // list. The cancel row in the list mode writes false to come back.
                if (!model.mIsLogin.value) {
                    //输入手机号界面
                    Column(Modifier.fillMaxWidth().align(Alignment.Center)) {
                        // 顶部返回栏
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_30).dp)
                                .background(Color(0xFF014C6F))
                        ) {
                            // 关闭按钮
                            Box(
                                Modifier
                                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                             bottom = ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    .size(ConvertUtils.value2dp(R.dimen.dp_10).dp)
                                    .background(Color.White)
                                    .align(Alignment.BottomStart),
                                Alignment.Center) {
                                // Only the 7-unit image is clickable, not the 10-unit white square
                                // around it. finish() closes the activity and leaves the model's
                                // state behind.
                                Image(painterResource(R.drawable.register_close), contentDescription = "",
                                    Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                        .clickable { finish() }
                                )
                            }
                        }
                        // 填空区
                        Box(Modifier.weight(0.3f).fillMaxWidth()) {
                        }
                        // 手机号与验证码输入操作区
                        Column(
                            Modifier
                                .background(Brush.verticalGradient(listOf(Color(0xFF01486A), Color(0xFF012536))))
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                    top = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                )
                        ) {
                            Text(
                                "梯智宝",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_17).sp,
                                fontWeight = FontWeight.Bold
                            )
                            // Every size on this screen comes from a dimension resource passed
                            // through ConvertUtils and is then wrapped in .dp or .sp. Changing a
                            // resource value rescales every element that uses it.
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_6).dp))
                            Text(
                                "欢迎您",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_17).dp))
                            // Inside the gradient column, the weights are 1 for the phone block, 1
                            // for the code block, 0.5 for the error area, 1 for the button box and
                            // 1 for the trailing row. These add up to 4.5. Each full share is
                            // therefore 1/4.5 of the height the column hands to weighted children
                            // after the fixed texts and spacers, and the error area gets half a
                            // share.
                            Column(Modifier.weight(1f)) {
                                Text("手机号码", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                                // The 20-unit box stacks two layers, centred: an 18-unit bordered
                                // white rounded shape, then the field drawn on top. The field's
                                // colours are transparent, so the border and white fill show
                                // through.
                                Box(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).fillMaxWidth(), Alignment.Center) {
                                    // 输入框边框与底色
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                            .border(1.dp, Color(0xFF206F44), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                                            .background(Color.White, RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                                    ) {
                                    }
                                    // The requester sits on this wrapper, so focus requests made
                                    // through focusRequester land on the phone field. The wrapper
                                    // fills the 20-unit box, which also gives the field its
                                    // height.
                                    Box(Modifier.fillMaxSize().focusRequester(focusRequester)) {
                                        // Each edit is written to mPhone as it arrives, with no
                                        // length or character check. KeyboardType.Phone only picks
                                        // the keypad, so pasted text of any kind still reaches the
                                        // model. Transparent indicator colours remove the
                                        // underline that TextField draws by default.
                                        TextField(
                                            model.mPhone.value,
                                            { model.mPhone.value = it },
                                            textStyle = TextStyle(
                                                color = Color(0xFF606266),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            ),
                                            placeholder = { Text("请输入手机号码") },
                                            keyboardOptions = KeyboardOptions(
                                                keyboardType = KeyboardType.Phone
                                            ),
                                            colors = TextFieldDefaults.textFieldColors(
                                                backgroundColor = Color(0x00FFFFFF),
                                                focusedIndicatorColor = Color.Transparent,
                                                unfocusedIndicatorColor = Color.Transparent,
                                                disabledIndicatorColor = Color.Transparent,
                                                errorIndicatorColor = Color.Transparent
                                            )
                                        )
                                    }
                                }
                            }
                            // This block copies the phone block's layout, with one difference: it
                            // has no focus requester, so it only gains focus when tapped.
                            Column(Modifier.weight(1f)) {
                                Text("手机验证码", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                                // Besides the bordered background and the field, this box also
                                // holds the get-code button. The button is aligned CenterEnd, is
                                // 38 units wide, and covers the right end of the field, so long
                                // input can run underneath it. Its onClick comes from
                                // CheckCodeLoginGetCodeClick(model), which is called again on
                                // every recomposition.
                                Box(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).fillMaxWidth(), Alignment.Center) {
                                    // 输入框边框与底色
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                            .border(1.dp, Color(0xFF206F44), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                                            .background(Color.White, RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                                    ) {
                                    }
                                    Box(Modifier.fillMaxSize()) {
                                        // PasswordVisualTransformation masks only what is drawn;
                                        // mCheckNum stores the code as plain text. The Password
                                        // keyboard type also asks the IME to avoid suggestions.
                                        TextField(
                                            model.mCheckNum.value,
                                            { model.mCheckNum.value = it },
                                            textStyle = TextStyle(
                                                color = Color(0xFF606266),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            ),
                                            placeholder = { Text("请输入验证码") },
                                            visualTransformation = PasswordVisualTransformation(),
                                            keyboardOptions = KeyboardOptions(
                                                keyboardType = KeyboardType.Password
                                            ),
                                            colors = TextFieldDefaults.textFieldColors(
                                                backgroundColor = Color(0x00FFFFFF),
                                                focusedIndicatorColor = Color.Transparent,
                                                unfocusedIndicatorColor = Color.Transparent,
                                                disabledIndicatorColor = Color.Transparent,
                                                errorIndicatorColor = Color.Transparent
                                            )
                                        )
                                    }
                                    // 获取验证码按钮
                                    Box(
                                        Modifier
                                            .align(Alignment.CenterEnd)
                                            .width(ConvertUtils.value2dp(R.dimen.dp_38).dp)
                                            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                            .background(
                                                Color(0xFF409EFE),
                                                RoundedCornerShape(
                                                    topStart = ConvertUtils.value2dp(R.dimen.dp_0).dp,
                                                    topEnd = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                                                    bottomEnd = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                                                    bottomStart = ConvertUtils.value2dp(R.dimen.dp_0).dp
                                                )
                                            )
                                            .clickable(onClick = CheckCodeLoginGetCodeClick(model)),
                                        Alignment.Center
                                    ) {
                                        // The label comes from model.mCheckNumText, so the model
                                        // can change it after sending a code; while it shows the
                                        // countdown, the click opens no dialog.
                                        Text(
                                            model.mCheckNumText.value,
                                            style = TextStyle(
                                                color = Color.White,
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                            )
                                        )
                                    }
                                }
                            }
                            // 错误提示
                            Box(
                                Modifier
                                    .weight(0.5f)
                                    .fillMaxWidth()
                                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                Alignment.TopStart
                            ) {
                                Text("", color = Color(0xFFFF0000), fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
                            }
                            // The Box takes one weight share and, by default, aligns its content
                            // to the top start. The button inside has a fixed 19-unit height, so
                            // any height beyond that in the share is left empty below the button.
                            Box(Modifier.weight(1f)) {
                                // The click only forwards to model.login().
                                Button(
                                    onClick = { model.login() },
                                    modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))
                                ) {
                                    // LoginButtonLabel supplies the button's content inside the
                                    // Button's RowScope.
                                    LoginButtonLabel()
                                }
                            }
                            // This Row has no children, so its arrangement and alignment do
                            // nothing. Its only effect is to reserve one weight share as empty
                            // space at the bottom of the form.
                            Row(Modifier.fillMaxWidth().padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp).weight(1f),
                                Arrangement.SpaceBetween, Alignment.Top) {

                            }
                        }
                    }
                } else {
                    //短信登陆界面
                    Column(Modifier.fillMaxSize()) {
                        // The height comes from accompanist's window insets. It equals the status
                        // bar height only when insets are provided above this composable;
                        // otherwise it is zero and the cancel row starts at the top edge.
                        Box(Modifier.statusBarsHeight())
                        // 取消
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                    bottom = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                )
                                .weight(1f)
                                .clickable { model.mIsLogin.value = false },
                            Alignment.CenterStart
                        ) {
                            // The whole weighted row around this text is clickable, not just the
                            // word. Tapping it sets mIsLogin to false, and the form recomposes
                            // with mPhone and mCheckNum still holding their earlier values,
                            // because nothing here clears them.
                            Text(
                                "取消",
                                style = TextStyle(
                                    color = Color(0xFF898989),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            )
                        }
                        // With weight 10 against 1 for the cancel row and 1 for the button row,
                        // the list takes 10 of 12 shares of the height left after the status bar
                        // spacer.
                        // One row per account in mAccountList (AccountListItem); tapping a row
                        // selects it.
                        LazyColumn(Modifier.fillMaxWidth().weight(10f), content = CheckCodeLoginAccountList(model))
                        // This button row has the same structure as the form's login box: one
                        // weight share against 10 for the list, with a fixed-height button at its
                        // top and 7-unit padding on both sides.
                        Box(
                            Modifier
                                .weight(1f)
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                )
                        ) {
                            // Logs in with the selected account through model.selectAccountLogin().
                            Button(
                                onClick = CheckCodeLoginSelectAccountLoginClick(model),
                                modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))
                            ) {
                                // StartButtonLabel supplies this button's content; the button's
                                // behaviour comes entirely from the onClick built by
                                // CheckCodeLoginSelectAccountLoginClick(model).
                                StartButtonLabel()
                            }
                        }
                    }
                }
            }
        }
        // The dialog is drawn outside the layout Boxes, so it shows over either mode; passing the
        // slider closes it and requests the code.
        if (model.mSmsCheckDialogWindows.value) {
            // The dialog stays in the composition only while the flag reads true, and it leaves as
            // soon as the flag becomes false. Besides the activity cast above, its only link back
            // to this screen is the callback from CheckCodeLoginCloseSmsDialog(model).
            smsCheckDialogWindows(CheckCodeLoginCloseSmsDialog(model), activity)
        }
        // LoadingView is composed last and on every recomposition, whatever the mode or dialog
        // flag. It receives the whole model and decides what to show itself.
        LoadingView(model)
    }

}
