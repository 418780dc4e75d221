/*
 * Renders the screen shown when the insurer has rejected the survey plan. It has a notice banner,
 * an editable rejection description, and Cancel and Resubmit buttons, all in one vertically
 * scrolling column on a dark blue gradient. The description field reads and writes
 * mViewModel.mDismissDesc, so typed text lives in the view model and flows back into the field.
 * Both buttons first check GlobalValue.appType. For "INSURANCE_UNIT" or "TENEMENT_UNIT" they only
 * show a "no permission" toast; otherwise they call state13Cancel or state13Resubmit on the view
 * model. Every size comes from a dimension resource converted through ConvertUtils.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.background
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

@Composable
fun state17View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController){
    // verticalScroll lets the content scroll when it is taller than the screen, and
    // rememberScrollState keeps the scroll position across recompositions. The gradient runs from
    // 0xff01496a at the top to 0xff012536 at the bottom.
    Column (modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(Brush.verticalGradient(listOf(Color(0xff01496a), Color(0xff012536)))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))

        // Modifier order matters here. The first padding comes before background, so the pink
        // banner is inset from both screen edges. The second padding comes after it, so it indents
        // only the text and leaves the coloured area unchanged. heightIn gives the banner a
        // minimum height even for a single line.
        Box(modifier = Modifier
            .padding(
                start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
            )
            .fillMaxWidth()
            .background(
                Color(0xffffe5e5),
                shape = RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
            )
            .heightIn(min = Dp(ConvertUtils.value2dp(R.dimen.dp_17).toFloat()))
            .padding(
                start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
            ,
            contentAlignment = Alignment.CenterStart,

            ) {
            // Black text on the light pink banner, stating that the insurer has rejected the
            // survey plan.
            Text(
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                text = "保险已经驳回勘察方案",
                color = Color.Black,

                )
        }
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
        Column (modifier = Modifier
            .padding(
                start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            // White label reading "rejection description" above the input box.
            Text(
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                text = "驳回描述",
                color = Color.White,
            )
            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
            // The light grey rounded Box supplies the visible input background. heightIn bounds
            // its height between the dp_1 and dp_60 resources, which caps how far the field area
            // can grow as text is added.
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()),
                    max = Dp(ConvertUtils.value2dp(R.dimen.dp_60).toFloat())
                )
                .background(
                    Color(0xfff5f5f5),
                    shape = RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                ),
                contentAlignment = Alignment.TopStart) {
                // The TextField's own background (alpha 0x00) and all four indicator lines are
                // transparent, so only the Box's grey shape shows. Each keystroke is written back
                // to mDismissDesc.value, and the field displays that same value. Without the
                // assignment in onValueChange, typed characters would not appear. The empty
                // placeholder lambda shows nothing while the field is empty.
                TextField(
                    textStyle = TextStyle(color = Color(0xff000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    value = mViewModel.mDismissDesc.value,
                    onValueChange = {
                        mViewModel.mDismissDesc.value = it
                    },
                    placeholder = {

                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),

                    )
            }

        }
        // The larger dp_20 gap separates the form from the button row.
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat())))

        // The two weight(1f) boxes and the weight(.2f) spacer split the row width 1 : 0.2 : 1.
        // Each button area gets 1/2.2, about 45% of the width, and the gap gets about 9%.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center

            ) {

                // height is applied before padding, so the dp_3 top and bottom padding fall inside
                // the dp_24 height. The visible button surface is therefore shorter than dp_24 by
                // twice dp_3.
                Button(modifier = Modifier
                    .height(Dp(ConvertUtils.value2dp(R.dimen.dp_24).toFloat()))
                    .fillMaxWidth()
                    .padding(
                        start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                        top = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                        end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                        bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat())
                    ),
                    onClick = {
                        if(GlobalValue.appType =="INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT"){
                            // For these two app types the tap only shows the "no permission"
                            // toast, and the view model is never called.
                            ToastUtils.show("暂无权限")
                        }else{
                            // Any other app type cancels through the view model's state13Cancel,
                            // which takes no arguments.
                            mViewModel.state13Cancel()
                        }

                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xff898989)
                    )
                ) {
                    Text(
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        text = "取消",
                        color = Color.White,
                    )
                }
            }

            Spacer(modifier = Modifier.weight(.2f))
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {

                // Same layout as the Cancel button, but with a blue 0xff409efe background and the
                // same app-type permission check.
                Button(modifier = Modifier
                    .height(Dp(ConvertUtils.value2dp(R.dimen.dp_24).toFloat()))
                    .fillMaxWidth()
                    .padding(
                        start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                        top = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                        end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                        bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat())
                    ),
                    onClick = {
                        if(GlobalValue.appType =="INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT"){
                            ToastUtils.show("暂无权限")
                        }else{
                            // state13Resubmit takes no arguments, so the edited description
                            // reaches the view model only through mDismissDesc.
                            mViewModel.state13Resubmit()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xff409efe)
                    )
                ) {
                    // White label reading "resubmit".
                    Text(
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        text = "重新提交",
                        color = Color.White,
                    )
                }
            }
        }
    }
}
