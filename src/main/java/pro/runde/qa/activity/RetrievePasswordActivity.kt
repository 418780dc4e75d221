/*
 * Renders a full-screen password-recovery form in Compose: phone number, username, SMS code, new
 * password and its repetition, plus a close icon and a confirm button. Every text field shows a
 * value held by a RetrievePasswordActivityViewModel and writes each edit back into it, so the
 * typed text lives in the model rather than in the composable. The code button, the confirm button
 * and the dialog callback are each built from that same model by ShowSmsCheckDialogAction,
 * FindPasswordAction and HideSmsCheckDialogAction. The model's mSmsCheckDialogWindows flag decides
 * whether smsCheckDialogWindows is composed, and LoadingView, which also gets the model, is
 * emitted last.
 */
package pro.runde.qa.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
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
import pro.runde.qa.view_model.RetrievePasswordActivityViewModel

/**
 * Screen whose whole content comes from build(); the form, the dialog and the loading view all
 * hang off one mainLayout call.
 */
class RetrievePasswordActivity:BaseActivity() {
    @Composable
    override fun build() {
        // Called without arguments, so the default model parameter obtains the ViewModel through
        // viewModel() and the custom factory below.
        mainLayout()
    }

    /**
     * The factory only runs when the ViewModel store has no instance yet; the model outlives
     * configuration changes, so its finish callback is bound again to the activity that shows it.
     */
    @Composable
    fun mainLayout(model: RetrievePasswordActivityViewModel = viewModel(modelClass = RetrievePasswordActivityViewModel::class.java,factory = object:ViewModelProvider.Factory{
        // Ignores modelClass and always constructs a RetrievePasswordActivityViewModel; the
        // unchecked cast to T holds only because this factory is passed to a viewModel() call that
        // requests exactly that class.
        override fun<T:ViewModel> create(modelClass:Class<T>):T{
            // The lambda handed to the constructor finishes the activity that first created the
            // model; later instances of this screen only get their own finish through the
            // reassignment of closeAction further down.
            return RetrievePasswordActivityViewModel(
                    {
                        // A qualified this is needed because a bare this inside the anonymous
                        // Factory would refer to the factory object, not the activity.
                        this@RetrievePasswordActivity.finish()
                    }) as T
        }
    })){
        // Requires the composition's context to be an AppCompatActivity, or the cast throws; the
        // result is only used as the activity argument of smsCheckDialogWindows.
        val context=LocalContext.current as AppCompatActivity
        // This assignment runs on every recomposition, not just the first, so the callback always
        // points at the activity currently composing the screen, whatever the factory supplied.
        model.closeAction = { this@RetrievePasswordActivity.finish() }

        // remember keeps one FocusRequester across recompositions; a fresh one each time would no
        // longer match the modifier the effect asks to focus.
        val  mFocusRequester=remember {
            FocusRequester()
        }

        // May be null when no software keyboard controller is available, hence the safe call in
        // the effect.
        val  mKeyboardController=LocalSoftwareKeyboardController.current

        // Keyed on Unit, the block runs once each time mainLayout enters composition, after the
        // focusRequester modifier on the phone field has been attached, so requestFocus has a
        // target and the keyboard opens on the phone field.
        LaunchedEffect(key1 = Unit,
                block = {
                    mFocusRequester.requestFocus()
                    mKeyboardController?.show()
                })

        // Outer and inner boxes both fill the whole window; the form column is centred inside the
        // inner one.
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()){
            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()){
                // Horizontal padding uses the same dimen resource, dp_7, as the close icon size.
                // The children's weights are 0.5, 0.3, five times 0.6 and 1, totalling 4.8, so
                // they split the height roughly 10.4%, 6.3%, 12.5% per field and 20.8% for the
                // button row.
                Column(modifier= Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start){
                    // Aligned BottomStart, so the close icon sits at the lower left of the top
                    // slice, just above the spacer slice.
                    Box(modifier= Modifier
                        .weight(0.5f)
                        .fillMaxWidth(),
                            contentAlignment = Alignment.BottomStart
                    ){
                        // Tapping the icon calls finish() directly, without going through the
                        // model, so nothing in the model runs on this path.
                        Image(painter = painterResource(id = R.drawable.register_close),
                                contentDescription = "",
                                modifier= Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                    .clickable(onClick = {
                                        finish()
                                    })
                        )
                    }
                    // Empty weighted box that only reserves vertical space, 0.3 of the 4.8 total
                    // weight, between the close icon and the first field.
                    Box(modifier= Modifier
                        .weight(0.3f)
                        .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                    ){

                    }
                    // First of five field groups with the same layout: a label, a spacer, then a
                    // container where a bordered box and the text field are stacked on top of each
                    // other.
                    Column(modifier= Modifier
                        .weight(0.6f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start){
                        // The label text means "phone number".
                        Text(text = "手机号码",
                                color = Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                        // Gap between label and input, taken from the dp_3 dimen resource.
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                        // Container sized by the dp_20 resource; its Center alignment places the
                        // shorter dp_18 bordered box vertically centred inside it.
                        Box(modifier= Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .fillMaxWidth(),
                                contentAlignment = Alignment.Center){
                            // Draws only the rounded 1dp border; the text field in the next box is
                            // drawn over it, since later children of a Box are drawn on top.
                            Box(modifier= Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .border(width = 1.dp, color = Color(0xFFE5E7ED), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            ){}
                            // Carries the focus requester used by the launch effect, so this phone
                            // field is the one that receives initial focus.
                            Box(modifier= Modifier
                                .fillMaxSize()
                                .focusRequester(mFocusRequester),
                                    contentAlignment = Alignment.TopStart){
                                // The field always shows model.mPhone.value, so typed characters
                                // appear only through the write-back in onValueChange, and the
                                // text is kept in the ViewModel rather than in local composable
                                // state. All four indicator colours are transparent, so the drawn
                                // border is the only frame, and the Phone keyboard type asks for a
                                // numeric dial-style keypad.
                                TextField(value = model.mPhone.value, onValueChange = {
                                    model.mPhone.value=it
                                },textStyle = TextStyle(
                                        color = Color(0xFF606266),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)

                                        ,placeholder = {
                                    Text(text = "请输入自己的手机号码",
                                            color = Color(0xFF7C8193),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                                    )
                                }
                                        ,colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0xffffff),
                                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent
                                )
                                        ,keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
                            }
                        }
                    }
                    // Username group, with the same layout as the phone group but a Text keyboard
                    // and no focus requester.
                    Column(modifier= Modifier
                        .weight(0.6f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start){
                        // The label text means "username".
                        Text(text = "用户名",
                                color = Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                        Box(modifier= Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .fillMaxWidth(),
                                contentAlignment = Alignment.Center){
                            Box(modifier= Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .border(width = 1.dp, color = Color(0xFFE5E7ED), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            ){}
                            // Unlike the phone field's box, this one has no focusRequester, so it
                            // never receives the initial focus.
                            Box(modifier= Modifier
                                .fillMaxSize(),
                                    contentAlignment = Alignment.TopStart){
                                // Same state pattern as the phone field, bound to model.mUsername;
                                // the Text keyboard type allows letters.
                                TextField(value = model.mUsername.value, onValueChange = {
                                    model.mUsername.value=it
                                },textStyle = TextStyle(
                                        color = Color(0xFF606266),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)

                                        ,placeholder = {
                                    Text(text = "请输入自己的用户名",
                                            color = Color(0xFF7C8193),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp

                                    )
                                }
                                        ,colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0xffffff),
                                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent
                                )
                                        ,keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text))
                            }
                        }
                    }
                    // SMS code group: the same field layout plus a button overlaid at the right
                    // end of the input.
                    Column(modifier= Modifier
                        .weight(0.6f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start){
                        // The label text means "SMS verification code".
                        Text(text = "手机验证码",
                                color = Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                        Box(modifier= Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
                                contentAlignment = Alignment.Center){
                            Box(modifier= Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .border(width = 1.dp, color = Color(0xFFE5E7ED), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            ){}
                            Box(modifier= Modifier
                                .fillMaxSize(),
                                    contentAlignment = Alignment.TopStart){
                                // Bound to model.mCheckNum; it also uses the Phone keyboard type,
                                // so a numeric keypad is offered for the code.
                                TextField(value = model.mCheckNum.value, onValueChange = {
                                    model.mCheckNum.value=it
                                },textStyle = TextStyle(
                                        color = Color(0xFF606266),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)

                                        ,placeholder = {
                                    Text(text = "请输入验证码",
                                            color = Color(0xFF7C8193),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                                    )
                                }
                                        ,colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0xffffff),
                                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent
                                )
                                        ,keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
                            }
                            // Composed after the field's box, so it is drawn over the right end of
                            // the text field and takes the taps there. Its height matches the
                            // dp_18 bordered box, and only the end corners are rounded, using dp_2
                            // like the border, so it lines up with the border's right edge. The
                            // click handler is whatever ShowSmsCheckDialogAction(model) returns.
                            Box(modifier= Modifier
                                .align(Alignment.CenterEnd)
                                .width(ConvertUtils.value2dp(R.dimen.dp_38).dp)
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .background(
                                        color = Color(0xFF409EFE),
                                        shape = RoundedCornerShape(
                                                topStart = ConvertUtils.value2dp(R.dimen.dp_0).dp,
                                                topEnd = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                                                bottomEnd = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                                                bottomStart = ConvertUtils.value2dp(R.dimen.dp_0).dp)
                                )
                                .clickable(onClick = ShowSmsCheckDialogAction(model)),
                                    contentAlignment = Alignment.Center
                            ){
                                // The button label is read from model.mCheckNumText, so the model
                                // alone decides what the button shows.
                                Text(text = model.mCheckNumText.value,
                                        style = TextStyle(
                                                color = Color.White,
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                                )
                            }

                        }

                    }
                    // New-password group, with the same layout and state pattern as the fields
                    // above.
                    Column(modifier= Modifier
                        .weight(0.6f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start){
                        // The label text means "set password".
                        Text(text = "设置密码",
                                color = Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                        Box(modifier= Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
                                contentAlignment = Alignment.Center){
                            Box(modifier= Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .border(width = 1.dp, color = Color(0xFFE5E7ED), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            ){}
                            Box(modifier= Modifier
                                .fillMaxSize(),
                                    contentAlignment = Alignment.TopStart){
                                // Bound to model.mPassword. PasswordVisualTransformation masks
                                // only what is drawn; the model receives the plain text typed.
                                TextField(value = model.mPassword.value, onValueChange = {
                                    model.mPassword.value=it
                                },textStyle = TextStyle(
                                        color = Color(0xFF606266),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)

                                        ,placeholder = {
                                    Text(text = "请设置密码",
                                            color = Color(0xFF7C8193),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                                    )
                                }
                                        ,colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0xffffff),
                                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent
                                )
                                        ,keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                                        ,visualTransformation = PasswordVisualTransformation())
                            }
                        }

                    }
                    // Password-confirmation group, identical in layout to the new-password group.
                    Column(modifier= Modifier
                        .weight(0.6f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start){
                        // The label text means "enter password again".
                        Text(text = "再次输入密码",
                                color = Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                        Box(modifier= Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
                                contentAlignment = Alignment.Center){
                            Box(modifier= Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .border(width = 1.dp, color = Color(0xFFE5E7ED), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            ){}
                            Box(modifier= Modifier
                                .fillMaxSize(),
                                    contentAlignment = Alignment.TopStart){
                                // Bound to model.mConfirmPassword and masked the same way; this
                                // code does not compare it with mPassword.
                                TextField(value = model.mConfirmPassword.value, onValueChange = {
                                    model.mConfirmPassword.value=it
                                },textStyle = TextStyle(
                                        color = Color(0xFF606266),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)

                                        ,placeholder = {
                                    Text(text = "请再次输入密码",
                                            color = Color(0xFF7C8193),
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                                    )
                                }
                                        ,colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0xffffff),
                                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent
                                )
                                        ,keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                                        ,visualTransformation = PasswordVisualTransformation())
                            }
                        }
                    }
                    // The largest slice, 1 of the 4.8 total weight, with the confirm button
                    // centred in it.
                    Box(modifier= Modifier
                        .weight(1f),
                            contentAlignment = Alignment.Center
                    ){
                        // Submission is delegated to the model's findPassword().
                        Button(onClick = FindPasswordAction(model),modifier= Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))) {
                            // The button text means "confirm change".
                            Text(
                                    text = "确认修改",
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp,
                                    color = Color(0xffffffff)
                            )
                        }
                    }
                }
            }

        }

        // The dialog exists only while the model flag is true. Passing the slider clears the flag,
        // which removes it on the next recomposition, and requests the code.
        if(model.mSmsCheckDialogWindows.value){
            // The dialog receives the activity obtained from LocalContext and a callback built by
            // HideSmsCheckDialogAction from the same model.
            smsCheckDialogWindows(callBack = HideSmsCheckDialogAction(model),activity = context)
        }

        // Emitted after the form and the optional dialog in every composition, and handed the same
        // model instance as every field.
        LoadingView(model = model)
    }
}
