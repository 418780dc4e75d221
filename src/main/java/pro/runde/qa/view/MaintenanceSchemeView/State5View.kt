/*
 * Draws the screen shown when property management has rejected a repair task, and gives the user a
 * choice to cancel or resubmit it. The whole UI is one composable that reads and writes only the
 * view model passed in. The rejection text is held in mViewModel.mDismissDesc, which the text
 * field both shows and updates. The two buttons first check the global app type: the two listed
 * unit types get a "no permission" toast, and any other type hands control to state5Cancel or
 * state5Resubmit on the view model. Every size comes from ConvertUtils, which turns a dimension
 * resource id into the number passed to dp or sp.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Has no state of its own, so everything that must survive recomposition, such as the typed
 * rejection text, has to live in the view model that is passed in.
 */
@Composable
fun state5(mViewModel: MaintenanceSchemeViewModel) {
    // Because background comes after verticalScroll in the modifier chain, the dark blue gradient
    // is painted on the scrolling content and moves with it, rather than staying fixed behind it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //状态栏
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The progress bar has four icons joined by three weighted line spacers, one icon for
            // each of the four step labels in the next row. Both rows use SpaceBetween and the
            // same side padding, so each icon lines up roughly over its label.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            // A weight of 1f on each of the three line spacers splits the width left after the
            // icons into equal parts, drawn as a 1dp line in the same blue.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            // The second step icon uses the same blue drawable as the first, so it draws in the
            // same style.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            )
            // This second connector takes the same equal share of free width as the other two.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            // The third step icon also uses the blue drawable.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            )
            // This third connector ends at the last step icon.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            // The last step uses a different drawable from the three before it, which sets the
            // fourth step apart from the others.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            )


        }

        //维修方案、物业确认、维修、物业审核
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
            // The step labels read repair plan, property confirmation, repair and property review,
            // in the same order as the icons above.
            Text(
                text = "维修方案",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // This is the second label, under the second icon.
            Text(
                text = "物业确认",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // This is the third label, under the third icon.
            Text(
                text = "维修",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // This is the fourth label, under the last icon, which uses the other drawable.
            Text(
                text = "物业审核",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // This is a fixed vertical gap. Later sections use the same spacer before each block.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        //物业已驳回维修任务
        Box(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
                .fillMaxWidth()
                .background(
                    color = Color(0xFFFFE5E5),
                    shape = RoundedCornerShape(
                        ConvertUtils.value2dp(R.dimen.dp_1).dp
                    )
                )
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_17).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // The banner says that property management has rejected the repair task. Its card has
            // two paddings: the one before background insets the pink card from the screen edges,
            // and the one after background indents the text inside the card. Swapping them would
            // change which edge the colour reaches.
            Text(
                text = "物业已驳回维修任务",
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

        }

        // This gap separates the banner from the rejection description block.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        //驳回描述
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the label for the rejection description.
            Text(
                text = "驳回描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // This is the gap between the label and the grey input box.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // heightIn caps the box at dp_60, so long text cannot push it taller than that. The
            // min of dp_1 places no real lower bound.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp,
                    )
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The field shows mDismissDesc.value and writes each edit straight back to it, so
                // the view model owns the text. The background is transparent and all four
                // indicator colours are transparent, so the grey rounded box behind the field
                // shows through and no underline is drawn. The placeholder asks for a repair plan
                // description to submit to the owner.
                TextField(
                    value = mViewModel.mDismissDesc.value,
                    onValueChange = { mViewModel.mDismissDesc.value = it },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            text = "请输入提交给业主的维修方案描述",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFFA3A6A8),
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                )
            }
        }

        // This larger gap sits between the input box and the action buttons.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))

        //取消、重新提交
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights in this row are 1, 0.2 and 1, a total of 2.2. Each button box therefore
            // gets 1 / 2.2, or about 45% of the width, and the middle spacer gets about 9%.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // height is set before padding, so the dp_3 top and bottom padding come out of the
                // dp_24 height instead of adding to it. The side padding of dp_7 likewise narrows
                // the button inside its weighted box.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            // For these two app types the tap shows a "no permission" toast and
                            // the view model is never called.
                            ToastUtils.show("暂无权限")
                        } else {
                            // For any other appType value, the cancel action goes to the view
                            // model.
                            mViewModel.state5Cancel()
                        }
                    },
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF898989),
                    ),
                    content = {
                        Text(
                            text = "取消",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color.White
                        )
                    }
                )
            }
            // This weighted spacer keeps a fixed fraction of the width between the two buttons.
            Spacer(modifier = Modifier.weight(0.2f))
            // This box mirrors the cancel box, with the same weight and centring, so the two
            // buttons come out the same width.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The permission check here is the same as on the cancel button. Only the view
                // model call it leads to is different.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            // As with cancel, these app types get only the toast, and nothing is
                            // resubmitted.
                            ToastUtils.show("暂无权限")
                        } else {
                            // Other app types trigger state5Resubmit. Any rejection text typed
                            // above is already held in mDismissDesc at this point.
                            mViewModel.state5Resubmit()
                        }
                    },
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF409EFE),
                    ),
                    content = {
                        Text(
                            text = "重新提交",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color.White
                        )
                    }
                )
            }


        }
    }
}
