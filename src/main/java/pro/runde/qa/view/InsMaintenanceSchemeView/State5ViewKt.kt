/*
 * Renders one screen state for a maintenance task that property management has rejected: a notice
 * banner, an editable rejection description, and two action buttons for cancelling or
 * resubmitting. The text field reads and writes mViewModel.mDismissDesc directly, so the view
 * model owns the description text and this composable keeps no state of its own. Both buttons
 * share the same role check on GlobalValue.appType. Only users outside the two blocked app types
 * reach state5Cancel or state5Resubmit on the view model.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.GlobalValue

/**
 * Stateless apart from the scroll position, so it can be recomposed at any time. Everything it
 * shows comes from mViewModel and GlobalValue at that moment.
 */
@Composable
fun state5(
    mViewModel: InsMaintenanceSchemeViewModel
) {
    // The outer column fills the screen and scrolls vertically. A tall description plus the
    // buttons can therefore still be reached on short screens. The gradient runs from the lighter
    // teal at the top to the darker one at the bottom.
    Column(
        modifier = Modifier.fillMaxSize()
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
        Spacer(Modifier.size(value2dp(R.dimen.dp_5).dp))

        // Modifier order matters here. The first padding insets the pink background by dp_7 on
        // each side. heightIn keeps the banner at least dp_17 tall even for one line. The last
        // padding pushes the text inward from the banner's left edge rather than shrinking the
        // background.
        Box(
            modifier = Modifier.padding(
                start = value2dp(R.dimen.dp_7).dp,
                end = value2dp(R.dimen.dp_7).dp
            ).fillMaxWidth().background(
                Color(0xFFFFE5E5), RoundedCornerShape(value2dp(R.dimen.dp_1).dp)
            ).heightIn(
                min = value2dp(R.dimen.dp_17).dp
            ).padding(
                start = value2dp(R.dimen.dp_7).dp
            ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Fixed notice shown whenever this state is displayed. It tells the user the property
            // side has rejected the maintenance task.
            Text(
                text = "物业已驳回了维修任务",
                fontSize = value2sp(R.dimen.sp_5).sp,
                color = Color.Black
            )
        }

        Spacer(Modifier.size(value2dp(R.dimen.dp_5).dp))

        Column(
            modifier = Modifier.padding(
                start = value2dp(R.dimen.dp_7).dp,
                end = value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "驳回描述",
                fontSize = value2sp(R.dimen.sp_5).sp,
                color = Color.White
            )

            Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_5).dp))

            // The light grey box draws the field's visible background. It lets the description
            // grow with its text up to dp_60 tall; beyond that, the field is held to the box
            // height.
            Box(
                modifier = Modifier.fillMaxWidth().heightIn(
                    min = value2dp(R.dimen.dp_1).dp,
                    max = value2dp(R.dimen.dp_60).dp
                ).background(
                    Color(0xFFF5F5F5),
                    RoundedCornerShape(value2dp(R.dimen.dp_1).dp)
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // Each keystroke writes the new text into mViewModel.mDismissDesc, and the field
                // displays whatever that holds. Text therefore survives recomposition only through
                // the view model. The field's own background uses alpha 0x00, fully transparent,
                // so the grey box shows through, and all indicator lines are transparent to hide
                // the underline.
                TextField(
                    value = mViewModel.mDismissDesc.value,
                    onValueChange = { it ->
                        mViewModel.mDismissDesc.value = it
                    },
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                    ),
                    placeholder = {
                        Text(
                            text = "",
                            modifier = Modifier.fillMaxWidth()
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
                    )
                )
            }
        }

        Spacer(Modifier.size(value2dp(R.dimen.dp_20).dp))

        // The two button boxes get weight 1 each and the spacer 0.2. Of a total weight of 2.2,
        // each button area takes 1/2.2, about 45.5% of the row, and the gap about 9.1%.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(1f), contentAlignment = Alignment.Center
            ) {
                // The button height is fixed at dp_24 before the padding is applied. The painted
                // button is therefore dp_24 minus twice dp_3 tall, with dp_7 margins at the sides
                // of its half of the row.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            // Users whose appType is INSURANCE_UNIT or TENEMENT_UNIT only get a
                            // "no permission" toast, and the view model is not called.
                            ToastUtils.show("暂无权限")
                        } else {
                            // All other app types cancel the task through the view model.
                            mViewModel.state5Cancel()
                        }
                    },
                    modifier = Modifier.height(value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            start = value2dp(R.dimen.dp_7).dp,
                            top = value2dp(R.dimen.dp_3).dp,
                            end = value2dp(R.dimen.dp_7).dp,
                            bottom = value2dp(R.dimen.dp_3).dp
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF898989)
                    )
                ) {
                    Text(
                        text = "取消任务",
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        color = Color.White
                    )
                }
            }

            Spacer(Modifier.weight(0.2f))

            Box(
                modifier = Modifier.weight(1f), contentAlignment = Alignment.Center
            ) {
                // Same role check as the cancel button. Any change to the blocked app types must
                // be made in both onClick blocks to keep them consistent.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                        } else {
                            // For permitted users, this resubmits the task through the view model,
                            // which holds the edited mDismissDesc text.
                            mViewModel.state5Resubmit()
                        }
                    },
                    modifier = Modifier.height(value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            start = value2dp(R.dimen.dp_7).dp,
                            top = value2dp(R.dimen.dp_3).dp,
                            end = value2dp(R.dimen.dp_7).dp,
                            bottom = value2dp(R.dimen.dp_3).dp
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF409EFE)
                    )
                ) {
                    Text(
                        text = "重新提交",
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        color = Color.White
                    )
                }
            }
        }
    }
}
