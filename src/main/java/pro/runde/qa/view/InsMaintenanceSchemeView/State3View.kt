/*
 * Draws the screen for a rejected maintenance scheme: a notice, an editable rejection description
 * and two action buttons. state3 keeps no data of its own. The description text lives in
 * mViewModel.mFaultDescription, which the text field both reads and writes, and the two buttons
 * hand control to the view model's state3Cancel and state3Resubmit. Both buttons check
 * GlobalValue.appType first, and for two app types a tap only shows a toast. Every non-zero
 * spacing, height and font size comes from a dimension resource run through ConvertUtils before
 * being turned into dp or sp.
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

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Takes the view model as its only input. Besides the scroll position from rememberScrollState,
 * nothing is remembered here; the description is read from mViewModel during composition, and the
 * view model is otherwise called only from the click handlers.
 */
@Composable
fun state3(mViewModel: InsMaintenanceSchemeViewModel) {
    // verticalScroll lets the whole page scroll when the notice, description and buttons are
    // taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Modifier order matters here. The first padding sits outside the background, so it leaves
        // a side margin around the pink notice. The padding after the background sits inside it
        // and only insets the text from the left edge. heightIn sets a minimum height, so a longer
        // notice can still grow the box.
        Box(
            modifier = Modifier
                .padding(
                    ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    0.dp,
                    ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    0.dp
                )
                .fillMaxWidth()
                .background(
                    Color(0xFFFFE5E5),
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                )
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_17).dp)
                .padding(
                    ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    0.dp,
                    0.dp,
                    0.dp
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // The fixed notice tells the user that property management has rejected the repair
            // scheme.
            Text(
                text = "物业已经驳回维修方案",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color.Black,
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            modifier = Modifier
                .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "驳回描述",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color.White,
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The box height stays between the converted dp_1 and dp_60 values, so the description
            // field cannot stretch without limit and push the buttons down.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        Color(0xFFF5F5F5),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Each keystroke is written straight into mFaultDescription, and the field always
                // shows what that value holds on the next composition. If the view model rewrites
                // or ignores an edit, the field follows the view model and not the keyboard.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(text = "请输入驳回描述")
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        // fully transparent white
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))
        // Weights split the row width as 1 : 0.2 : 1, a total of 2.2. Each button box gets 1/2.2,
        // about 45.5 percent of the width, and the gap between them gets 0.2/2.2, about 9.1
        // percent.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // This permission check is repeated in the second button, so a change to the
                // allowed app types has to be made in both places. The padding is applied after
                // height, so it is taken out of the dp_24 height rather than added to it.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            // For the INSURANCE_UNIT and TENEMENT_UNIT app types, a tap only shows
                            // a "no permission" toast and the view model is not called.
                            ToastUtils.show("暂无权限")
                        } else {
                            // The tap on the button labelled "repair scheme" is handed to
                            // state3Cancel with no arguments. What that does is decided in the
                            // view model.
                            mViewModel.state3Cancel()
                        }
                    },
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            ConvertUtils.value2dp(R.dimen.dp_3).dp
                        ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF898989))
                ) {
                    Text(text = "维修方案", color = Color.White)
                }
            }
            Spacer(modifier = Modifier.weight(0.2f))
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                        } else {
                            // state3Resubmit gets nothing from this composable. The edited
                            // description can reach it only through mFaultDescription, which the
                            // text field above keeps up to date.
                            mViewModel.state3Resubmit()
                        }
                    },
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            ConvertUtils.value2dp(R.dimen.dp_3).dp
                        ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))
                ) {
                    // The label reads "resubmit". The blue background sets this button apart from
                    // the grey one on the left.
                    Text(text = "重新提交", color = Color.White)
                }
            }
        }
    }
}
