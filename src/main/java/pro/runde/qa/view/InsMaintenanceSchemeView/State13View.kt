/*
 * Draws the screen shown when the property side has rejected the survey plan: a notice banner, an
 * editable rejection description, and buttons to cancel the repair or resubmit. All state stays in
 * InsMaintenanceSchemeViewModel. The text field reads and writes mDismissDesc, and the two buttons
 * call state13Cancel or state13Resubmit. Before calling the view model, each button checks
 * GlobalValue.appType. Spacing and font sizes come from dimension resources passed through
 * ConvertUtils and then turned into dp or sp.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Composable for this state of the scheme view; it renders from mViewModel's fields and sends user
 * actions back to mViewModel.
 */
@Composable
fun state13View(
    mViewModel: InsMaintenanceSchemeViewModel,
    navController: NavController
) {
    // The root column fills the screen and scrolls vertically, so the banner, description box and
    // button row stay reachable when their total height exceeds the screen. The gradient runs from
    // a lighter to a darker blue from top to bottom.
    Column(
        modifier=Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xff01496a),
                        Color(0xff012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        Spacer(modifier= Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Modifier order matters here: the first padding sits outside the background and acts as a
        // side margin, while the last padding comes after the background and indents the text
        // inside the pink banner. The heightIn gives the banner a minimum height but lets it grow
        // if the text wraps.
        Box(
            Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
                .fillMaxWidth()
                .background(
                    Color(0xffffe5e5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                )
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_17).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            contentAlignment = Alignment.CenterStart
        ){
            // Banner text saying the property side has rejected the survey plan.
            Text(text = "物业已经驳回勘察方案",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color.Black)
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Groups the label and the input box, with the same side margins as the banner.
        Column(
            Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = "驳回描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // The grey box holds the input and caps its height at the dp_60 dimension, so a long
            // multi-line description cannot push the buttons far down the screen.
            Box(
                modifier=Modifier.fillMaxWidth()
                    .heightIn(min=ConvertUtils.value2dp(R.dimen.dp_1).dp, max = ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(Color(0xfff5f5f5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart){
                // This is a controlled field: it shows mDismissDesc's current value and writes
                // each edit back to it. Typed text therefore appears only through that write-back
                // and the recomposition that follows. It is multi-line and uses the plain text
                // keyboard.
                TextField(
                    modifier = Modifier
                        ,
                    value = mViewModel.mDismissDesc.value,
                    onValueChange = {
                        mViewModel.mDismissDesc.value = it
                    },
                    enabled = true,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    ),
                    placeholder = {
                        Text("请填写套内面积",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp,
                            color = Color(0XFFA6A7A7).copy(alpha = 0.5f))
                    },
                    isError = false,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = false,
                    colors = TextFieldDefaults.textFieldColors(
                        // fully transparent white
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )

                )
            }

        }

        // Leaves a larger gap, from dp_20, between the input area and the action buttons.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))
        // The row divides its width by weight, 1 : 0.2 : 1. Each button box gets 1 / 2.2 ≈ 45.5%
        // of the width and the centre spacer ≈ 9.1%.
        Row(
            modifier=Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Box(modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center){

                // When appType is INSURANCE_UNIT or TENEMENT_UNIT, the tap only shows a "no
                // permission" toast and the view model is never called. Any other appType cancels
                // the repair through state13Cancel.
                Button(onClick = {
                    if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                        ToastUtils.show("暂无权限")
                    }else{
                        mViewModel.state13Cancel()
                    }
                },
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xff898989),
                    )

                ){
                    // Grey "cancel repair" label, in a darker grey on the grey button.
                    Text(text = "取消维修",
                        modifier=Modifier.padding(),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        color = Color(0XFF3E3F4E))
                }
            }

            // Weighted spacer that keeps a fixed share of the width between the two buttons,
            // whatever the screen width.
            Spacer(modifier = Modifier.weight(0.2f))

            Box(modifier=Modifier.weight(1f),
                contentAlignment = Alignment.Center){
                // Same permission check as the cancel button. The two excluded app types get the
                // toast, and all others resubmit through state13Resubmit.
                Button(onClick = {
                    if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                        ToastUtils.show("暂无权限")
                    }else{
                        mViewModel.state13Resubmit()
                    }
                },
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xff409efe),
                    )

                ){
                    // White "resubmit" label on the blue button, which sets it apart from the grey
                    // cancel action.
                    Text(text = "重新提交",
                        modifier=Modifier.padding(),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        color = Color(0XFFFFFFFF))
                }
            }
        }

    }
}
