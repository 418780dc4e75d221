/*
 * Renders one scrollable repair form screen from InsMaintenanceSchemeViewModel: a free-text repair
 * description, two image galleries, a row of signature images, a fault description, a parts
 * selector row and three numeric text fields, ending in a button. Text fields are controlled: each
 * reads a view-model value and writes every edit straight back to it, so the view model holds all
 * form state between recompositions. Tapping any image stores its model in GlobalValue.imgUrl and
 * then navigates to the big-photo route, so the store must happen before the navigate call.
 * Galleries with six or more images are split across two rows.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color.Companion.Transparent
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
 * Composable entry point for this form state; because ExperimentalFoundationApi is an opt-in
 * marker, annotating the function with it passes the opt-in requirement on to every caller. The
 * function returns nothing and keeps no local state of its own: every value shown comes from
 * mViewModel on each recomposition, and navController is used only to open the big-photo screen.
 */
@ExperimentalFoundationApi
@Composable
fun state7View(
    mViewModel: InsMaintenanceSchemeViewModel,
    navController: NavController
){
    // The background modifier comes after verticalScroll, so the gradient is drawn on the scrolled
    // content rather than the viewport. It therefore stretches over the full form height and moves
    // with it instead of staying fixed behind the content.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xff01496A),
                        Color(0xff012536)
                    ),
                )
            )
    ) {
        // Spacer.size sets width and height alike. Inside a Column only the height matters, so
        // this acts as a vertical gap, as do the other size-based spacers below.
        Spacer(
            Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_5).dp
            )
        )
        // The first section groups its heading and input box under one horizontal inset, so the
        // label and the box line up on the same left edge.
        Column(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            )
        ) {
            Text(
                "1.维修说明",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(
                Modifier.size(
                    ConvertUtils.value2dp(R.dimen.dp_5).dp
                )
            )
            // The description box has a fixed height of dp_60, unlike the fault description box
            // further down, which uses heightIn. The rounded light background sits behind a
            // TextField whose own background is fully transparent, so this Box supplies the
            // visible field colour.
            Box(
                Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_60).dp
                ).background(
                    color = Color(0xffF5F5F5),
                    shape = RoundedCornerShape(
                        ConvertUtils.value2dp(R.dimen.dp_1).dp
                    )
                )
            ) {
                // TextField displays only the value it is passed. The onValueChange write-back to
                // mRepairDesc is therefore what makes typed characters appear, and removing it
                // would leave the field frozen. The indicator colours are all Transparent and the
                // background alpha is zero, so only the parent Box's shape and colour show.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = {
                        mViewModel.mRepairDesc.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            "请输入...",
                            color = Color(0xff666666),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Transparent, //hide the indicator
                        unfocusedIndicatorColor = Transparent,
                        disabledIndicatorColor = Transparent,
                        errorIndicatorColor = Transparent
                    )
                )
            }
        }
        Spacer(
            Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_5).dp
            )
        )
        // Only a start inset is given here, so the heading lines up with the padded rows but has
        // no matching end inset.
        Box(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ){
            Text(
                "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(
            Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_5).dp
            )
        )
        // Local alias for the after-service image list, used to decide the layout below. The click
        // handlers in the indexed branches still read from mViewModel.mAfterServiceImages by index
        // at the moment of the click.
        val afterServerImgs = mViewModel.mAfterServiceImages
        // Five or fewer images fit on one row; six or more are split, with indices 0 to 4 on the
        // first row and the rest on a second row. For example, 8 images give a first row of 0 to 4
        // and a second row of 5, 6 and 7. Exactly 6 leaves only index 5 on the second row, and an
        // empty list renders an empty row.
        if(afterServerImgs.size < 6) {
            Row(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                )
            ) {
                // Each image is loaded asynchronously by Coil from the list element, which is
                // passed as the painter's model. Each image is a fixed 60dp square followed by a
                // 7dp gap, so a full row takes 5 × 67 = 335dp plus the side padding.
                afterServerImgs.forEach {
                    Image(
                        painter = rememberAsyncImagePainter(it),
                        "",
                        Modifier.size(60.dp).clickable {
                            // The tapped image's model is placed in the shared GlobalValue.imgUrl
                            // before navigating. The route string itself does not carry the image,
                            // so this ordering is what puts the tapped image in GlobalValue.imgUrl
                            // when the new route is entered.
                            GlobalValue.imgUrl = it
                            // The route is the enum constant's name followed by the fixed segment
                            // "/url". It is the same for every image, so only GlobalValue.imgUrl
                            // tells the images apart.
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
        } else {
            Row(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                )
            ) {
                // This branch is only reached when the size is at least 6, so indices 0 to 4
                // always exist and the fixed range cannot go out of bounds here.
                for (index in 0..4) {
                    Image(
                        painter = rememberAsyncImagePainter(afterServerImgs[index]),
                        "",
                        Modifier.size(60.dp).clickable {
                            // The handler indexes the view-model list when the tap happens, not
                            // when the row was composed. It therefore picks up whatever element is
                            // at that position at click time.
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
            // Vertical gap between the two gallery rows; it uses height rather than size, so it
            // adds no width.
            Spacer(
                Modifier.height(
                    ConvertUtils.value2dp(R.dimen.dp_5).dp
                )
            )
            Row(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                )
            ) {
                // The second row covers index 5 up to the last element, so the two rows together
                // show every image once. No further rows are created: 11 images give a second row
                // of six entries, which can run past the screen width because a Row does not wrap.
                for (index in 5 until afterServerImgs.size) {
                    Image(
                        painter = rememberAsyncImagePainter(afterServerImgs[index]),
                        "",
                        Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
        }
        Spacer(
            Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_5).dp
            )
        )
        Box(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ){
            Text(
                "3.维修签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(
            Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_5).dp
            )
        )
        // Signature images are never split into two rows. Every element of mRepairSignImages is
        // placed in a single Row whatever the count, and tapping one opens it through the same
        // GlobalValue and navigate sequence as the galleries.
        Row(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            )
        ) {
            mViewModel.mRepairSignImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(it),
                    "",
                    Modifier.size(60.dp).clickable {
                        GlobalValue.imgUrl = it
                        navController.navigate(
                            NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                        )
                    }
                )
                Spacer(Modifier.width(7.dp))
            }
        }
        Spacer(
            Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_3).dp
            )
        )
        // The fault description section has the same structure as the repair description section
        // but is bound to mFaultDescription.
        Column(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            )
        ) {
            Text(
                "故障问题描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(
                Modifier.size(
                    ConvertUtils.value2dp(R.dimen.dp_5).dp
                )
            )
            // heightIn lets this box grow between dp_1 and dp_60 to fit its text field, whereas
            // the repair description box above is always exactly dp_60 tall.
            Box(
                Modifier.fillMaxWidth().heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                    max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                ).background(
                    color = Color(0xffF5F5F5),
                    shape = RoundedCornerShape(
                        ConvertUtils.value2dp(R.dimen.dp_1).dp
                    )
                )
            ) {
                // Controlled like the first field: edits must be written back to
                // mFaultDescription, or the displayed text never changes.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            "请输入...",
                            color = Color(0xff666666),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Transparent, //hide the indicator
                        unfocusedIndicatorColor = Transparent,
                        disabledIndicatorColor = Transparent,
                        errorIndicatorColor = Transparent
                    )
                )
            }
        }
        Spacer(
            Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_3).dp
            )
        )
        // The repair scheme images follow the same rule as the after-service gallery. Five or
        // fewer go in one row, and six or more put indices 0 to 4 in the first row and 5 onward in
        // a second.
        val repairSchemeImgs = mViewModel.mRepairSchemeImg
        // For example, 7 images give a first row of 0 to 4 and a second row of 5 and 6, while 3
        // images give a single row of three.
        if(repairSchemeImgs.size < 6) {
            Row(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                )
            ) {
                repairSchemeImgs.forEach {
                    Image(
                        painter = rememberAsyncImagePainter(it),
                        "",
                        Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = it
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
        } else {
            Row(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                )
            ) {
                // The else branch guarantees at least six elements, so the fixed indices 0 to 4
                // are valid.
                for (index in 0..4) {
                    Image(
                        painter = rememberAsyncImagePainter(repairSchemeImgs[index]),
                        "",
                        Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[index]
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
            Spacer(
                Modifier.height(
                    ConvertUtils.value2dp(R.dimen.dp_5).dp
                )
            )
            Row(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                )
            ) {
                // Starts at 5, where the first row stopped, and ends at the list's last index, so
                // no image is repeated or skipped.
                for (index in 5 until repairSchemeImgs.size) {
                    Image(
                        painter = rememberAsyncImagePainter(repairSchemeImgs[index]),
                        "",
                        Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[index]
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
        }
        Spacer(
            Modifier.size(
                ConvertUtils.value2dp(R.dimen.dp_3).dp
            )
        )
        // SpaceBetween pushes the two texts to opposite ends of a full-width row with a fixed
        // dp_18 height.
        Row(
            Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_18).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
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
                "",
                color = Color(0xff409EFE),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // heightIn with only a minimum lets this row grow taller than dp_18 when the
        // selected-parts text wraps onto more lines.
        Row(
            Modifier.fillMaxWidth().heightIn(
                min = ConvertUtils.value2dp(R.dimen.dp_18).dp
            ).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            ).clickable {
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请选择配件",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // The nested Row keeps the selected-parts text and the arrow icon together as one
            // child, so SpaceBetween pushes the pair to the right edge as a unit.
            Row {
                // Shows the current mSelectParts value read on each recomposition. Nothing in this
                // function writes to it.
                Text(
                    mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    ),
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The arrow is loaded synchronously from a drawable resource through
                // painterResource, unlike the gallery images, which go through Coil. Its size uses
                // the same dp_7 dimension as the horizontal inset.
                Image(
                    painter = painterResource(
                        id = R.drawable.report_fault_right
                    ),
                    "",
                    Modifier.size(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
                )
            }
        }
        // The row's height is fixed at dp_20. Its children are laid out in order without weights,
        // so the label takes its natural width and the following Box gets whatever width remains.
        Row(
            Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "工时费用",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // fillMaxSize here fills only the space the Row has left: the remaining width and the
            // dp_20 height. The TextField inside therefore sits to the right of the label.
            Box(
                Modifier.fillMaxSize()
            ) {
                // KeyboardType.Number only chooses the soft keyboard layout and does not filter
                // input. mLaborCost still receives whatever string is typed or pasted, and
                // TextAlign.End keeps the text against the right edge.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = {
                        mViewModel.mLaborCost.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xffffffff),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "请输入...",
                            color = Color(0xff999999),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.End
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Transparent, //hide the indicator
                        unfocusedIndicatorColor = Transparent,
                        disabledIndicatorColor = Transparent,
                        errorIndicatorColor = Transparent
                    )
                )
            }
        }
        // Same layout as the labor cost row; the label asks for the repair period in days.
        Row(
            Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "维修周期（天）",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(
                Modifier.fillMaxSize()
            ) {
                // Bound to mRepairDays and stored as the raw typed string. No conversion to a
                // number happens in this function, so any parsing or range checks would have to
                // happen elsewhere.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = {
                        mViewModel.mRepairDays.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xffffffff),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "请输入...",
                            color = Color(0xff999999),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.End
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Transparent, //hide the indicator
                        unfocusedIndicatorColor = Transparent,
                        disabledIndicatorColor = Transparent,
                        errorIndicatorColor = Transparent
                    )
                )
            }
        }
        // Same three-part layout as the two rows above, for the repair cost total.
        Row(
            Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "维修费用合计",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(
                Modifier.fillMaxSize()
            ) {
                // The total is whatever the user types into mTotalPrice. Nothing here derives it
                // from the labor cost, the repair days or the selected parts.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = {
                        mViewModel.mTotalPrice.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xffffffff),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "请输入...",
                            color = Color(0xff999999),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.End
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Transparent, //hide the indicator
                        unfocusedIndicatorColor = Transparent,
                        disabledIndicatorColor = Transparent,
                        errorIndicatorColor = Transparent
                    )
                )
            }
        }
        // contentAlignment centres the button inside this Box. The button itself asks for full
        // width, so in practice it spans the screen minus its padding.
        Box(
            contentAlignment = Alignment.Center
        ){
            // Padding is applied after height, so the dp_3 top and bottom insets come out of the
            // dp_24 total and leave a shorter visible button surface. The positional colour
            // argument sets only the background colour.
            Button(
                {
                },
                Modifier.height(ConvertUtils.value2dp(R.dimen.dp_24).dp).fillMaxWidth().padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                ),
                colors = ButtonDefaults.buttonColors(Color(0xff898989))
            ) {
                // Only the button's text colour is set here; the font size falls back to the theme
                // default rather than the sp_5 size used elsewhere.
                Text(
                    "提交",
                    color = Color.White
                )
            }
        }
    }

}
