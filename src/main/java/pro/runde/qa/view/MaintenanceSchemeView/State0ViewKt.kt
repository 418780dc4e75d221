/*
 * Draws the first step of a four-step repair flow as a single Compose screen: a progress timeline,
 * a fault description field, a photo area, a parts picker, three numeric cost fields and a submit
 * button. Every input reads its text from a state holder on MaintenanceSchemeViewModel and writes
 * each edit straight back into it, so the view model holds the form and this function only renders
 * it. The parts row hands selection off to mViewModel.selectParts, and the result comes back
 * through mSelectParts. The submit button gates on GlobalValue.appType before calling
 * state0SubmitImage, so that check runs on every tap rather than when the screen is drawn.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * The lint suppression silences the check for mutable state created without remember. The
 * experimental-foundation marker pushes the same opt-in requirement onto every caller of state0.
 */
@SuppressLint("UnrememberedMutableState")
@ExperimentalFoundationApi
@Composable
fun state0(
    mViewModel: MaintenanceSchemeViewModel,
    navController: NavController
) {
    // The outer column fills the screen and paints one top-to-bottom gradient behind all sections,
    // so no child sets its own background except the description box.
    Column(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF01496A), Color(0xFF012536)
                    )
                )
            ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // 设置顶部的Timeline Widget
        Row(
            Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the first dot uses the blue drawable and the other three use the gray one,
            // which marks the first of the four steps as the current one. Another step's screen
            // would swap which dot is blue.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )

            // Each connector line has weight 1f, so the three lines split whatever width the four
            // fixed-size dots leave equally between them. The dots therefore stay spaced evenly on
            // any screen width.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color.White)
            )

            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )

            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color.White)
            )

            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )

            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color.White)
            )

            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
        }

        // 与上面的UI横向对齐
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The four labels use the same side padding and SpaceBetween arrangement as the
            // timeline row above them. That puts each label under its dot: repair plan, property
            // confirmation, repair, property review.
            Text(
                text = "维修方案", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "物业确认", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "维修", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "物业审核", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }


        // Sizes throughout come from dimension resources passed through ConvertUtils, so changing
        // a resource value resizes every element that uses it.
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // 故障问题描述
        Column(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading for the fault description input.
            Text(
                text = "故障问题描述", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The light rounded box is the only visible backdrop for the description field.
            // heightIn lets it grow with the text down to the dp_60 cap and no further, so long
            // descriptions stay within that height instead of pushing the sections below off
            // screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(size = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The field shows mFaultDescription and writes every keystroke back to it. Without
                // that write-back the field would keep showing the old value after recomposition.
                // The six-digit colour literal leaves alpha at zero, so the field paints no
                // background of its own and the grey box behind it shows through. All indicator
                // colours are transparent, which removes the underline in every state.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    textStyle = TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            text = "请输入问题描述",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        // navController is used only here, handed on to the photo section together with the view
        // model. Any navigation happens inside photoColumn, not in this function.
        photoColumn(mViewModel = mViewModel , navController= navController)

        Row(
            Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Heading row for the parts that need replacing, using the same fixed height and side
            // padding as the timeline row.
            Text(
                text = "所需更换配件", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "", color = Color(0xFF409EFE),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // The clickable modifier sits on the whole row, so a tap on the label, on the chosen-parts
        // text or on the arrow all call selectParts. heightIn uses only a minimum, so the row can
        // grow when the selected-parts text wraps.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
                .clickable {
                    // Selection is delegated entirely to the view model. This screen shows the
                    // outcome only through mSelectParts.
                    mViewModel.selectParts()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请选择配件", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The chosen parts are shown as plain text straight from mSelectParts.value, so
                // whatever string the view model stores after selectParts appears here unchanged.
                Text(
                    text = mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // A right-arrow icon after the chosen parts.
                Image(
                    painter = painterResource(id = R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
            }
        }


        // This row and the two after it follow one pattern: a label, then a Box with fillMaxSize
        // that takes the space left after the label, holding a right-aligned text field. Changing
        // one row's layout usually means changing all three alike.
        Row(
            Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Labour cost label.
            Text(
                text = "工时费用", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // fillMaxSize inside the fixed-height row makes the Box span the remaining width and
            // the full row height. TextAlign.End then places the typed value against the right
            // edge.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Labour cost is stored as text in mLaborCost. KeyboardType.Number only picks the
                // number soft keyboard and does not filter input, so other characters, for example
                // from a paste, can still reach the state unchanged.
                TextField(value = mViewModel.mLaborCost.value,
                    onValueChange = { mViewModel.mLaborCost.value = it },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请填写总费用",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }

        }

        // Same label-plus-field layout as the labour cost row, here for the repair period in days.
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label carries the unit, days, so the field itself holds a bare count.
            Text(
                text = "维修周期（天）", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Repair days are kept as a string in mRepairDays with no parsing here. Turning
                // the text into a number, and handling an empty or non-numeric value, is left to
                // whatever later reads the state.
                TextField(value = mViewModel.mRepairDays.value,
                    onValueChange = { mViewModel.mRepairDays.value = it },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请填写天数",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }

        }

        // Same label-plus-field layout, for the total repair cost.
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Total repair cost label.
            Text(
                text = "维修费用合计", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The total is typed in by hand and written to mTotalPrice. Nothing in this
                // function derives it from labour cost or parts, so the two values are independent
                // unless the view model links them.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = { mViewModel.mTotalPrice.value = it },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请填写总费用",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }

        }

        // A Box wrapping the submit button centres it.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Padding comes after height in the modifier chain, so it sits inside the dp_24
            // height. The visible button is that height minus the dp_3 top and bottom padding,
            // with dp_7 inset on each side.
            Button(modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                ),
                onClick = {
                    if (GlobalValue.appType != "INSURANCE_UNIT" && GlobalValue.appType != "TENEMENT_UNIT") {
                        // Every other appType value reaches the submit call, including ones that
                        // are neither of the two unit strings. For example "TENEMENT_UNIT" falls
                        // to the toast, while any other value submits.
                        mViewModel.state0SubmitImage()
                    } else {
                        // Blocked account types see a "no permission" toast, and the view model is
                        // not touched. The form state stays as typed.
                        ToastUtils.show("暂无权限")
                    }

                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF409EFE)
                )) {
                // The button label reads "next step". What follows a submit is decided by
                // state0SubmitImage, not here.
                Text(
                    text = "下一步",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color.White
                )
            }

        }
    }
}
