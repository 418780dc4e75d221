/*
 * Shows a screen where a submitted repair plan has been rejected by the platform ("平台已经驳回维修方案").
 * The screen has a pink notice banner, a read-only box with the rejection description, and two
 * action buttons. The description text is read from the view model's mDismissDesc state, so the
 * box updates when the view model changes that value. Each button first checks
 * GlobalValue.appType: the insurance-unit and tenement-unit app types only get a "no permission"
 * toast, and any other type calls into the view model. Every size comes from dimension resources
 * passed through ConvertUtils and then wrapped in Dp or sp.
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

/**
 * The navController parameter is never used in this body, so any navigation after cancel or
 * resubmit has to start from the view model.
 */
@Composable
fun state23View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    // verticalScroll lets the whole page scroll when the content is taller than the screen, and
    // the gradient background scrolls along with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Brush.verticalGradient(listOf(Color(0xFF01496A), Color(0xFF012536)))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))

        // Modifier order matters here. The first padding works as an outer margin, so the pink
        // background is drawn inside it. heightIn sets a minimum banner height. The second padding
        // comes after the background, so it only indents the text and does not shrink the pink
        // area.
        Box(
            modifier = Modifier
                .padding(
                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                )
                .fillMaxWidth()
                .background(
                    Color(0xFFFFE5E5),
                    RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                )
                .heightIn(min = Dp(ConvertUtils.value2dp(R.dimen.dp_17).toFloat()))
                .padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
            contentAlignment = Alignment.CenterStart
        ) {

            // Font sizes in this file wrap a float in Dp and then read .value back, so the number
            // from value2sp is used directly as the sp amount.
            Text(
                modifier = Modifier,
                text = "平台已经驳回维修方案",
                color = Color.Black,
                fontSize = Dp(ConvertUtils.value2sp(R.dimen.sp_5).toFloat()).value.sp
            )

        }

        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))

        // This column uses the same start and end inset as the banner, so the label and the
        // description box line up with it horizontally.
        Column(modifier = Modifier.padding(
            start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
            end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
        ), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Text(
                text = "驳回描述",
                color = Color.White,
                modifier = Modifier,
                fontSize = Dp(ConvertUtils.value2sp(R.dimen.sp_5).toFloat()).value.sp
            )

            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))

            // heightIn limits the description box to the dp_60 resource height. Longer rejection
            // text cannot grow the page past that height and is confined to the box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()),
                        max = Dp(ConvertUtils.value2dp(R.dimen.dp_60).toFloat())
                    )
                    .background(
                        Color(0xFFF5F5F5),
                        RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                    ),
                contentAlignment = Alignment.TopStart
            ) {

                // With enabled = false the user cannot edit or focus this field, so onValueChange
                // never fires from typing. The field only shows mViewModel.mDismissDesc, and the
                // placeholder appears while that value is empty.
                TextField(
                    enabled = false,
                    modifier = Modifier,
                    value = mViewModel.mDismissDesc.value,
                    onValueChange = { mViewModel.mDismissDesc.value = it },
                    textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = Dp(ConvertUtils.value2sp(R.dimen.sp_5).toFloat()).value.sp
                    ),
                    placeholder = {
                        Text(
                            text = "驳回维修方案",
                            fontSize = Dp(ConvertUtils.value2sp(R.dimen.sp_5).toFloat()).value.sp
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    )
                )


            }


        }

        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat())))


        // The weights are 1, 0.2 and 1, so the row splits its width in a 1 : 0.2 : 1 ratio. Each
        // button slot gets 1/2.2, about 45% of the width, and the gap gets about 9%.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // Padding is applied after the fixed height. The visible button is therefore the
                // dp_24 height minus the dp_3 top and bottom insets, while its slot keeps the full
                // height.
                Button(
                    modifier = Modifier
                        .height(Dp(ConvertUtils.value2dp(R.dimen.dp_24).toFloat()))
                        .fillMaxWidth()
                        .padding(
                            start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                            top = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                            end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                            bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat())
                        ),
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                        } else {
                            // The grey "不报修" (do not report for repair) button goes through
                            // state3Cancel. Whatever that call changes in shared state decides
                            // what this screen shows next.
                            mViewModel.state3Cancel()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF898989)),
                ) {
                    Text(
                        text = "不报修",
                        modifier = Modifier,
                        fontSize = Dp(ConvertUtils.value2sp(R.dimen.sp_5).toFloat()).value.sp
                    )
                }
            }


            // This weighted spacer is the only gap between the two button slots, and it keeps the
            // buttons apart at any screen width.
            Spacer(modifier = Modifier.weight(0.2f))


            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Button(
                    modifier = Modifier
                        .height(Dp(ConvertUtils.value2dp(R.dimen.dp_24).toFloat()))
                        .fillMaxWidth()
                        .padding(
                            start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                            top = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                            end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                            bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat())
                        ),
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            // This is the same permission check as on the cancel button, so both
                            // actions stay blocked for the same two app types.
                            ToastUtils.show("暂无权限")
                        } else {
                            // The blue "提交维修方案" (submit repair plan) button calls state23Resubmit
                            // directly. The disabled description field gives the user no way to
                            // enter new input here first.
                            mViewModel.state23Resubmit()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE)),
                ) {
                    Text(
                        text = "提交维修方案",
                        modifier = Modifier,
                        fontSize = Dp(ConvertUtils.value2sp(R.dimen.sp_5).toFloat()).value.sp
                    )
                }
            }

        }

    }

}
