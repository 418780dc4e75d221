/*
 * Draws the screen shown after the platform has rejected a survey scheme: a notice banner, an
 * editable rejection description, and a row with a cancel button and a reschedule button. The only
 * state it shows is the description text, which is read from and written back to
 * mViewModel.mDismissDesc. Both buttons check GlobalValue.appType on each click. For the two
 * listed account types they only toast a no-permission message; otherwise they hand off to the
 * view model's state13Cancel or state13Resubmit. Nothing here changes screens itself.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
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

@Composable
fun state15View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    // The whole column scrolls, so the content can stay reachable on short screens, and the
    // gradient runs from a dark teal at the top to a darker shade at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(brush = Brush.verticalGradient(listOf(Color(0xff01496a), Color(0xff012536)))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // Modifier order matters here. The first padding sits outside the background, so it acts
        // as a side margin. The last padding comes after the background, so it only insets the
        // text inside the pink banner. heightIn keeps the banner at least dp_17 tall even for a
        // single short line.
        Box(
            modifier = Modifier
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                .fillMaxWidth()
                .background(Color(0xffffe5e5), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_17).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The banner says the platform has rejected the survey scheme.
            Text(text = "平台已经驳回勘察方案", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }

        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Column(
            modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "驳回描述", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)

            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // heightIn bounds this box between dp_1 and dp_60, which also constrains the TextField
            // inside it, so a long description cannot push the buttons off the bottom of the box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_1).dp, max =  ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(Color(0xfff5f5f5), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))
            ) {
                // Each edit writes the new string straight into mViewModel.mDismissDesc, and the
                // field always displays that value. The background color 0xFFFFFF has an alpha of
                // zero, so the field is transparent and the grey box behind it shows through. The
                // transparent indicator colors remove the underline. The empty placeholder lambda
                // shows nothing when the text is empty.
                TextField(
                    value = mViewModel.mDismissDesc.value,
                    onValueChange = {
                        mViewModel.mDismissDesc.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {},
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

        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))

        // The two boxes are weighted 1 each and the spacer 0.2, so each button gets 1/2.2, about
        // 45%, of the row width, and the gap takes about 9%.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The padding comes after height in the chain, so the visible button is shorter
                // than dp_24 by the top and bottom padding. This left button is labelled as
                // cancelling the report.
                Button(
                    onClick = {
                        // These account types may not act on the scheme
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                        } else {
                            // Only reached for account types other than the two blocked ones; the
                            // outcome is left entirely to the view model.
                            mViewModel.state13Cancel()
                        }
                    },
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, top = ConvertUtils.value2dp(R.dimen.dp_3).dp, end =  ConvertUtils.value2dp(R.dimen.dp_7).dp, bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xff898989)),
                    content = {
                        Text(text = "取消报案", color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp)
                    }
                )
            }

            Spacer(modifier = Modifier.weight(0.2f))

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // This button repeats the same appType check as the cancel button, so a change to
                // the allowed account types has to be made in both click handlers.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                        } else {
                            // The right button is labelled as rescheduling the survey. Whatever
                            // this action reads from the description already sits in mDismissDesc,
                            // kept up to date by the TextField above.
                            mViewModel.state13Resubmit()
                        }
                    },
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, top = ConvertUtils.value2dp(R.dimen.dp_3).dp, end =  ConvertUtils.value2dp(R.dimen.dp_7).dp, bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xff409efe)),
                    content = {
                        Text(text = "重新排勘", color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp)
                    }
                )
            }
        }
    }
}
