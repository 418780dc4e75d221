/*
 * Draws the scrollable screen for a maintenance scheme that the insurance side has rejected. It
 * shows a pink notice banner, the rejection description taken from the view model, and two
 * buttons: cancel the process or resubmit. Data flows one way, from mViewModel.mDismissDesc into a
 * disabled text field. Control flows back to the view model only through state3Cancel or
 * state25Resubmit. Both button handlers first check GlobalValue.appType, and for INSURANCE_UNIT or
 * TENEMENT_UNIT they only show a no-permission toast. Every size is a dimension resource passed
 * through ConvertUtils.value2dp or value2sp, so spacing scales with those resources rather than
 * fixed literals.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Stateless apart from what it reads from mViewModel. navController is accepted but not used in
 * this body, so this screen never navigates by itself; any screen change after a button press has
 * to come from the view model's state.
 */
@Composable
fun state25View(mViewModel: InsMaintenanceSchemeViewModel,navController: NavController){




    // verticalScroll comes before background in the chain, so the dark blue gradient is painted on
    // the scrolled content and moves with it. Because fillMaxSize is applied first, the content is
    // still at least one screen tall, so the gradient never stops short on a short page.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(
            rememberScrollState()
        )
        .background(
            Brush.verticalGradient(
                listOf(
                    Color(0xFF01496A),
                    Color(0xFF012536)
                )
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The same dp_5 spacer separates every block on this screen, keeping the vertical rhythm
        // uniform.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Modifier order matters here. The first horizontal padding sits outside the background
        // and acts as a margin. The final start padding sits inside the pink rounded background
        // and heightIn, so it only indents the text. Swapping them would move the margin inside
        // the colored area.
        Box(
            modifier = Modifier
                .padding(
                    start = ConvertUtils
                        .value2dp(R.dimen.dp_7)
                        .dp,
                    end = ConvertUtils
                        .value2dp(R.dimen.dp_7)
                        .dp
                )
                .fillMaxWidth()
                .background(
                    color = Color(0xFFFFE5E5),
                    shape = RoundedCornerShape(
                        ConvertUtils
                            .value2dp(
                                R.dimen.dp_1
                            )
                            .dp
                    )
                )
                .heightIn(
                    min = ConvertUtils
                        .value2dp(
                            R.dimen.dp_17
                        )
                        .dp
                )
                .padding(
                    start = ConvertUtils
                        .value2dp(
                            R.dimen.dp_7
                        )
                        .dp
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Static banner text meaning the insurance side has rejected the repair plan; it does
            // not depend on any view model value.
            Text(
                text = "保险已经驳回维修方案",
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(
                    R.dimen.sp_5
                ).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Uses the same dp_7 side margins as the banner above, so the label and description box
        // line up with its edges.
        Column(modifier = Modifier.padding(
            start = ConvertUtils
                .value2dp(R.dimen.dp_7)
                .dp,
            end = ConvertUtils
                .value2dp(R.dimen.dp_7)
                .dp
        ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Label meaning rejection description, white to contrast with the dark gradient.
            Text(
                text = "驳回描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(
                    R.dimen.sp_5
                ).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // heightIn caps the description area at dp_60, so a long rejection text cannot push
            // the buttons far down. The light grey rounded background behind it stands in for the
            // text field's own background, which is set fully transparent below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils
                            .value2dp(
                                R.dimen.dp_1
                            )
                            .dp,
                        max = ConvertUtils
                            .value2dp(
                                R.dimen.dp_60
                            )
                            .dp
                    )
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(
                            ConvertUtils
                                .value2dp(
                                    R.dimen.dp_1
                                )
                                .dp
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Read-only display of the dismissal description
                TextField(

                    value = mViewModel.mDismissDesc.value,
                    onValueChange = { it ->
                        mViewModel.mDismissDesc.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(
                            R.dimen.sp_5
                        ).sp
                    ),
                    placeholder = {
                        Text(
                            text = "请描述驳回出处"
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    singleLine = false
                )

            }
        }
        // A larger dp_20 gap sets the action buttons apart from the read-only content above.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))
        // The weights 1, 0.2 and 1 split the row width 2.2 ways. Each button box gets 1/2.2 ≈
        // 45.5% of the width and the middle spacer about 9.1%. For example, on a 360 dp wide row
        // the buttons get about 164 dp each and the gap about 33 dp.
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left half holds the grey cancel button.
            Box(modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The padding follows the fixed dp_24 height in the chain, so the vertical dp_3
                // insets are taken out of that height. The visible button is therefore dp_24 minus
                // two dp_3 tall, and narrower than its box by dp_7 on each side.
                Button(
                    modifier = Modifier
                        .height(
                            ConvertUtils
                                .value2dp(
                                    R.dimen.dp_24
                                )
                                .dp
                        )
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils
                                .value2dp(
                                    R.dimen.dp_7
                                )
                                .dp,
                            end = ConvertUtils
                                .value2dp(
                                    R.dimen.dp_7
                                )
                                .dp,
                            top = ConvertUtils
                                .value2dp(
                                    R.dimen.dp_3
                                )
                                .dp,
                            bottom = ConvertUtils
                                .value2dp(
                                    R.dimen.dp_3
                                )
                                .dp
                        ),
                    onClick = {
                        if(GlobalValue.appType == "INSURANCE_UNIT"
                            || GlobalValue.appType == "TENEMENT_UNIT"){
                            // Users whose appType is INSURANCE_UNIT or TENEMENT_UNIT only get a
                            // no-permission toast; the view model is not touched, so nothing
                            // changes for them.
                            ToastUtils.show("暂无权限")
                        }else{
                            // Every other appType, including an empty one, reaches the view
                            // model's cancel action state3Cancel.
                            mViewModel.state3Cancel()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF898989)
                    )
                ) {
                    // Label meaning cancel process. The empty padding modifier adds no spacing;
                    // the centred alignment and 20 sp line height are what position the text.
                    Text(
                        modifier = Modifier.padding(

                        ),
                        text = "取消流程",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(
                            R.dimen.sp_5
                        ).sp,
                        textAlign = TextAlign.Center,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.Default,
                        letterSpacing = 1.sp,
                        textDecoration = TextDecoration.None,
                        lineHeight = 20.sp
                    )
                }
            }
            // A weight-only spacer, so the gap grows and shrinks with the row width instead of
            // being a fixed dp value.
            Spacer(modifier = Modifier
                .weight(0.2f))
            // Right half holds the blue resubmit button, sized by the same weight as the cancel
            // side so both buttons are equally wide.
            Box(modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Same size and padding chain as the cancel button, so the two buttons match; only
                // the color and the view model call differ.
                Button(
                    modifier = Modifier
                        .height(
                            ConvertUtils
                                .value2dp(
                                    R.dimen.dp_24
                                )
                                .dp
                        )
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils
                                .value2dp(
                                    R.dimen.dp_7
                                )
                                .dp,
                            end = ConvertUtils
                                .value2dp(
                                    R.dimen.dp_7
                                )
                                .dp,
                            top = ConvertUtils
                                .value2dp(
                                    R.dimen.dp_3
                                )
                                .dp,
                            bottom = ConvertUtils
                                .value2dp(
                                    R.dimen.dp_3
                                )
                                .dp
                        ),
                    onClick = {
                        if(GlobalValue.appType == "INSURANCE_UNIT"
                            || GlobalValue.appType == "TENEMENT_UNIT"){
                            // Same permission rule as the cancel button: the two unit types are
                            // blocked with a toast and never reach the view model.
                            ToastUtils.show("暂无权限")
                        }else{
                            // Resubmission is left entirely to state25Resubmit; this screen passes
                            // no arguments, so anything it sends must already be held in the view
                            // model.
                            mViewModel.state25Resubmit()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF409EFE)
                    )
                ) {
                    // Label meaning resubmit, styled exactly like the cancel label so the two
                    // buttons read as a pair.
                    Text(
                        modifier = Modifier.padding(

                        ),
                        text = "重新提交",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(
                            R.dimen.sp_5
                        ).sp,
                        textAlign = TextAlign.Center,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.Default,
                        letterSpacing = 1.sp,
                        textDecoration = TextDecoration.None,
                        lineHeight = 20.sp
                    )
                }

            }
        }
    }
}
