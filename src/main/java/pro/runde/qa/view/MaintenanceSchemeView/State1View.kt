/*
 * Draws one screen of a maintenance-scheme form as a single Compose column over a vertical
 * gradient, top to bottom: a four-step progress header, a fault description field, a five-column
 * image grid, a parts row, three numeric rows (labor cost, repair days, total) and a submit
 * button. Every input reads and writes a holder on mViewModel, so the view model owns all form
 * state and the composable only mirrors it. The navController is passed to each grid item, and the
 * submit button hands control to State1ViewAction10. Nothing here validates, parses or computes
 * values; they stay strings exactly as entered.
 */
package pro.runde.qa.view.MaintenanceSchemeView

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * The opt-in annotation is needed because LazyVerticalGrid with the cells parameter belongs to the
 * experimental foundation API. Callers must either carry the same annotation or opt in themselves.
 */
@ExperimentalFoundationApi
@Composable
fun state1(
    mViewModel: MaintenanceSchemeViewModel,
    navController: NavController
) {
    // The root column fills the whole screen and paints the gradient behind everything, from the
    // lighter blue at the top to the darker one at the bottom. Children stack from the top without
    // spreading, so any unused height stays at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf<Color>(Color(0xff01496a),
                        Color(
                            0xff012536
                        )
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The progress bar alternates icon, line, icon, line, icon, line, icon. With SpaceBetween
        // and no free space left after the weighted lines, the four icons sit at fixed spacing and
        // the lines stretch between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dp(value = ConvertUtils.value2dp(R.dimen.dp_18).toFloat()))
                .padding(
                    start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Step one is drawn with the blue icon, which marks it as reached. Every sizing value
            // in this screen wraps the number ConvertUtils returns for a dimen resource in Dp, so
            // that number is used directly as a dp count.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(size = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
            )

            // Each weighted connector takes an equal share of the width left after the four icons.
            // For example, three lines share whatever remains after 4 icon widths and the row
            // padding. This first line uses the same accent blue as the later links and the parts
            // label, showing progress up to step two.
            Spacer(modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(color = Color(0xff409efe)))

            // Step two uses the blue-and-white icon, which shows it as the current step and sets
            // it apart from the finished first step.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                contentDescription = "",
                modifier = Modifier.size(size = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
            )

            // Lines after the current step are grey to match the grey icons of steps not yet
            // reached.
            Spacer(modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(color = Color(0xff909399)))

            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier.size(size = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
            )

            // This is the same grey connector as the previous one. All three lines must keep
            // weight 1f, or the icons will no longer be spaced evenly.
            Spacer(modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(color = Color(0xff909399)))

            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier.size(size = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
            )
        }

        // The labels row uses the same horizontal padding and SpaceBetween as the icon row, so the
        // four labels spread across the same width. They line up with the icons only roughly,
        // because labels of different widths are spaced by their edges, not their centres.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The first of the four step labels reads "repair plan". The rest, in order, are
            // property confirmation, repair and property review. Their order must match the icon
            // order above.
            Text(
                text = "维修方案",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Text(
                text = "物业确认",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Text(
                text = "维修",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Text(
                text = "物业审核",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // A square spacer adds vertical space only; inside a Column its width has no visible
        // effect.
        Spacer(modifier = Modifier.size(size = Dp(value = ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))

        // The fault section gets its own padded column so the label and the text box share one
        // left edge.
        Column(
            modifier = Modifier.padding(
                start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label reads "fault problem description".
            Text(
                text = "故障问题描述",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(modifier = Modifier.size(size = Dp(value = ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))

            // The light rounded box is the visible field background. Its height grows with the
            // text but is held between dp_1 and dp_60, so long descriptions scroll inside the
            // field instead of pushing the rest of the screen down.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()),
                        max = Dp(ConvertUtils.value2dp(R.dimen.dp_60).toFloat()))
                    .background(
                        color = Color(0xfff5f5f5),
                        shape = RoundedCornerShape(size = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // A controlled field: what is shown is always mFaultDescription's current value,
                // and onValueChange must write back, or typed characters would vanish on the next
                // recomposition. The TextField background has alpha 0 and all indicator colours
                // are transparent, so the box's colour and corners show through with no underline.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            text = "请输入您的故障问题",
                            color = Color(0xffaaaaaa)
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        // Vertical gap between the description box and the image grid.
        Spacer(modifier = Modifier.size(size = Dp(value = ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))

        Box(
            modifier = Modifier
        ) {
            // Five fixed columns split the width equally. For example, seven images lay out as one
            // row of five and a second row of two. Each item builds a new State1ImageItem holding
            // the view model and navController, then invokes it with the index.
            LazyVerticalGrid(
                cells = GridCells.Fixed(count = 5),
                modifier = Modifier
            ) {
                // The grid renders one State1ImageItem per entry of mAfterServiceImages, and each item
                // gets only its index, so the item must read its data back from the view model by
                // that index. Reading size here means the grid recomposes only when this list is
                // observable and its size changes.
                items(mViewModel.mAfterServiceImages.size) { index: Int ->
                    with(State1ImageItem(
                        mViewModel,
                        navController
                    )) { invoke(index) }
                }
            }
        }

        // A fixed-height header row for the parts section. SpaceBetween pushes the title to the
        // left edge and the second text to the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dp(value = ConvertUtils.value2dp(R.dimen.dp_18).toFloat()))
                .padding(
                    start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title reads "parts that need replacing".
            Text(
                text = "所需更换配件",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Text(
                text = "",
                color = Color(0xff409efe),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // heightIn sets only a minimum here, so the row can grow taller if the selected-parts text
        // wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = Dp(ConvertUtils.value2dp(R.dimen.dp_18).toFloat()))
                .padding(
                    start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The prompt reads "please select parts".
            Text(
                text = "请选择配件",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // The inner row keeps the selected value and the arrow icon together at the right end
            // of the outer SpaceBetween row.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Shows mSelectParts as it is. The start padding keeps it apart from the prompt
                // when the text is long.
                Text(
                    text = mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(
                        start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                    ),
                    color = Color(0xffffffff),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                // A right-pointing arrow icon, drawn at the same dp_7 size as the progress icons.
                Image(
                    painter = painterResource(id = R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier.size(size = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
                )
            }
        }

        // Each numeric row is a fixed dp_20 tall: a label on the left, then an input that fills
        // the rest.
        Row(
            modifier = Modifier
                .padding(
                    start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                )
                .height(Dp(value = ConvertUtils.value2dp(R.dimen.dp_20).toFloat())),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label reads "labor cost".
            Text(
                text = "工时费用",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // fillMaxSize gives the field all the width left after the label. With TextAlign.End,
            // the number therefore sits against the row's right padding, not next to the label.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // KeyboardType.Number only picks the on-screen keyboard layout. The lambda stores
                // every incoming string in mLaborCost without parsing. The placeholder "0" is
                // shown only while the value is empty; it is never written to the view model.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = {
                        mViewModel.mLaborCost.value = it
                    },
                    textStyle = TextStyle(
                        Color(0xffffffff),
                        ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "0",
                            color = Color(0xffffffff)
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        // This row has the same layout as the labor cost row, bound to mRepairDays instead.
        Row(
            modifier = Modifier
                .padding(
                    start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                )
                .height(Dp(value = ConvertUtils.value2dp(R.dimen.dp_20).toFloat())),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label reads "repair period (days)".
            Text(
                text = "维修周期（天）",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // This field behaves like the labor cost field but reads and writes mRepairDays.
                // Any digits typed are stored as a string, and converting them to a day count is
                // left to whatever reads the holder.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = {
                        mViewModel.mRepairDays.value = it
                    },
                    textStyle = TextStyle(
                        Color(0xffffffff),
                        ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "0",
                            color = Color(0xffffffff)
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        // The last numeric row, with the same layout, bound to mTotalPrice.
        Row(
            modifier = Modifier
                .padding(
                    start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                )
                .height(Dp(value = ConvertUtils.value2dp(R.dimen.dp_20).toFloat())),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label reads "total repair cost".
            Text(
                text = "维修费用合计",
                color = Color(0xffffffff),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The total can be edited directly and is stored as typed. This code does not
                // derive it from the labor cost or the parts.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = {
                        mViewModel.mTotalPrice.value = it
                    },
                    textStyle = TextStyle(
                        Color(0xffffffff),
                        ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "0",
                            color = Color(0xffffffff)
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        // The box centres the submit button horizontally and vertically.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // The click calls State1ViewAction10 with no arguments, so nothing from this
            // composable is passed to it. Padding comes after height in the chain, so the grey
            // button surface is inset inside the dp_24 slot. Its visible height is dp_24 minus
            // twice dp_3, and its width is the full width minus twice dp_7. The label reads
            // "submit".
            Button(
                onClick = {
                    State1ViewAction10()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dp(value = ConvertUtils.value2dp(R.dimen.dp_24).toFloat()))
                    .padding(
                        start = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                        top = Dp(value = ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                        end = Dp(value = ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                        bottom = Dp(value = ConvertUtils.value2dp(R.dimen.dp_3).toFloat())
                    ),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xff898989)),
                content = {
                    Text(
                        text = "提交",
                        color = Color(0xffffffff),
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
}
