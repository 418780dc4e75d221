/*
 * Renders a scrollable, display-only summary of a repair request and offers two actions on it:
 * veto or submit. Every value shown is read from the RepairConfirmDetailsViewModel passed in: the
 * fault description, after-service photo URLs, selected parts, labor cost, repair days and total
 * price. The text fields are disabled, so the screen never edits these values itself. A four-step
 * progress header appears only when GlobalValue.auditType is 1. Tapping a photo stores its URL in
 * GlobalValue.imgUrl and then navigates to the big-photo route, and the two buttons hand control
 * back to the view model by raising mRejectedRepairWindows or calling state0SubmitFormInfo.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Keeps no screen data of its own; everything shown is read from mViewModel or GlobalValue during
 * composition, so a recomposition redraws from their current values. ExperimentalFoundationApi is
 * an opt-in marker, so annotating this function means callers must opt in as well.
 */
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState1(
    mNavController: NavController,
    mViewModel: RepairConfirmDetailsViewModel,
) {

    // The whole page scrolls as one column and its rows are stacked in source order without a lazy
    // list, so every photo tile is composed at once, however many URLs there are.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only audit type 1 gets the step header; for any other value the page starts directly
        // with the spacer below it. The header is two rows: the icons joined by lines, then the
        // step labels.
        if (GlobalValue.auditType == 1){
            // Fixed-height SpaceBetween row; the three connector spacers each take weight 1, so
            // they split equally whatever width is left after the four dp_7 icons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // Icon colors encode the step state: the first step uses the blue drawable, the
                // second the blue-white one and the last two the gray one. The connector after the
                // first icon is blue while the other two are gray.
                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )


                // Each connector is a weighted Spacer only 1 dp tall with a background color,
                // which draws as a horizontal line between two icons.
                Spacer(modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xff409efe)))

                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )

                Spacer(modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xff909399)))

                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )


                Spacer(modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xff909399)))

                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )


            }

            // Labels use a SpaceBetween row with the same side padding as the icon row, so the
            // first and last labels line up with the first and last icons; the middle two are
            // spaced by the label widths, so they only roughly sit under their icons.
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
                // All four labels share the same gray, whatever the icon colors above them.
                Text(
                    text = "维修方案",
                    color = Color(0xff909399),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                Text(
                    text = "待确认",
                    color = Color(0xff909399),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                Text(
                    text = "待维修",
                    color = Color(0xff909399),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                Text(
                    text = "物业审核",
                    color = Color(0xff909399),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

            }
        }

        Spacer(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        //故障问题描述
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = "故障问题描述",
                color = Color(0xff606266),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )

            // The rounded grey Box supplies the description's background; heightIn lets it grow
            // with the text from the dp_1 minimum up to the dp_60 cap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xfff5f5f5),
                        shape = RoundedCornerShape(size = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Disabled field used as a display: with enabled false the user cannot focus it or
                // type, so its text changes only when mFaultDescription changes. backgroundColor
                // Color(0xffffff) is an ARGB int with zero alpha, so the field itself is
                // transparent and the f5f5f5 Box shows through. The transparent indicator colors
                // remove the underline in every state.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    ),
                    placeholder = {
                        Text(
                            text = "",
                            color = Color(0xffd6d6d7),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                    ),
                    singleLine = false,
                    maxLines = Int.MAX_VALUE,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )
            }

        }

        Spacer(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        // Photos go at most five per row once there are six or more. For example, 8 URLs take the
        // else branch, where indices 0..4 fill the first row and 5..7 the second, while 5 URLs
        // stay in this single row. Each tile is 60 dp plus a 7 dp gap, so five tiles need 335 dp
        // of width. The second row takes every remaining URL, so 12 URLs put 7 tiles there.
        if (mViewModel.mAfterServiceImages.size < 6) {
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Here i is the URL itself, and each click lambda captures its own i.
                for (i in mViewModel.mAfterServiceImages) {
                    // Coil's rememberAsyncImagePainter loads the URL asynchronously, so the tile
                    // can be blank until the image arrives.
                    Image(
                        painter = rememberAsyncImagePainter(i),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // The URL is written to the shared GlobalValue.imgUrl before
                                // navigating because the route carries only the fixed segment url,
                                // not the address. Each tap overwrites the value left by the
                                // previous one.
                                GlobalValue.imgUrl = i
                                mNavController.navigate(
                                    NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/" + "url"
                                )
                            }
                    )

                    Spacer(
                        modifier = Modifier.width(7.dp)
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 0..4 is inclusive, which gives five tiles; the size check above guarantees at
                // least six entries, so indices 0 to 4 exist.
                for (i in 0..4) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // In this branch i is an index, and the list is read again when
                                // the tile is tapped rather than when it was composed.
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                                mNavController.navigate(
                                    NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/" + "url"
                                )
                            }
                    )

                    Spacer(
                        modifier = Modifier.width(7.dp)
                    )
                }

            }


            // Vertical gap between the two photo rows; the single-row branch has no such gap.
            Spacer(
                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )

            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // until excludes size, so this covers index 5 through the last entry; with exactly
                // six URLs it draws a single tile.
                for (i in 5 until mViewModel.mAfterServiceImages.size) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                                mNavController.navigate(
                                    NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/" + "url"
                                )
                            }
                    )

                    Spacer(
                        modifier = Modifier.width(7.dp)
                    )
                }
            }


        }


        //所需更换配件
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {

            Text(
                text = "所需更换配件",
                color = Color(0xff000000),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Text(
                text = "",
                color = Color(0xff409efe),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

        }

        //所使用配件
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {

            Text(
                text = "所使用配件",
                color = Color(0xff000000),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {


                // mSelectParts holds a bracketed, quoted list string, and stripping [, ] and
                // double quotes turns ["filter","pump"] into filter,pump. These characters are
                // removed wherever they occur, including inside a part name.
                Text(
                    text = mViewModel.mSelectParts.value.replace("[",  "").replace("]",  "")
                        .replace("\"",  ""),
                    color = Color(0xff000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

            }

        }


        //工时费用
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

            Text(
                text = "工时费用",
                color = Color(0xff000000),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // The Box fills what remains of the dp_20 row after the label. TextAlign.End in both
            // the text style and the placeholder pushes the value to the right edge.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Same display-only pattern as the description field: disabled, transparent
                // background, no indicator line, and bound to mLaborCost. The Number keyboard
                // option is never shown, because a disabled field cannot take focus.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = {
                        mViewModel.mLaborCost.value = it
                    },
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "",
                            color = Color(0xffd6d6d7),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.End,
                        )
                    },
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                    singleLine = false,
                    maxLines = Int.MAX_VALUE,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )
            }

        }


        //维修周期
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

            Text(
                text = "维修周期（天）",
                color = Color(0xff000000),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The repair-day value from mRepairDays is shown right-aligned in the same way as
                // the labor cost.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = {
                        mViewModel.mRepairDays.value = it
                    },
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "",
                            color = Color(0xffd6d6d7),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.End,
                        )
                    },
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                    singleLine = false,
                    maxLines = Int.MAX_VALUE,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )
            }

        }


        //维修费用合计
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

            Text(
                text = "维修费用合计",
                color = Color(0xff000000),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // mTotalPrice is shown as stored. Nothing here adds up labor cost and parts, so
                // the total comes from the view model as it is.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = {
                        mViewModel.mTotalPrice.value = it
                    },
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "",
                            color = Color(0xffd6d6d7),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.End,
                        )
                    },
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                    singleLine = false,
                    maxLines = Int.MAX_VALUE,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )
            }

        }


        //表格内 按钮
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights 0.5, 1, 0.2, 1 and 0.5 sum to 3.2, so each button takes 1/3.2, about 31% of
            // the row width. The outer margins take about 16% each and the gap between the buttons
            // about 6%.
            Spacer(modifier = Modifier.weight(0.5f))
            // Veto only raises mRejectedRepairWindows, and no request is sent from this click.
            // This function never sets the flag back to false.
            Button(
                onClick = {
                    mViewModel.mRejectedRepairWindows.value = true
                },
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                    .weight(1f),
                border = BorderStroke(1.dp, Color(0xFFFF0000)),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xffffffff))
            ) {

                // softWrap false and maxLines 1 keep the label on one line inside the narrow
                // weighted button, and the smaller sp_4_5 size helps it fit.
                Text(
                    text = "否决维修",
                    color = Color(0xffff0000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_4_5).sp,
                    softWrap = false,
                    maxLines = 1,
                )


            }

            Spacer(modifier = Modifier.weight(0.2f))

            // Submit hands all the work to the view model's state0SubmitFormInfo and passes no
            // arguments, so whatever is submitted comes from the view model's own fields.
            Button(
                onClick = {
                    mViewModel.state0SubmitFormInfo()
                },
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                    .weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xff409efe))
            ) {

                Text(
                    text = "提交",
                    color = Color(0xffffffff),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_4_5).sp,
                    softWrap = false,
                    maxLines = 1,
                )
            }

            Spacer(modifier = Modifier.weight(0.5f))
        }

    }

}
