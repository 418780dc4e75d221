/*
 * Builds a Compose form for a repair scheme: a fault description, a five-column grid of
 * after-service images, the selected parts, labor cost, repair days and a total, then a submit
 * button. Each input is a controlled TextField whose text is held in
 * InsMaintenanceSchemeViewModel, and every keystroke writes the new string back to the view model
 * so the next composition shows it. The navController is used only by the image grid items. Every
 * size comes from a dimen resource passed through ConvertUtils.value2dp and wrapped in Dp, and
 * every font size goes through value2sp. The submit click calls EmptyClickAction with no
 * arguments, so this view hands none of the entered values to it.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * The opt-in is needed because the body uses LazyVerticalGrid with GridCells, which is marked as
 * experimental foundation API. Any caller of state24View must opt in as well. Reading the view
 * model's .value fields during composition ties each field's display to the view model's current
 * strings.
 */
@ExperimentalFoundationApi
@Composable
fun state24View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    /**
     * 提交维修方案
     */
    Column(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            )
    ) {
        // Modifier.size sets both width and height, but inside a Column only the height shows, as
        // a vertical gap above the title.
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
        // The start and end padding of dp_7 here matches the padding used by the rows below, so
        // the labels line up on the same left edge. The image grid is the one block that is not
        // inset.
        Column(
            Modifier.padding(
                start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
            )
        ) {
            Text(
                text = "维修方案",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
            // heightIn lets the description box grow with wrapped text, from dp_1 up to a cap of
            // dp_60. Past the cap, the TextField has to scroll its content instead of pushing the
            // rows below further down.
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()),
                        max = Dp(ConvertUtils.value2dp(R.dimen.dp_60).toFloat())
                    )
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                    )
            ) {
                // The field shows only mFaultDescription. If onValueChange did not assign
                // newString back, typed characters would be dropped on the next recomposition. An
                // empty string shows the grey placeholder instead.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            text = "填写故障描述",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFFAAA6AA)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    onValueChange = { newString ->
                        mViewModel.mFaultDescription.value = newString
                    })
            }
        }
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
        // The grid is not padded, so the five cells share the full screen width.
        Box {
            // GridCells.Fixed(5) splits the width into five equal columns whatever the screen
            // size. For example, seven images give one full row of five and a second row of two.
            LazyVerticalGrid(cells = GridCells.Fixed(5), modifier = Modifier) {
                // items(size) calls the lambda once per index from 0 to size-1, so an empty
                // mAfterServiceImages renders no cells. The count is read when the grid composes.
                items(mViewModel.mAfterServiceImages.size) {
                    // afterServiceImageItem returns a function of the index, which is invoked at
                    // once with the current position, so each cell receives the view model, the
                    // navController and its own index.
                    afterServiceImageItem(mViewModel, navController)(it)
                }
            }
        }
        // The row height is fixed at dp_18. SpaceBetween keeps the label at the start and the
        // second Text at the end.
        Row(
            Modifier
                .fillMaxWidth()
                .height(Dp(ConvertUtils.value2dp(R.dimen.dp_18).toFloat()))
                .padding(
                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "所需更换配件",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color.White
            )
            // With empty text this Text takes no width, but it keeps the blue style at the end of
            // the row.
            Text(
                text = "",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color(0xFF409EFE)
            )
        }
        /**
         * 选择配件
         */
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = Dp(ConvertUtils.value2dp(R.dimen.dp_18).toFloat()))
                .padding(
                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // heightIn here sets only a minimum, so unlike the fixed-height rows this row can grow
            // if the selection text wraps.
            Text(
                text = "请选择配件",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color.White
            )
            Row {
                // Shows whatever string mSelectParts currently holds, without formatting. The
                // start padding keeps it clear of the label when both are long.
                Text(
                    text = mViewModel.mSelectParts.value,
                    Modifier.padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color.White
                )
                // The arrow icon uses the same dp_7 size as the side padding. An empty
                // contentDescription gives accessibility services no text for it.
                Image(
                    painter = painterResource(id = R.drawable.report_fault_right),
                    modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
                    contentDescription = ""
                )
            }
        }
        // Each value row has a fixed dp_20 height. The label is measured first, and the Box after
        // it takes the rest of the width.
        Row(
            Modifier
                .height(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()))
                .padding(
                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "工时费用",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color.White
            )
            // fillMaxSize inside the Row fills the width left after the label and the row's fixed
            // height. Together with TextAlign.End, this right-aligns the typed value against the
            // padded edge.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // KeyboardType.Number only changes which soft keyboard is shown, and pasted or
                // other text still reaches onValueChange. mLaborCost is stored as the raw string,
                // with no parsing or range check in this view.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请输入……",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0x66FFFFFF)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = { newString ->
                        mViewModel.mLaborCost.value = newString
                    })
            }
        }
        Row(
            Modifier
                .height(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()))
                .padding(
                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修周期（天）",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color.White
            )
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Like the labor cost field, mRepairDays is kept as a string exactly as typed, so
                // an empty or zero value is stored unchanged.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请输入……",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0x66FFFFFF)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = { newString ->
                        mViewModel.mRepairDays.value = newString
                    })
            }
        }
        Row(
            Modifier
                .height(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()))
                .padding(
                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修费用合计",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color.White
            )
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // The total is typed in and stored as is. Nothing in this view derives it from the
                // labor cost or the parts, so the three values can disagree.
                TextField(
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    value = mViewModel.mTotalPrice.value,
                    placeholder = {
                        Text(
                            text = "请输入……",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0x66FFFFFF)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = { newString ->
                        mViewModel.mTotalPrice.value = newString
                    })
            }
        }
        // Centre alignment applies to the Box's single child. Because the button fills the width,
        // the dp_7 padding is what insets it from the sides.
        Box(contentAlignment = Alignment.Center) {
            // The padding comes after height in the modifier chain, so the visible button is the
            // dp_24 height minus twice dp_3. The top and bottom padding act as margins rather than
            // adding height.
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
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF898989)
                ),
                content = {
                    Text(
                        text = "提交",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                },
                onClick = { EmptyClickAction() })
        }
    }
}
