/*
 * Draws one state of the maintenance-scheme screen as a single vertical column over a gradient
 * background: a free-text fault description, a five-column grid of after-service image cells, a
 * parts-selection row, three numeric-keyboard fields for labor cost, repair days and total price,
 * and a grey button. Every editable field is controlled by the view model: it shows a value read
 * from mViewModel on each composition and writes each edit straight back, so the entered text is
 * held only in the view model. Sizes come from dimension resources turned into numbers by value2dp
 * and value2sp, then wrapped as dp or sp. The nav controller is only handed on to the image cells.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp

/**
 * The opt-in annotation is needed because LazyVerticalGrid and GridCells below are marked
 * experimental; under Kotlin's opt-in rules, any caller of state1 must opt in as well.
 */
@ExperimentalFoundationApi
@Composable
fun state1(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    // The root column fills the whole screen and paints a vertical gradient from the first listed
    // color at the top to the second at the bottom, so every row below is drawn over it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            )
    ) {
        // Modifier.size sets both width and height, but inside a Column only the height adds
        // vertical space above the heading.
        Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_5).dp))
        // The start and end padding of dp_7 is repeated on every later row, so all labels and
        // fields line up on the same left and right edges.
        Column (
            modifier = Modifier
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                )
        ) {
            // Heading for the repair-plan section, drawn in white over the dark gradient.
            Text(text = "维修方案", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
            Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_5).dp))
            // The box is at least dp_1 and at most dp_60 tall. The TextField inside decides the
            // actual height within those bounds, so the grey rounded background grows with a
            // longer description but stops growing at dp_60.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = value2dp(R.dimen.dp_1).dp,
                        max = value2dp(R.dimen.dp_60).dp
                    )
                    .background(Color(0xFFF5F5F5), RoundedCornerShape(value2dp(R.dimen.dp_1).dp))
            ) {
                // The field's own background and indicator lines are transparent so only the
                // surrounding rounded box shows. The keyboard type is Text, so the full soft
                // keyboard is offered for this free-text field.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    textStyle = TextStyle(Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    placeholder = {
                        Text(text = "请输入故障描述", color = Color.Black, fontSize = value2sp(R.dimen.sp_5).sp) //placeholder提示词
                    }
                )
            }
        }
        // Gap between the description block and the image grid.
        Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_5).dp))
        // The grid count is read as mAfterServiceImages.size, and afterServiceImageItem is called
        // here, not passed as a reference. Its return value is used as the per-index content,
        // which receives each index from 0 to size minus 1; with 7 images that gives one full row
        // of 5 and a second row of 2.
        Box(modifier = Modifier) {
            // Five fixed columns; the item count is read from mAfterServiceImages.size on each
            // composition, and each cell is built by afterServiceImageItem with the same view
            // model and nav controller.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5),
                modifier = Modifier,
                content = {
                    items(
                        count = mViewModel.mAfterServiceImages.size,
                        itemContent = afterServiceImageItem(mViewModel, navController),
                    )
                }
            )
        }
        // SpaceBetween pushes the first text to the start and the second to the end of this
        // fixed-height row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Section label for the parts that need replacing.
            Text(text = "所需更换配件", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
            Text(text = "", color = Color(0xFF409EFE), fontSize = value2sp(R.dimen.sp_5).sp)
        }

        // Only a minimum height is set here, so the row can grow taller if the selected-parts text
        // wraps onto more lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = value2dp(R.dimen.dp_18).dp,
                )
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label on the start side; the nested row holding the selection and the arrow is
            // pushed to the end by SpaceBetween.
            Text(text = "请选择配件", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
            // Grouping the selected-parts text and the arrow in one inner row makes SpaceBetween
            // treat them as a single child, so the arrow stays right after the text instead of
            // being spaced apart from it.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Shows mSelectParts.value as read on each composition. Nothing in this view
                // writes to it, so the shown selection changes only when it is set elsewhere.
                Text(
                    text = mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(start = value2dp(R.dimen.dp_7).dp),
                    color = Color.White,
                    fontSize = value2sp(R.dimen.sp_5).sp
                )
                // Arrow icon drawn at dp_7 square next to the selected parts.
                Image(
                    painter = painterResource(R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier.size(value2dp(R.dimen.dp_7).dp)
                )
            }
        }
        // The row has a fixed dp_20 height and no fillMaxWidth. In a Row, children without weight
        // are measured in order, so the label takes its width first and the Box's fillMaxSize then
        // takes the remaining width and the row's height.
        Row(
            modifier = Modifier
                .height(value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "工时费用", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
            Box(modifier = Modifier.fillMaxSize()) {
                // KeyboardType.Number only picks the soft keyboard layout. onValueChange stores
                // whatever string arrives with no filtering or parsing, so the view model gets raw
                // text, possibly empty, and any conversion to a number must happen there.
                // TextAlign.End right-aligns the entry against the row's end padding.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = { mViewModel.mLaborCost.value = it },
                    textStyle = TextStyle(
                        Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        textAlign = androidx.compose.ui.text.style.TextAlign.End
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    placeholder = {
                        Text(
                            text = "请输入0.00",
                            color = Color.White,
                            fontSize = value2sp(R.dimen.sp_5).sp
                        ) //placeholder提示词
                    }
                )
            }
        }
        Row(
            modifier = Modifier
                .height(value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label for the repair period, counted in days.
            Text(
                text = "维修周期（天）",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // Same controlled pattern as the labor-cost field, bound to mRepairDays. Edits are
                // stored as plain text without validation.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = { mViewModel.mRepairDays.value = it },
                    textStyle = TextStyle(
                        Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        textAlign = androidx.compose.ui.text.style.TextAlign.End
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    placeholder = {
                        Text(
                            text = "请输入0.00",
                            color = Color.White,
                            fontSize = value2sp(R.dimen.sp_5).sp
                        ) //placeholder提示词
                    }
                )
            }
        }
        Row(
            modifier = Modifier
                .height(value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修费用合计",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // Nothing here derives the total from the labor cost or the parts. The field shows
                // mTotalPrice.value and stores whatever the user types into it, so any computed
                // total has to be written into mTotalPrice elsewhere.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = { mViewModel.mTotalPrice.value = it },
                    textStyle = TextStyle(
                        Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        textAlign = androidx.compose.ui.text.style.TextAlign.End
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    placeholder = {
                        Text(
                            text = "请输入0.00",
                            color = Color.White,
                            fontSize = value2sp(R.dimen.sp_5).sp
                        ) //placeholder提示词
                    }
                )
            }
        }
        // The grey submit button does nothing in this state.
        Box(contentAlignment = Alignment.Center) {
            // Modifier order matters here: height is applied before padding, so the visible button
            // surface is dp_24 minus the top and bottom dp_3, i.e. dp_24 − 2 × dp_3 tall. It is
            // also inset by dp_7 on each side of the full width.
            Button(
                onClick = { NoOpAction() },
                modifier = Modifier
                    .height(value2dp(R.dimen.dp_24).dp)
                    .fillMaxWidth()
                    .padding(
                        start = value2dp(R.dimen.dp_7).dp,
                        end = value2dp(R.dimen.dp_7).dp,
                        top = value2dp(R.dimen.dp_3).dp,
                        bottom = value2dp(R.dimen.dp_3).dp,
                    ),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF898989))
            ) {
                // Black label over the grey button background, prompting the user to choose the
                // items to authorize.
                Text(text = "请选择所需要授权项目", color = Color.Black, fontSize = value2sp(R.dimen.sp_5).sp)
            }
        }
    }
}
