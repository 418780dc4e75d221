/*
 * Builds the account-cancellation screen in Compose: a back arrow and title, two read-only fields
 * showing the model's mPhone value, and a button that starts the confirmation flow. All screen
 * state lives in LogoutAccountViewModel and is read through its .value flags. The button only sets
 * mLogoutNoteDialog, which brings LogoutNoteDialog into the layout. A separate flag,
 * mSmsCheckDialogWindows, shows the SMS verification window, whose close callback clears that flag
 * and then calls getCheckNum. LoadingView is composed last, after both dialogs.
 */
package pro.runde.qa.view.LogoutAccount

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.activity.smsCheckDialogWindows
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils

/**
 * Takes the NavController both to go back and to build the default model. viewModel() reuses an
 * existing instance for the current ViewModelStoreOwner, so the factory below only runs when no
 * LogoutAccountViewModel is stored yet. A later call with a different navController does not reach
 * the model that already exists.
 */
@Composable
fun LogoutAccountView(
    navController: NavController,
    model: LogoutAccountViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The unchecked cast returns a LogoutAccountViewModel whatever modelClass is asked
            // for, so this factory is only correct when it is used to create that one type.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return LogoutAccountViewModel(navController) as T
            }
        }
    )
){

    // The `as` cast throws ClassCastException if the composition's context is not an
    // AppCompatActivity, so this screen must be hosted directly in one. The activity is only used
    // to open the SMS dialog further down.
    val activity = LocalContext.current as AppCompatActivity
    /**
     * 状态栏导航栏占位layout
     */
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(
                start = true,
                end = true,
                bottom = true
            )
    ) {
        // The full-size inner Box gives the form Column a parent to centre itself in, while the
        // outer Box keeps its navigation-bar padding.
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {

            // Every row sits inside the same dp_7 inset on both sides. The three weighted spacers
            // and the weighted button box split the leftover height between them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    )
            ) {

                //状态栏的高度占位
                Box(modifier = Modifier.statusBarsHeight())

                //顶部的 标题
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_15).dp),
                    contentAlignment = Alignment.Center
                ){
                    // The title Box centres its content, so the title text sits in the middle and
                    // this icon is pulled to the start edge. Tapping it pops one entry off the
                    // navigation back stack.
                    Image(
                        painter = painterResource(id = R.drawable.elevator_details_back),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            .align(Alignment.CenterStart)
                            .clickable {
                                //点击 返回上一个页面
                                navController.popBackStack()
                            },
                        contentScale = ContentScale.Crop,
                    )

                    // Fixed screen title. It sits at the centre of the same Box as the back icon.
                    Text(
                        text = "注销账号",
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    )
                }

                // Weighted children share the height left after the fixed-height rows, in
                // proportion to weight. The weights are 0.1, 0.1, 1 and 1, which sum to 2.2. This
                // spacer therefore gets 0.1/2.2, about 4.5% of the spare height, while the last
                // spacer and the button box each get about 45%.
                Spacer(modifier = Modifier.weight(0.1f))

                //手机号码
                Column (
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_30).dp)
                ){

                    // Label above the phone field. It uses the same grey and size as the field
                    // text, so the label and value read as one group.
                    Text(
                        text = "手机号码",
                        color = Color(0xFF606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    )

                    //间隔
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                    //输入框
                    Box(
                        modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ){

                        // Purely decorative rounded background, dp_18 tall inside a dp_20
                        // container. Because it is centred, it leaves an equal gap above and
                        // below. It has no content of its own.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .background(
                                    color = Color(0xFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp),
                                )
                                .border(
                                    width = 1.dp,
                                    color = Color(0xFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp),
                                )
                        ){
                        }

                        // Declared after the background box, so it is drawn on top of it. It fills
                        // the whole dp_20 container, so the TextField overlays the rounded shape.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            // With enabled = false the field takes no user input, so it only
                            // displays mPhone; onValueChange is wired but not reached by typing.
                            // The fully transparent background colour and hidden indicators let
                            // the decorative box underneath show through.
                            TextField(
                                enabled = false,
                                value = model.mPhone.value,
                                onValueChange = { model.mPhone.value = it },
                                textStyle = TextStyle(
                                    color = Color(0xFF606266),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color(0x00FFFFFF),
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent, //hide the indicator
                                    unfocusedIndicatorColor = Color.Transparent,
                                ),
                                placeholder = `lambda-1`,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                            )
                        }
                    }
                }

                // The second small spacer, with weight 0.1, matching the one above the phone row.
                // It keeps the two field rows evenly separated.
                Spacer(modifier = Modifier.weight(0.1f))

                //登录账号
                Column (
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_30).dp)
                ){

                    // Label for the account row. It is laid out exactly like the phone row: label,
                    // dp_3 gap, then a dp_20 field container.
                    Text(
                        text = "登录账号",
                        color = Color(0xFF606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    )

                    //间隔
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                    //输入框
                    Box(
                        modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ){

                        // Same decorative background as the phone row, with an identical size,
                        // colour and corner radius.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .background(
                                    color = Color(0xFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp),
                                )
                                .border(
                                    width = 1.dp,
                                    color = Color(0xFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp),
                                )
                        ){
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            // This second field also binds to mPhone; its placeholder shows the
                            // account (GlobalValue.userName).
                            TextField(
                                enabled = false,
                                value = model.mPhone.value,
                                onValueChange = { model.mPhone.value = it },
                                textStyle = TextStyle(
                                    color = Color(0xFF606266),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color(0x00FFFFFF),
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent, //hide the indicator
                                    unfocusedIndicatorColor = Color.Transparent,
                                ),
                                placeholder = `lambda-2`,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                            )
                        }
                    }
                }

                // The large weighted spacer, with weight 1, pushes the button area down toward the
                // bottom of the screen.
                Spacer(modifier = Modifier.weight(1f))

                //注销按钮
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ){
                    // The button does not log out by itself; it only raises the confirmation flag.
                    // What happens next is left to LogoutNoteDialog, which is composed while that
                    // flag is true.
                    Button(
                        onClick = {
                            //提示 二次确认
                            model.mLogoutNoteDialog.value = true
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF409EFE),
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_19).dp)
                    ) {
                        // Button label in white on the blue button background.
                        Text(
                            text = "退出登录",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        )
                    }
                }

            }

        }

        //验证码弹框
        if (model.mSmsCheckDialogWindows.value) {
            // Shown only while mSmsCheckDialogWindows is true. The host activity is passed along
            // with the close callback.
            smsCheckDialogWindows(
                {
                    //关闭弹框
                    model.mSmsCheckDialogWindows.value = false
                    // The flag is cleared before getCheckNum is called, so the window is dropped
                    // from composition even if that call changes other model state or fails.
                    model.getCheckNum()
                },
                activity
            )
        }

        //退出登录的二次弹框提醒
        if(model.mLogoutNoteDialog.value){
            // The dialog is given the whole model, so it can reach the same flags and methods as
            // this screen.
            LogoutNoteDialog(model)
        }


        //全局的Loading 展示 放在所有元素的最后面
        LoadingView(model = model)


    }

}
