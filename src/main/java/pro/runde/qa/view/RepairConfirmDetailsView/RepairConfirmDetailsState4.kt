/*
 * Lays out an editable review form for a repair, reading every value from
 * RepairConfirmDetailsViewModel and writing each keystroke straight back into its state holders.
 * From top to bottom it shows an optional four-step progress header, the repair description,
 * after-repair photos, signature photos, the fault description with scheme photos, a parts row,
 * labor cost, repair days and total cost fields, and a property signature slot above two buttons.
 * Tapping a photo thumbnail stores its address in the shared GlobalValue.imgUrl and then navigates
 * to the large-photo route. The red button only raises mRejectedRepairWindows, while the blue one
 * calls uploadImage().
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.insets.navigationBarsPadding
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.ServiceTaskConfirmedDetailsView.selectPhotoUri

/**
 * Takes the NavController used for the large-photo route and the view model whose state backs each
 * field. The ExperimentalFoundationApi marker passes its opt-in requirement on to every caller of
 * this function. Apart from the scroll state and the remembered image painters, nothing is kept
 * locally, so what is shown comes from the view model and GlobalValue on each composition.
 */
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState4(
    mNavController: NavController,
    mViewModel: RepairConfirmDetailsViewModel
) {
    // fillMaxSize comes before verticalScroll, so the viewport fills the available space while the
    // content inside may be taller and scroll. navigationBarsPadding on start, end and bottom
    // keeps the action buttons at the end of the form clear of the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        // The progress header is drawn only when GlobalValue.auditType equals 1; for any other
        // value the form begins at the dp_5 spacer below.
        if (GlobalValue.auditType == 1) {
            // Four step markers joined by three 1 dp blue lines. All three lines carry weight 1f,
            // so once the four dp_7 icons are measured the leftover width is split evenly; for
            // example, 300 px left over gives each connector 100 px. The first three markers use
            // the filled blue drawable and the last uses the blue_white one.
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
                Image(
                    painter = painterResource(R.drawable.maintenance_scheme_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(Color(0xff409efe))
                )
                Image(
                    painter = painterResource(R.drawable.maintenance_scheme_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(Color(0xff409efe))
                )
                Image(
                    painter = painterResource(R.drawable.maintenance_scheme_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(Color(0xff409efe))
                )
                Image(
                    painter = painterResource(R.drawable.maintenance_scheme_blue_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
            }
            // The labels read repair plan, awaiting confirmation, awaiting repair and property
            // audit. SpaceBetween pins the first and last labels to the padded edges and spreads
            // the middle two between them, using the same dp_7 side padding as the marker row.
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
        // Every size on this screen goes through ConvertUtils.value2dp or value2sp on a dimension
        // resource before becoming dp or sp. Changing one of those dimen resources therefore
        // resizes every gap and text that uses it, here and in the other state screens.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
        ) {
            Text(
                text = "1.维修说明",
                color = Color(0xff606266),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The repair description box has a fixed dp_60 height and a light grey rounded
            // background. Unlike the fault description box further down, which uses heightIn, it
            // does not take its height from its content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        Color(0xfff5f5f5),
                        RoundedCornerShape(
                            ConvertUtils.value2dp(R.dimen.dp_1).dp
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Two-way binding: the field shows mRepairDesc.value, and each edit replaces that
                // value with the full new text, which then recomposes the field. All four
                // indicator colors are transparent to hide the underline. backgroundColor is
                // Color(0xFFFFFF), an Int with a zero alpha byte, so the field itself is fully
                // transparent and the grey Box shows through.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = {
                            mViewModel.mRepairDesc.value = it
                    },
                    placeholder = {},
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    )
                )
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(
            modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "2.维修后拍照",
                color = Color(0xff606266),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // The layout of the after-repair photos depends on how many there are. With up to five,
        // this branch puts them all on one row; with 3 photos it draws indices 0 to 2. With
        // exactly 6 or more, the else branch runs instead, putting 5 on the first row and the rest
        // on the second.
        if (mViewModel.mAfterServiceImages.size < 6) {
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each thumbnail is a 60 dp square that Coil loads asynchronously from the list
                // entry, followed by a 7 dp gap. A full row of five therefore needs 5 × 67 = 335
                // dp of width before the side padding.
                mViewModel.mAfterServiceImages.forEach { item ->
                    Image(
                        painter = rememberAsyncImagePainter(item),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // The route carries only the literal segment "/url", not the image
                                // address. The address goes into the single shared slot
                                // GlobalValue.imgUrl, which is written before navigate is called,
                                // and each tap overwrites whatever an earlier tap stored there.
                                GlobalValue.imgUrl = item
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            // The first five photos go on one row, the rest on a second row
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // take(5) keeps a prefix of the list, so each item.index is also that photo's
                // index in the full list, and mAfterServiceImages[item.index] is the same entry as
                // item.value. With 8 photos, this row shows indices 0 to 4.
                mViewModel.mAfterServiceImages.take(5).withIndex().forEach { item ->
                    Image(
                        painter = rememberAsyncImagePainter(item.value),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[item.index]
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            // The gap between the two photo rows is dp_5, the same gap used between sections.
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The second row holds every entry from index 5 to the end, with no upper limit.
                // With 8 photos it draws indices 5, 6 and 7; with 12 it draws seven thumbnails on
                // this one row.
                for (index in 5 until mViewModel.mAfterServiceImages.size) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[index]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // index is a fresh val on each pass of the loop, so each click
                                // lambda keeps its own position in the list rather than the final
                                // loop value.
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(
            modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "3.维修签字",
                color = Color(0xff606266),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Under the repair signature heading, this row shows the entries of mSignServiceImages
            // on a single row with no five-per-row split, whatever their count. Each tap uses the
            // same imgUrl-then-navigate handoff as the other thumbnails.
            mViewModel.mSignServiceImages.forEach { item ->
                Image(
                    painter = rememberAsyncImagePainter(item),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            GlobalValue.imgUrl = item
                            mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                )
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        // A larger dp_20 gap separates the repair result sections above from the fault and cost
        // details below.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))
        Column(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
        ) {
            Text(
                text = "故障问题描述",
                color = Color(0xff606266),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // Unlike the repair description box, this one uses heightIn, so its height follows the
            // field's own height, kept between dp_1 and dp_60.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        Color(0xfff5f5f5),
                        RoundedCornerShape(
                            ConvertUtils.value2dp(R.dimen.dp_1).dp
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Same binding pattern as the repair description, here on mFaultDescription: the
                // field stays editable, and each change is written back to the view model as the
                // full text.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                            mViewModel.mFaultDescription.value = it
                    },
                    placeholder = {},
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    )
                )
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
        // The scheme photos in mRepairSchemeImg use the same split as the after-repair photos:
        // fewer than 6 go on one row, and 6 or more go onto two rows, with five on the first.
        if (mViewModel.mRepairSchemeImg.size < 6) {
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                mViewModel.mRepairSchemeImg.forEach { item ->
                    Image(
                        painter = rememberAsyncImagePainter(item),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = item
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            // The first five photos go on one row, the rest on a second row
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // As before, the indices from withIndex over the five-item prefix match the full
                // list, so mRepairSchemeImg[item.index] returns the photo that was drawn.
                mViewModel.mRepairSchemeImg.take(5).withIndex().forEach { item ->
                    Image(
                        painter = rememberAsyncImagePainter(item.value),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[item.index]
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The second row draws index 5 onward; with 9 scheme photos it shows indices 5, 6,
                // 7 and 8.
                for (index in 5 until mViewModel.mRepairSchemeImg.size) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg[index]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[index]
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
        // Heading row for the replacement parts section, with the fixed dp_18 height used by the
        // header rows.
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
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "",
                color = Color(0xff409efe),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // heightIn with only a minimum of dp_18 lets this row grow if the selected parts text
        // wraps onto more lines. The right side pairs the mSelectParts text with an arrow icon,
        // and the text shows exactly what the view model stores.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
                .clickable { },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请选择配件",
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = mViewModel.mSelectParts.value,
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
                Image(
                    painter = painterResource(R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
            }
        }
        // Fixed dp_20-high row. The Row measures the label first, then the Box with fillMaxSize
        // takes the remaining width, so the right-aligned field sits against the row's end.
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "工时费用",
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // KeyboardType.Number only asks the soft keyboard for digits. onValueChange stores
                // the text unchanged, so mLaborCost holds the raw string as typed. TextAlign.End
                // keeps the number flush with the right edge.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = {
                            mViewModel.mLaborCost.value = it
                    },
                    placeholder = {},
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                    textStyle = TextStyle(
                        color = Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    )
                )
            }
        }
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修周期（天）",
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Repair period in days, bound to mRepairDays the same way as the labor cost and
                // kept as typed text.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = {
                            mViewModel.mRepairDays.value = it
                    },
                    placeholder = {},
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                    textStyle = TextStyle(
                        color = Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    )
                )
            }
        }
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修费用合计",
                color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The total repair cost is its own typed field bound to mTotalPrice; this screen
                // stores what is entered and does not compute it from the labor cost or parts.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = {
                            mViewModel.mTotalPrice.value = it
                    },
                    placeholder = {},
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                    textStyle = TextStyle(
                        color = Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    )
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
        ) {
            // Property signature heading, with dp_7 above and dp_5 below on top of the dp_5 spacer
            // that follows.
            Text(
                text = "物业签字",
                modifier = Modifier.padding(
                    start = 0f.dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = 0f.dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                ),
                color = Color(0xff898989),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            )
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // Dashed outline for the empty signature slot: a 2 px line drawn as 10 px dashes with
            // 10 px gaps, starting at phase 0. These are pixel values in the draw scope, so on
            // denser screens the dashes look finer.
            val stroke = Stroke(
                width = 2f, pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(10f, 10f), 0f
                )
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The signature image is shown once signNameUri.value is non-null; otherwise the
                // dashed add-signature box is shown in its place.
                if (mViewModel.signNameUri.value != null) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.signNameUri.value),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .border(
                                ConvertUtils.value2dp(R.dimen.dp_0_1).dp,
                                Color.Black,
                                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                            )
                            .clickable {
                                // Tapping the captured signature writes its address into
                                // selectPhotoUri, a holder imported from
                                // ServiceTaskConfirmedDetailsView, rather than navigating as the
                                // photo thumbnails do.
                                selectPhotoUri.value = mViewModel.signNameUri.value
                            }
                    )
                    Spacer(modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                } else {
                    // Empty slot: a dp_20 square whose click runs
                    // StartSignNameServiceTaskConfirmed. The Canvas fills the whole box with the
                    // dashed outline, and the centred add_sign text, read through
                    // MyApplication.mAppContext, is drawn on top of it.
                    Box(
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .clickable(onClick = StartSignNameServiceTaskConfirmed),
                        contentAlignment = Alignment.Center
                    ) {
                        Canvas(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // drawRoundRect with no size covers the whole Canvas, and with no
                            // cornerRadius the corners stay square.
                            drawRoundRect(
                                color = Color(0xff909399),
                                style = stroke
                            )
                        }
                        Text(
                            text = MyApplication.mAppContext.getString(R.string.add_sign),
                            fontSize = ConvertUtils.value2dp(R.dimen.dp_4).sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weights 0.5, 1, 0.2, 1 and 0.5 add up to 3.2, so each button takes 1/3.2 ≈
                // 31% of the row, each side margin about 16%, and the gap between the buttons
                // about 6%.
                Spacer(modifier = Modifier.weight(0.5f))
                // Reject only sets mRejectedRepairWindows to true; the button itself neither sends
                // anything nor navigates. It is drawn white with a red 1 dp border and red text.
                Button(
                    onClick = {
                        mViewModel.mRejectedRepairWindows.value = true
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
                    border = BorderStroke(1.dp, Color(0xffff0000)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xffffffff))
                ) {
                    Text(text = "驳回", color = Color(0xffff0000), fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
                }
                Spacer(modifier = Modifier.weight(0.2f))
                // The only action of the blue button is mViewModel.uploadImage(); its label comes
                // from UploadButtonContent() rather than from a Text here, and unlike the reject
                // button it has no border.
                Button(
                    onClick = {
                        mViewModel.uploadImage()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xff409efe))
                ) {
                    UploadButtonContent()
                }
                Spacer(modifier = Modifier.weight(0.5f))
            }
        }
    }
}
