/*
 * Builds the change-password screen in Compose: a title bar with a back icon, five labelled input
 * sections (phone number, login account, SMS code, new password, repeated password) and a submit
 * button, all bound to an UpdatePasswordViewModel. Each TextField shows the value held in the
 * model and writes every edit straight back into it, so the model, not the view, owns the entered
 * text. Tapping the code button opens the SMS check dialog only while the button's model-supplied
 * label equals "获取验证码"; the dialog's callback hides it and then calls getCheckNum. Submitting
 * calls updatePassword with no arguments, so the model works from its own fields.
 */
package pro.runde.qa.view.UpdatePassword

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
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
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
 * Renders the whole screen and gets its model through viewModel(), so the same instance is reused
 * across recompositions for as long as the owning ViewModelStoreOwner lives; the default factory
 * runs only on the first request, which means a later, different navController argument does not
 * reach an already created model.
 */
@Composable
fun UpdatePasswordView(
    navController: NavController,
    model: UpdatePasswordViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The cast to T is unchecked because of type erasure; it holds only when the requested
        // class is UpdatePasswordViewModel, which is what viewModel() asks for here since it
        // infers the class from this parameter's declared type.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A custom factory is needed because the model takes navController as a constructor
            // argument, which the default ViewModelProvider factory cannot supply.
            return UpdatePasswordViewModel(
                navController=navController,
            ) as T
        }
    }),
) {
    // LocalContext must be an AppCompatActivity itself, otherwise this cast throws
    // ClassCastException; the activity is read once per composition and handed to
    // smsCheckDialogWindows further down.
    val activity = LocalContext.current as AppCompatActivity
    // Outer container whose children stack in declaration order: the form first, then the optional
    // SMS dialog, then LoadingView on top. It pads only start, end and bottom for the navigation
    // bar; the top is left to the statusBarsHeight box inside the form so content can sit under a
    // transparent status bar.
    Box (modifier= Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .navigationBarsPadding(start = true,end = true, bottom = true)
    ) {
        // Full-size holder for the form column; the column centres itself in it with
        // align(Alignment.Center).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {

            // Sizes go through ConvertUtils with dimen resource ids rather than fixed dp literals.
            // Spare height is split by weight among the children that declare one: 0.1 for the top
            // spacer, 0.6 for each of the five field sections (3.0), 1 for the lower spacer and 1
            // for the button box, 5.1 in total. Each field section thus gets about 0.6 / 5.1 ≈
            // 11.8% of the height left after the status bar box and the title bar are measured,
            // and the button area about 19.6%.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
            ) {
                // 计算statusBarHeight 实现沉浸式
                Box(modifier = Modifier.statusBarsHeight())
                // 标题栏 返回按钮
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    , contentAlignment = Alignment.Center
                ) {
                    // The back icon is aligned to the start edge and overrides the Box's centre
                    // alignment, while the title below stays centred. Tapping it pops the
                    // navigation back stack; the Boolean result of popBackStack is ignored, so
                    // with nothing to pop the tap does nothing.
                    Image(
                        painter = painterResource(id = R.drawable.elevator_details_back),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            .align(Alignment.CenterStart)
                            .clickable {
                                navController.popBackStack()
                            },
                        contentScale = ContentScale.Crop
                    )
                        // Centred by the parent Box's contentAlignment, so it stays in the middle
                        // of the bar whatever the width of the back icon.
                        Text(text = "修改密码",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000)
                        )
                }
                // Small weighted gap (0.1 of the 5.1 total weight) between the title bar and the
                // first field section.
                Spacer(modifier=Modifier.weight(0.1f))
                // 手机号码
                    Column(
                        modifier = Modifier
                            .weight(0.6f)
                    ) {
                        // Every field section repeats this pattern: a grey label, a fixed dp_3
                        // gap, then a dp_20-high Box that layers a dp_18 rounded backdrop under a
                        // TextField.
                        Text(text = "手机号码", color = Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                        // Because this is a Box, the backdrop drawn first sits behind the
                        // TextField drawn second; both are centred by contentAlignment.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                .fillMaxWidth()
                            , contentAlignment = Alignment.Center
                        ){
                            // For the phone and account fields the fill and the border share the
                            // colour 0xFFE5E7ED, so the box looks like a solid grey pill; the code
                            // and password sections further down draw only the border and leave
                            // the inside unfilled.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                    .background(
                                        color = Color(0XFFE5E7ED),
                                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .border(
                                        width = 1.dp,
                                        color = Color(0XFFE5E7ED),
                                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                            ){}
                            Box(modifier = Modifier
                                .fillMaxSize()
                            ){
                                // PhoneText fills the placeholder slot, so it has to be a
                                // composable lambda. backgroundColor Color(0xFFFFFF) is read as
                                // ARGB 0x00FFFFFF, alpha 0, which makes the field fully
                                // transparent and lets the grey backdrop show; the four
                                // transparent indicator colours remove the Material underline in
                                // every state.
                                TextField(
                                    value = model.mPhone.value,
                                    onValueChange = {model.mPhone.value=it},
                                    textStyle = TextStyle(color= Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                                    placeholder = PhoneText,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Phone
                                    ),
                                    colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0xFFFFFF),
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent,
                                    )

                                )
                            }
                        }
                    }
                // 登录账号
                Column(
                    modifier = Modifier
                        .weight(0.6f)
                ) {
                    // Same layout as the phone section; its field also requests the phone keyboard
                    // type and takes UserNameText as its placeholder.
                    Text(text = "登录账号", color = Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                    Box(
                        modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .fillMaxWidth()
                        , contentAlignment = Alignment.Center
                    ){
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .background(
                                    color = Color(0XFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                                .border(
                                    width = 1.dp,
                                    color = Color(0XFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                        ){}
                        Box(modifier = Modifier
                            .fillMaxSize()
                        ){
                            // Bound to mUsername the same way the phone field is bound to mPhone.
                            TextField(
                                value = model.mUsername.value,
                                onValueChange = {model.mUsername.value=it},
                                textStyle = TextStyle(color= Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                                placeholder = UserNameText,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color(0xFFFFFF),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent,
                                )
                            )
                        }
                    }
                }
               // 输入验证码
                Column(
                    modifier = Modifier
                        .weight(0.6f)
                ) {
                    // This section differs from the others: a "get code" button is layered over
                    // the right end of the input.
                    Text(text = "手机验证码", color = Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                    Box(
                        modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .fillMaxWidth()
                        , contentAlignment = Alignment.Center
                    ){
                        // Outline-only backdrop; no background fill here, unlike the phone and
                        // account sections.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .border(
                                    width = 1.dp,
                                    color = Color(0XFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                        ){}
                        // The TextField box fills the whole row, so the button declared after it
                        // is drawn on top of the field's right end and covers any text that runs
                        // under it.
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Entered code goes into mCheckNum; the view never checks its length
                            // or content.
                            TextField(
                                value = model.mCheckNum.value,
                                onValueChange = {model.mCheckNum.value=it},
                                textStyle = TextStyle(color= Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                                placeholder = {
                                    Text(text = "请输入验证码", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color(0xFFFFFF),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent,
                                )
                            )
                        }
                        // 点击获取
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .width(ConvertUtils.value2dp(R.dimen.dp_38).dp)
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .background(
                                    color = Color(0XFF409EFE),
                                    shape = RoundedCornerShape(
                                        topStart = ConvertUtils.value2dp(R.dimen.dp_0).dp,
                                        topEnd = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                                        bottomEnd = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                                        bottomStart = ConvertUtils.value2dp(R.dimen.dp_0).dp
                                    )
                                )
                                .clickable {
                                    // The button acts only while its label is exactly the string
                                    // "获取验证码"; whenever the model puts any other text in
                                    // mCheckNumText, taps are ignored. Any change to that literal
                                    // must be made here and in the model together, or the button
                                    // stops working.
                                    if (model.mCheckNumText.value == "获取验证码"){
                                        // Setting the flag shows the dialog: the check further
                                        // down reads it on the next recomposition and composes
                                        // smsCheckDialogWindows.
                                        model.mSmsCheckDialogWindows.value=true
                                    }
                                }
                            ,
                            contentAlignment = Alignment.Center
                        ){
                            // The label comes from the model, so the model alone decides when the
                            // button becomes active again.
                            Text(text = model.mCheckNumText.value,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                )
                            )
                        }
                    }
                }

                // 输入密码
                Column(
                    modifier = Modifier
                        .weight(0.6f)
                ) {
                    // Same outline-only layout as the code section, holding the new password.
                    Text(text = "设置密码", color = Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                    Box(
                        modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .fillMaxWidth()
                        , contentAlignment = Alignment.Center
                    ){
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .border(
                                    width = 1.dp,
                                    color = Color(0XFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                        ){}
                        Box(modifier = Modifier
                            .fillMaxSize()
                        ){
                            // PasswordVisualTransformation hides only what is displayed; mPassword
                            // still holds the plain text that was typed.
                            TextField(
                                value = model.mPassword.value,
                                onValueChange = {model.mPassword.value=it},
                                textStyle = TextStyle(color= Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                                placeholder = {
                                    Text(text = "请输入密码", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                                },
                                visualTransformation = PasswordVisualTransformation(),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Password
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color(0xFFFFFF),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent,
                                )
                            )
                        }
                    }
                }
                // 再次输入密码
                Column(
                    modifier = Modifier
                        .weight(0.6f)
                ) {
                    // Repeat-password section; its layout matches the one above.
                    Text(text = "再次输入密码", color = Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                    Box(
                        modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .fillMaxWidth()
                        , contentAlignment = Alignment.Center
                    ){
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .border(
                                    width = 1.dp,
                                    color = Color(0XFFE5E7ED),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                        ){}
                        Box(modifier = Modifier
                            .fillMaxSize()
                        ){
                            // The view stores both entries but never compares them; nothing here
                            // stops a submit when they differ.
                            TextField(
                                value = model.mConfirmPassword.value,
                                onValueChange = {model.mConfirmPassword.value=it},
                                textStyle = TextStyle(color= Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                                placeholder = {
                                    Text(text = "请再次输入密码", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                                },
                                visualTransformation = PasswordVisualTransformation(),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Password
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color(0xFFFFFF),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent,
                                )
                            )
                        }
                    }
                }
                // Takes 1 of the 5.1 weight units, pushing the submit button toward the bottom.
                Spacer(modifier=Modifier.weight(1f))
                // 提交按钮
                Box(
                    modifier = Modifier
                        .weight(1f)
                    , contentAlignment = Alignment.Center
                ) {
                    // The button is never disabled, so each tap, repeated taps included, calls
                    // updatePassword again; it gets no arguments and relies on the values the
                    // fields have already written into the model.
                    Button(onClick = {
                        model.updatePassword()
                    }, colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0XFF409EFE)
                    ), modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_19).dp)
                    ) {
                       // Fixed label; unlike the code button it does not change with model state.
                       Text(text = "提交")
                    }
                }
            }
        }
        // Declared after the form inside the outer Box, so while the flag is true the dialog draws
        // over the form; it is composed only while the flag stays true.
        if (model.mSmsCheckDialogWindows.value){
            // The callback clears the flag before calling getCheckNum, so the dialog leaves
            // composition on the next recomposition whatever getCheckNum then does. This callback
            // is the only place in the view that calls getCheckNum, so a code is requested only
            // after the dialog reports back.
            smsCheckDialogWindows(
                callBack = {
                    model.mSmsCheckDialogWindows.value=false
                    model.getCheckNum()
                }, activity = activity
            )
        }
        // Declared last so it draws above the form and the dialog. What it shows is driven by the
        // view model passed as model.
        LoadingView(   // 加载 处理
            model = model
        )
    }
}
