/*
 * Builds one scrolling Compose page for a repair report: a repair note, after-repair photos,
 * signature images, a fault description with its own photos, a parts selector, three numeric-style
 * inputs and a submit button. Each text field is a controlled field whose value lives on
 * InsMaintenanceSchemeViewModel: the field reads its holder and writes every edit straight back,
 * so the view model owns all entered text. The image lists are only read here and turned into 60
 * dp thumbnails. Tapping any thumbnail leads to the same large-photo route.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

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
import androidx.compose.ui.graphics.Brush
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
 * The opt-in marker sits on the function itself, so any composable that calls state32View must
 * also opt in to ExperimentalFoundationApi, or the compiler flags the call.
 */
@ExperimentalFoundationApi
@Composable
fun state32View(
    mViewModel: InsMaintenanceSchemeViewModel,
    navController: NavController
) {
    // fillMaxSize sizes the viewport to the screen. Because background comes after verticalScroll
    // in the chain, the gradient is drawn behind the scrolled content and moves with it, rather
    // than staying fixed to the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(brush = Brush.verticalGradient(
                listOf(Color(0xFF01496A), Color(0xFF012536))),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // Most sizes on this page come from passing a dimension resource id to
        // ConvertUtils.value2dp or value2sp before applying .dp or .sp. The number that helper
        // returns, not the resource name, decides the final size. The 60 dp thumbnails and the 7
        // dp gaps between them are the exceptions, written directly.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // Groups the heading and the note field under one start and end inset. The field's Box
        // uses fillMaxWidth, which here means the width left inside that padding.
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            Text(
                text = "1.维修说明",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // The note box has a fixed height rather than heightIn, so it stays this tall however
            // much is typed. The fault-description box further down grows with its text instead.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Shows mRepairDesc.value and writes each keystroke back to that holder, so typed
                // text appears only once the holder changes and the screen recomposes. The
                // zero-alpha background makes the TextField transparent so the Box's light rounded
                // fill shows through. The four indicator colours are transparent, which removes
                // the underline in every state.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = { mViewModel.mRepairDesc.value = it },
                    textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            text = "请简要填写维修说明",
                            style = TextStyle(
                                color = Color(0xFF999999),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            ),
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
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

        Spacer(
            modifier = Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_3).dp
            )
        )

        Box(modifier = Modifier.padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp
        ), contentAlignment = Alignment.TopStart)
        {
            Text(
                text = "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))


        // Picks the layout by count. Under six images, all share one row. At six or more, the
        // first five fill one row and the rest go in a second row. For example, eight images give
        // a first row of indices 0 to 4 and a second row of 5, 6 and 7; exactly six leaves only
        // index 5 in the second row.
        if(mViewModel.mAfterServiceImages.size < 6){
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Walks the list in stored order, so thumbnails run left to right in list order.
                // Each one is a 60 dp square followed by a 7 dp gap, including after the last.
                for(item in mViewModel.mAfterServiceImages){
                    // rememberAsyncImagePainter hands the item to Coil, which loads it in the
                    // background. The painter is remembered at its position in the loop, so it is
                    // not recreated on every recomposition.
                    Image(painter = rememberAsyncImagePainter(item), contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            // The tapped image reaches the photo screen through the shared
                            // GlobalValue.imgUrl, not through the route. It is assigned before
                            // navigate so the value is already in place when the destination is
                            // pushed.
                            GlobalValue.imgUrl = item
                            // Every thumbnail uses the same route: the CHECK_BIG_PHOTO_VIEW name
                            // plus the fixed segment /url. Which picture opens depends only on
                            // GlobalValue.imgUrl at the moment of the tap.
                            navController.navigate(route = NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                        )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }else{
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 0..4 is inclusive, giving exactly five indices. This branch runs only when the
                // list holds at least six items, so every get here is within range.
                for(item in 0..4){
                    Image(painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages.get(item)), contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            // The click lambda captures the index, not the image, so the list is
                            // read again at tap time. Whatever sits at that index when tapped is
                            // what gets stored.
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages.get(item)
                            navController.navigate(route = NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                        )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            // This gap between the two thumbnail rows exists only in the six-or-more case.
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // until leaves out the size itself, so this loop runs from index 5 to the last
                // index. The second row takes every image past the fifth, with no cap on how many
                // share it.
                for(item in 5 until mViewModel.mAfterServiceImages.size){
                    Image(painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages.get(item)), contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages.get(item)
                            navController.navigate(route = NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                        )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Box(modifier = Modifier.padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp
        ), contentAlignment = Alignment.TopStart)
        {
            Text(
                text = "3.维修签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // Signature images are never split across rows. Every entry in mRepairSignImages sits side
        // by side in this single row, however many there are.
        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            for(item in mViewModel.mRepairSignImages){
                Image(painter = rememberAsyncImagePainter(item), contentDescription = "",
                    modifier = Modifier.size(60.dp).clickable {
                        GlobalValue.imgUrl = item
                        navController.navigate(route = NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                    }
                    )
                Spacer(modifier = Modifier.width(7.dp))
            }
        }

        // A larger gap that separates the completed-repair part of the page from the fault and
        // scheme part below it.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))

        //故障问题描述
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            Text(
                text = "故障问题描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // heightIn lets this box grow with the description, from a small minimum up to the
            // dp_60 cap. The repair-note box above stays at one fixed height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Uses the same controlled-field pattern and transparent colours as the repair
                // note, bound to mFaultDescription.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            text = "请简要填写故障问题描述",
                            style = TextStyle(
                                color = Color(0xFF999999),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            ),
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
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

        Spacer(
            modifier = Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_3).dp
            )
        )

        // Repair-scheme images use the same split as the after-repair photos: one row when there
        // are fewer than six, otherwise five in the first row and the rest below.
        if(mViewModel.mRepairSchemeImg.size < 6){
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for(item in mViewModel.mRepairSchemeImg){
                    Image(painter = rememberAsyncImagePainter(item), contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = item
                            navController.navigate(route = NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                        )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }else{
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for(item in 0..4){
                    Image(painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg.get(item)), contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            // As in the after-repair rows, the index is captured and
                            // mRepairSchemeImg is read again when the thumbnail is tapped.
                            GlobalValue.imgUrl = mViewModel.mRepairSchemeImg.get(item)
                            navController.navigate(route = NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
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
                // Runs from index 5 to the end of mRepairSchemeImg. With exactly six images, this
                // row draws a single thumbnail.
                for(item in 5 until  mViewModel.mRepairSchemeImg.size){
                    Image(painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg.get(item)), contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mRepairSchemeImg.get(item)
                            navController.navigate(route = NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                        )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }

        Spacer(modifier = Modifier.size(
            ConvertUtils.value2dp(R.dimen.dp_3).dp
        ))

        // SpaceBetween puts the heading at the start of the full width and the second Text at the
        // end. The fixed dp_18 height keeps the heading row the same size whatever its texts hold.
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
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Text(
                text = "",
                color = Color(0xFF409EFE),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // This row sets only a minimum height, so it can grow if the selected-parts text wraps.
        // The heading row above has a fixed height.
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
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // Grouping the selected value with the arrow makes SpaceBetween push both together to
            // the end, opposite the label.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Shows mSelectParts.value exactly as the holder contains it. There is no
                // formatting or fallback text here.
                Text(
                    text = mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                // painterResource loads a packaged drawable, unlike the Coil painters used for the
                // remote thumbnails.
                Image(
                    painter = painterResource(id = R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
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
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // Row measures its unweighted children in order, so this fillMaxSize box takes
            // whatever width the label leaves and the row's fixed height. The End-aligned text
            // then sits against the right edge.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart)
            {
                // Bound to mLaborCost. KeyboardType.Number only asks for a numeric keyboard.
                // onValueChange still receives a String, which is stored as-is with no parsing or
                // range check in this view.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = { mViewModel.mLaborCost.value = it },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请输入工时费用",
                            style = TextStyle(
                                color = Color(0xFF3cced6),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                textAlign = TextAlign.End
                            ),
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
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

        //维修周期（天数）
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
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart)
            {
                // Uses the same layout and storage as the labour cost, bound to mRepairDays. The
                // day count also stays an unparsed string.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = { mViewModel.mRepairDays.value = it },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "请输入维修周期",
                            style = TextStyle(
                                color = Color(0xFF3cced6),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                textAlign = TextAlign.End
                            ),
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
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
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart)
            {
                // Bound to mTotalPrice with the same two-way pattern. Any value placed in that
                // holder appears here, and typing in the field overwrites it.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = { mViewModel.mTotalPrice.value = it },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "自动计算维修费用合计",
                            style = TextStyle(
                                color = Color(0xFF3cced6),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                textAlign = TextAlign.End
                            ),
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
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

        Box(contentAlignment = Alignment.Center) {
            // Material Button applies the passed modifier before drawing its shape. The padding
            // here therefore insets the grey surface: the visible button is the converted dp_24
            // height minus the top and bottom dp_3 insets, and sits dp_7 in from each side.
            Button(
                onClick = { },
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                    ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF898989)
                ),
                content = {
                    Text(
                        text = "提交",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }
            )
        }
    }
}
