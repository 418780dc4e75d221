/*
 * Builds one screen of a maintenance flow as a single scrolling Compose column that reads and
 * writes fields of MaintenanceSchemeViewModel. At the top is a four-stage indicator. Below it come
 * a repair explanation field, rows of after-repair photos and signature images, and a fault
 * description with its scheme photos. After those are a parts selector line, three
 * numeric-keyboard entry fields and a bottom button. No text field keeps state of its own: each
 * shows a view-model value and writes every edit straight back to it. Tapping any thumbnail first
 * stores its model in GlobalValue.imgUrl and then navigates to the big-photo route.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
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

@ExperimentalFoundationApi
@Composable
fun state4(mViewModel: MaintenanceSchemeViewModel, navController: NavController) {
    // The order of the modifiers matters. fillMaxSize sizes the viewport to the available space,
    // and verticalScroll lets taller content scroll inside it. Because background comes after the
    // scroll, the gradient paints the content rather than the viewport, so it spans the full
    // content height and moves with scrolling.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).background(
            Brush.verticalGradient(listOf(Color(0xFF01496A), Color(0xFF012536)))
        )
    ) {
        // The stage indicator has four fixed-size markers joined by three 1dp lines. The row has a
        // fixed dp_18 height, and its markers are centred vertically in it.
        Row(
            modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_18).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            // weight(1f) is applied after the fixed markers are measured, so the leftover width is
            // split equally among the three connector lines.
            Spacer(
                modifier = Modifier.height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier.height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier.height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            // The last marker uses a different drawable from the first three. This is the only
            // place where the indicator's markers differ from each other.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
        }
        // The stage labels use the same dp_7 side padding as the indicator, so the first and last
        // labels line up with the outer markers. SpaceBetween spaces the middle labels by their
        // own text widths, so they are not pinned under the middle markers.
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The labels read, in order: repair plan, property confirmation, repair, property
            // review.
            Text(
                "维修方案",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                "物业确认", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                "维修", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "物业审核",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // Inside the Column only the height of this square spacer adds vertical space.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // Section 1 holds the repair explanation, padded dp_7 on both sides.
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "1.维修说明",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )
            // This box has a fixed dp_60 height whatever the length of the text. The fault
            // description box further down uses heightIn instead and grows with its content.
            Box(
                modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
            ) {
                // The field shows mViewModel.mRepairDesc.value, and each edit writes the new
                // string back to it. The background colour 0xFFFFFF has no alpha byte, so
                // Color(Int) reads it as fully transparent. That lets the box's light grey fill
                // show through, and the transparent indicator colours remove the underline in
                // every state.
                TextField(value = mViewModel.mRepairDesc.value,
                    onValueChange = {
                        mViewModel.mRepairDesc.value = it
                    }, textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ), placeholder = { },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // The section 2 heading has only start padding, since it is a single line of text.
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        // Up to five photos fit in one row; the rest go to a second row
        if (mViewModel.mAfterServiceImages.size < 6) {
            // This branch handles 0 to 5 images. Each model is drawn in list order as a 60dp
            // square followed by a 7dp gap. An empty list leaves a row with no children and no
            // height of its own.
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ), horizontalArrangement = Arrangement.Start
            ) {
                // Each list item goes to Coil's rememberAsyncImagePainter, which loads the image
                // asynchronously. The list element itself is the painter's model.
                mViewModel.mAfterServiceImages.forEach {
                    Image(
                        painter = rememberAsyncImagePainter(model = it),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            // imgUrl must be set before navigate. The route only appends the
                            // literal segment "/url", so the image address reaches the big-photo
                            // screen through this shared field alone. With one shared field, the
                            // most recent tap's value replaces any earlier one.
                            GlobalValue.imgUrl = it
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                    )
                    // A trailing gap follows every image, including the last. A full first row is
                    // therefore 5 × 60 + 5 × 7 = 335dp wide, before the side padding.
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            // Here the list has at least six entries, so the fixed indices 0 to 4 used below
            // always exist.
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ), horizontalArrangement = Arrangement.Start
            ) {
                // 0..4 is inclusive, which gives exactly five thumbnails in the first row.
                for (i in 0..4) {
                    Image(
                        painter = rememberAsyncImagePainter(model = mViewModel.mAfterServiceImages[i]),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            // The click lambda captures i and looks up the list element when the
                            // tap happens, not when the row was composed.
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }

            // This dp_5 vertical gap separates the two photo rows.
            Spacer(
                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )

            // The second row takes every index from 5 up to the end, with no further split. For
            // example, 8 images put indices 5, 6 and 7 here, and 12 images put seven thumbnails in
            // this single row.
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ), horizontalArrangement = Arrangement.Start
            ) {
                // until excludes size, so the last index used is size − 1.
                for (i in 5 until mViewModel.mAfterServiceImages.size) {
                    Image(
                        painter = rememberAsyncImagePainter(model = mViewModel.mAfterServiceImages[i]),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }

        Spacer(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        // The section 3 heading, for signature images.
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "3.维修签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), horizontalArrangement = Arrangement.Start
        ) {
            // Signature images are never split. All of them go in one row whatever their count,
            // each a 60dp square plus a 7dp gap.
            mViewModel.mSignServiceImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(model = it),
                    contentDescription = "",
                    modifier = Modifier.size(60.dp).clickable {
                        // This sets the same shared imgUrl and uses the same fixed route as the
                        // photo thumbnails above.
                        GlobalValue.imgUrl = it
                        navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                    }
                )
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        // This larger dp_20 gap separates the three numbered sections from the fault information
        // below.
        Spacer(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
        )

        // The fault description section has the same dp_7 side padding and heading style as
        // section 1.
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "故障问题描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )
            // heightIn lets this box grow with the field's content from dp_1 up to a dp_60 cap,
            // unlike the fixed-height box in section 1.
            Box(
                modifier = Modifier.fillMaxWidth().heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                    max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                ).background(
                    Color(0xFFF5F5F5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                ),
            ) {
                // Edits here go straight to mFaultDescription.value. The styling, including the
                // alpha-less transparent background, matches the section 1 field.
                TextField(value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    }, textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ), placeholder = { },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )
            }
        }
        Spacer(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp)
        )

        // Scheme images follow the same rule as the after-repair photos: five or fewer share one
        // row, and from six on the first row holds indices 0 to 4.
        if (mViewModel.mRepairSchemeImg.size < 6) {
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ), horizontalArrangement = Arrangement.Start
            ) {
                // The list element is both the painter model and the value stored for the
                // big-photo screen.
                mViewModel.mRepairSchemeImg.forEach {
                    Image(
                        painter = rememberAsyncImagePainter(model = it),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = it
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ), horizontalArrangement = Arrangement.Start
            ) {
                // The size check above guarantees that indices 0 to 4 exist in this branch.
                for (i in 0..4) {
                    Image(
                        painter = rememberAsyncImagePainter(model = mViewModel.mRepairSchemeImg[i]),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }

            // This gap sits between the first five scheme images and the overflow row.
            Spacer(
                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )

            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ), horizontalArrangement = Arrangement.Start
            ) {
                // Indices 5 up to size − 1 all land in this one row. For example, 7 images put two
                // thumbnails here.
                for (i in 5 until mViewModel.mRepairSchemeImg.size) {
                    Image(
                        painter = rememberAsyncImagePainter(model = mViewModel.mRepairSchemeImg[i]),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }

        Spacer(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp)
        )
        // The parts header row has a fixed dp_18 height. SpaceBetween puts the label at the start
        // and the blue text at the end.
        Row(
            modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "所需更换配件",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text("", color = Color(0xFF409EFE), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
        // heightIn sets only a minimum of dp_18, so the row can grow taller if the selected-parts
        // text wraps. SpaceBetween keeps the prompt on the left and the value-and-arrow group on
        // the right.
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(
                min = ConvertUtils.value2dp(R.dimen.dp_18).dp
            ).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ).clickable {
            }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "请选择配件", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Row(
                modifier = Modifier, horizontalArrangement = Arrangement.Start
            ) {
                // mSelectParts.value is only read on this screen, and nothing here assigns it.
                // dp_7 of start padding separates it from the prompt.
                Text(
                    text = mViewModel.mSelectParts.value, modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ), color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The arrow icon is sized to dp_7, the same as the stage markers.
                Image(
                    painter = painterResource(
                        id = R.drawable.report_fault_right
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
            }
        }
        // The row has a fixed dp_20 height, with its side padding applied inside it. The row
        // measures the label first, so the fillMaxSize box that follows receives only the
        // remaining width.
        Row(
            modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "工时费用", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // KeyboardType.Number only chooses the soft keyboard layout. onValueChange stores
                // the raw string without filtering or parsing, so mLaborCost.value holds exactly
                // what was typed or pasted. TextAlign.End right-aligns the white text within the
                // remaining width.
                TextField(value = mViewModel.mLaborCost.value, onValueChange = {
                    mViewModel.mLaborCost.value = it
                }, textStyle = TextStyle(
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    textAlign = TextAlign.End
                ), placeholder = { },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color(0xFFFFFF),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
                )
            }
        }

        Row(
            modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // The label reads repair period (days). The row uses the same layout as the
            // labour-cost row above.
            Text(
                "维修周期（天）", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            )
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // mRepairDays is stored as entered text and is not converted to a number here.
                TextField(value = mViewModel.mRepairDays.value, onValueChange = {
                    mViewModel.mRepairDays.value = it
                }, textStyle = TextStyle(
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    textAlign = TextAlign.End
                ), placeholder = { },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color(0xFFFFFF),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
                )
            }
        }
        Row(
            modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // The label reads total repair cost.
            Text(
                "维修费用合计", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            )
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // mTotalPrice is typed by hand. Nothing on this screen derives it from the labour
                // cost or the selected parts.
                TextField(value = mViewModel.mTotalPrice.value, onValueChange = {
                    mViewModel.mTotalPrice.value = it
                }, textStyle = TextStyle(
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    textAlign = TextAlign.End
                ), placeholder = { },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color(0xFFFFFF),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
                )
            }
        }

        // The box centres its content. The button fills the width anyway, so the centring only
        // matters if that width changes.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Padding is applied after the fixed dp_24 height, so it eats into that height. The
            // visible grey button is dp_24 minus twice dp_3 tall, and spans the full width minus
            // dp_7 on each side.
            Button(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF898989)
                ), modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_24).dp).fillMaxWidth().padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                ), onClick = {
                }
            ) {

            }
        }
    }
}
