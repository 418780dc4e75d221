/*
 * Draws one step of an insurance maintenance scheme flow, where the insurer has rejected the
 * repair. The screen shows a pink banner, then the rejection description read from
 * mViewModel.mDismissDesc, then two buttons side by side. The left button calls state3Cancel and
 * the right button calls state33Resubmit, but only after a check on GlobalValue.appType. Every
 * size comes from a dimen resource ID passed through ConvertUtils and wrapped in Dp, so spacing
 * follows those resources rather than fixed literals.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

@Composable
fun state33View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    // The scroll modifier comes before the background, so the gradient is drawn on the scrolling
    // content and moves with it when the content is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xff01496a),
                        Color(0xff012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top gap above the banner, the same dp_5 square spacer used between the sections below.
        Spacer(
            modifier = Modifier.size(
                Dp(ConvertUtils.value2dp(
                        R.dimen.dp_5
                    ).toFloat()
                )
            )
        )
        // Modifier order matters here: the first padding sits outside the pink background and acts
        // as a side margin. The second padding comes after the background, so it only indents the
        // text inside the pink area. heightIn sets a dp_17 minimum, so the banner grows if the
        // text wraps.
        Box(
            modifier = Modifier
                .padding(
                    start = Dp(ConvertUtils.value2dp(
                            R.dimen.dp_7
                        ).toFloat()
                    ), end = Dp(ConvertUtils.value2dp(
                            R.dimen.dp_7
                        ).toFloat()
                    )
                )
                .fillMaxWidth()
                .background(
                    Color(0xffffe5e5),
                    shape = RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                )
                .heightIn(min = Dp(ConvertUtils.value2dp(R.dimen.dp_17).toFloat()))
                .padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Banner text stating that the insurer has rejected the repair.
            Text(
                text = "保险已经驳回维修",
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(
            modifier = Modifier.size(
                Dp(ConvertUtils.value2dp(
                        R.dimen.dp_5
                    ).toFloat()
                )
            )
        )
        // Uses the same dp_7 side padding as the banner so the label and the description box line
        // up with it.
        Column(
            modifier = Modifier.padding(
                start = Dp(ConvertUtils.value2dp(
                        R.dimen.dp_7
                    ).toFloat()
                ), end = Dp(ConvertUtils.value2dp(
                        R.dimen.dp_7
                    ).toFloat()
                )
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Label "rejection description" for the box below.
            Text(
                text = "驳回描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(
                modifier = Modifier.size(
                    Dp(ConvertUtils.value2dp(
                            R.dimen.dp_5
                        ).toFloat()
                    )
                )
            )

            // heightIn limits the description area to between dp_1 and dp_60. Longer text is
            // confined to that height rather than pushing the buttons down.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()),
                        max = Dp(ConvertUtils.value2dp(R.dimen.dp_60).toFloat())
                    )
                    .background(
                        Color(0xfff5f5f5),
                        shape = RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // With enabled false the field cannot be focused or typed into, so onValueChange
                // does not fire from user input and the text only changes when mDismissDesc
                // changes. Color(0xffffff) is an ARGB Int with zero alpha, so the field background
                // is transparent and the grey box behind it shows through. All four indicator
                // colours are transparent so no underline is drawn.
                TextField(
                    value = mViewModel.mDismissDesc.value,
                    onValueChange = { newValue ->
                        mViewModel.mDismissDesc.value = newValue
                    },
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {},
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,
                        /*去边框*/
                        unfocusedIndicatorColor = Color.Transparent,
                        /*去边框*/
                        errorIndicatorColor = Color.Transparent,
                        /*去边框*/
                        disabledIndicatorColor = Color.Transparent,
                        /*去边框*/
                        backgroundColor = Color(0xffffff)
                    )
                )
            }
        }

        // Larger dp_20 gap separating the description from the action buttons.
        Spacer(
            modifier = Modifier.size(
                Dp(ConvertUtils.value2dp(
                        R.dimen.dp_20
                    ).toFloat()
                )
            )
        )
        // The weights 1.0, 0.2 and 1.0 add up to 2.2. Each button box gets 1/2.2, about 45.5% of
        // the row width, and the spacer gets about 9.1%.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(modifier = Modifier.weight(weight = 1.0f), contentAlignment = Alignment.Center) {
                // The padding comes after height and fillMaxWidth, so it lies inside the button's
                // dp_24 box. The coloured surface is therefore inset by dp_3 at the top and bottom
                // and by dp_7 at the sides.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                            return@Button
                        }
                        mViewModel.state3Cancel()
                    },
                    modifier = Modifier
                        .height(Dp(ConvertUtils.value2dp(R.dimen.dp_24).toFloat()))
                        .fillMaxWidth()
                        .padding(
                            start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                            top = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                            end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                            bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xff898989)
                    )
                ) {

                }
            }
            // Weighted gap between the two buttons; it scales with the row width instead of using
            // a fixed dp.
            Spacer(modifier = Modifier.weight(weight = 0.2f))
            // Right half of the row, with the same weight as the left box so both buttons are the
            // same width.
            Box(modifier = Modifier.weight(weight = 1.0f), contentAlignment = Alignment.Center) {
                // Same permission gate and sizing as the grey button, but with a blue background.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            ToastUtils.show("暂无权限")
                            return@Button
                        }
                        mViewModel.state33Resubmit()
                    },
                    modifier = Modifier
                        .height(Dp(ConvertUtils.value2dp(R.dimen.dp_24).toFloat()))
                        .fillMaxWidth()
                        .padding(
                            start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                            top = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                            end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                            bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xff409efe)
                    )
                ) {

                }
            }
        }

    }
}
