/*
 * Draws one screen as a single Column over a dark vertical gradient: a titled text box, a
 * five-column grid of after-service images, a parts row, three labelled value rows and a bottom
 * button. All shown values are read from InsMaintenanceSchemeViewModel: mFaultDescription,
 * mAfterServiceImages, mSelectParts, mLaborCost, mRepairDays and mTotalPrice. Every text field is
 * built with enabled = false, so the user can view them but not type into them, and their
 * onValueChange lambdas only write back into the same view model fields. navController is not used
 * here directly; it is handed to afterServiceImageItem for each grid cell.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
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
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@ExperimentalFoundationApi
@Composable
fun state26View(
    mViewModel: InsMaintenanceSchemeViewModel,
    navController: NavController
) {
    // Root container; the gradient runs from the lighter of the two blues at the top to the darker
    // one at the bottom, across the whole screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(color = 0xFF01496A),
                        Color(color = 0xFF012536)
                    )
                )
            )
    ) {
        // Every size in this file comes from ConvertUtils.value2dp or value2sp applied to a dimen
        // resource id, then wrapped with .dp or .sp. Changing one dimen resource therefore
        // rescales every place that uses it. Here dp_5 gives a square gap above the heading.
        Spacer(
            modifier = Modifier
                .size(
                    ConvertUtils.value2dp(R.dimen.dp_5).dp
                )
        )

        // Inset by dp_7 on both sides, the same horizontal padding used by the rows and the button
        // further down, so their left and right edges line up.
        Column(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
        ) {
            // Section heading; the same string is reused as the placeholder of the field below.
            Text(
                text = "维修方案",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(
                modifier = Modifier
                    .size(
                        ConvertUtils.value2dp(R.dimen.dp_5).dp
                    )
            )

            // heightIn lets the box shrink to dp_1 and caps it at dp_60, so however long the
            // displayed text gets, the field inside cannot grow past that height. The light
            // background and rounded corners are drawn here because the field's own background is
            // made transparent.
            Box(
                //修改TextField有默认高度
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(color = 0xFFF5F5F5),
                        shape = RoundedCornerShape(
                            ConvertUtils.value2dp(R.dimen.dp_1).dp
                        )
                    )
            ) {
                // Shows mFaultDescription.value in black on the box's light background; when that
                // value is empty, the grey placeholder is shown instead. The colors block makes
                // the field's background fully transparent and hides the underline in every state
                // (focused, unfocused, disabled and error), so only the Box background shows.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color(color = 0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            text = "维修方案",
                            color = Color(color = 0xFF9E9E9E),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(color = 0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        Spacer(
            modifier = Modifier
                .size(
                    ConvertUtils.value2dp(R.dimen.dp_5).dp
                )
        )

        Box {
            // Fixed(5) always lays out five equal columns across the available width, so n images
            // take ceil(n / 5) rows. For example, 7 images give two rows, and the second row holds
            // only two cells.
            LazyVerticalGrid(
                cells = GridCells.Fixed(
                    count = 5
                ),
                modifier = Modifier
            ) {
                // One cell per entry of mAfterServiceImages, drawing the image at its index; an
                // empty list draws no cells.
                items(mViewModel.mAfterServiceImages.size) {
                    // afterServiceImageItem is called with the view model and navController once
                    // for each cell, and the function it returns is invoked straight away with the
                    // cell index.
                    afterServiceImageItem(mViewModel, navController)(it)
                }
            }
        }

        // Header row for the parts section. It has a fixed dp_18 height; SpaceBetween pushes the
        // two texts to opposite ends, and CenterVertically centres them within that height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                )
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "所需更换配件",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "",
                color = Color(color = 0xFF409EFE),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // Unlike the header row, this row sets only a minimum height through heightIn, so it can
        // grow taller when the selected parts text wraps onto several lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_18).dp
                )
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请选择配件",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // Groups the selection text and the arrow image, so SpaceBetween treats them as one
            // block at the row's end.
            Row {
                // Displays mSelectParts.value. The dp_7 start padding keeps a gap between it and
                // the label even when the two texts meet.
                Text(
                    text = mViewModel.mSelectParts.value,
                    modifier = Modifier
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                        ),
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Arrow image, dp_7 square; its empty contentDescription gives accessibility
                // services no label for it.
                Image(
                    painter = painterResource(id = R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier
                        .size(
                            ConvertUtils.value2dp(R.dimen.dp_7).dp
                        )
                )
            }
        }

        // Three rows follow with the same shape: a fixed dp_20 height, a label on the left and a
        // disabled, end-aligned field filling the rest. Only the label text and the view model
        // field differ between them, so a layout change must be made in all three rows.
        Row(
            modifier = Modifier
                .height(
                    ConvertUtils.value2dp(R.dimen.dp_20).dp
                )
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "工时费用",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // fillMaxSize makes the Box take the width the Row has left after the label, plus the
            // full row height. TextAlign.End in the field then places the value against the right
            // edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Shows mLaborCost.value in white, aligned right; when the value is empty, the
                // grey placeholder shows instead.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = {
                        mViewModel.mLaborCost.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请输入",
                            color = Color(color = 0xFF9E9E9E),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(color = 0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )

            }

        }

        Row(
            modifier = Modifier
                .height(
                    ConvertUtils.value2dp(R.dimen.dp_20).dp
                )
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修周期（天）",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Same setup as the labour cost field, but bound to mRepairDays.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = {
                        mViewModel.mRepairDays.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请输入",
                            color = Color(color = 0xFF9E9E9E),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(color = 0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )

            }

        }

        Row(
            modifier = Modifier
                .height(
                    ConvertUtils.value2dp(R.dimen.dp_20).dp
                )
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修费用合计",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Same setup, bound to mTotalPrice. This screen only displays the total; it does
                // not compute it from the other fields.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = {
                        mViewModel.mTotalPrice.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请输入",
                            color = Color(color = 0xFF9E9E9E),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(color = 0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )

            }
        }

        Box(
            contentAlignment = Alignment.Center
        ) {
            // Modifier order matters here. height(dp_24) is applied first and padding after it, so
            // the padding eats into that height. The drawn button is therefore dp_24 minus twice
            // dp_3 tall, and it is inset by dp_7 on each side. A click calls State26EmptyAction
            // with no arguments, so none of this screen's values are passed to it.
            Button(
                onClick = {
                    State26EmptyAction()
                },
                modifier = Modifier
                    .height(
                        ConvertUtils.value2dp(R.dimen.dp_24).dp
                    )
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                    )
                ,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(color = 0xFF898989)
                )
            ) {
                // Button label, white on the grey background set by buttonColors above.
                Text(
                    text = "保存",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
        }
    }
}
