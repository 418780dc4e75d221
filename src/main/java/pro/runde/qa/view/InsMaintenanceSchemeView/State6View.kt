/*
 * Draws the screen for a repair task that has been given up: a vertically scrolling column on a
 * dark teal gradient, a pink banner saying the task was abandoned, and an editable multi-line
 * description field. The description is not held locally. The field reads
 * mViewModel.mNotServiceDesc.value on each composition and writes every edit straight back to it,
 * so the text lives in the view model, and any code reading that property sees the latest input.
 * All sizes come from ConvertUtils applied to R.dimen resources rather than from literal dp or sp
 * values.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * The only input is the screen's view model, and the only side effect is the assignment in the
 * text field's change callback.
 */
@Composable
fun state6(mViewModel: InsMaintenanceSchemeViewModel) {
    //已放弃维修任务
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536),
                    )
                )
            )
    ) {
        // top
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // 已放弃维修任务
        Box(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                )
                .fillMaxWidth()
                .background(
                    color = Color(0xFFFFE5E5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                )
                .heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_17).dp
                )
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // The banner Box's modifiers work in order: the first padding leaves a side margin
            // outside the pink fill, heightIn keeps the fill at least the dp_17 dimension tall,
            // and the last start padding insets this text inside the fill.
            Text(
                text = "已放弃维修任务",
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            )
        }

        // This uses the same dp_5 gap as the top spacer and separates the banner from the
        // description section.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // 放弃维修描述
        Column(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                ),
        ) {
            // The label is white because it sits directly on the dark gradient, while the field
            // text below is black on a light box.
            Text(
                text = "放弃维修描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // The box is held between the dp_1 and dp_60 dimensions, and the TextField is measured
            // within these limits, so a long description cannot make this section taller than the
            // dp_60 height.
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
                contentAlignment = Alignment.TopStart,

                ) {
                // The field is controlled: it shows whatever the view model holds, so without the
                // assignment in onValueChange, typed characters would never appear. With
                // singleLine set to false, Enter inserts line breaks, and the four transparent
                // indicator colors remove the underline in every state.
                TextField(
                    value = mViewModel.mNotServiceDesc.value,
                    onValueChange = {
                        mViewModel.mNotServiceDesc.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    ),
                    placeholder = {
                        Text(text = "请输入描述")
                    },
                    singleLine = false,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults
                        .textFieldColors(
                            backgroundColor = Color(0xFFFFFF),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent
                        )
                )
            }
        }
    }
}
