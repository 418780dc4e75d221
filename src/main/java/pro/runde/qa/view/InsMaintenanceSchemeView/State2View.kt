/*
 * Renders the post-repair step of a maintenance scheme as one scrolling Compose screen, with
 * InsMaintenanceSchemeViewModel supplying every value it shows. The user types a repair
 * description, which is written straight back into the view model. The fault description, labor
 * cost, repair days and total price sit in disabled fields that only mirror view-model values.
 * Repair-scheme photos from mRepairSchemeImg appear as thumbnails; tapping one stores its URL in
 * GlobalValue.imgUrl and then opens the large-photo route. The submit button checks
 * GlobalValue.appType and either calls state2SubmitImage or shows a toast.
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Draws its content only from mViewModel, and uses navController only to open the large-photo
 * preview. Because the function carries the experimental-foundation marker, each caller must carry
 * it too or opt in.
 */
@ExperimentalFoundationApi
@Composable
fun state2(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    // verticalScroll comes before background, so the gradient is painted on the scrolled content:
    // it moves with it and stretches over the content's full height rather than staying fixed
    // behind it.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            )
    ) {
        // Top gap. In a Column, size() gives the spacer this height; its width has no visible
        // effect.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // Padding of dp_7 on both sides is repeated on most sections, so their left edges line up
        // with the section labels further down.
        Column(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "1.维修说明",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // A fixed dp_60 box provides the light-grey rounded backdrop for the text field. If
            // the description is longer than this, it is clipped to the box height and does not
            // push the layout down.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    )
            ) {
                // The only editable field on the screen. Each keystroke is written into
                // mViewModel.mRepairDesc, and the field displays whatever that holds, so the view
                // model owns the text. 0xFFFFFF is an Int with a zero alpha byte, so
                // backgroundColor is fully transparent and the grey Box shows through.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    ),
                    placeholder = { Text(text = "请输入") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    onValueChange = {
                        mViewModel.mRepairDesc.value = it
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }


        }

        // Vertical gap before the photo section label.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // These section labels pad only the start edge, unlike the Column sections, which pad both
        // sides.
        Box(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // The second section's content is delegated to photoColumn, which receives the same view
        // model and NavController.
        photoColumn(mViewModel, navController)

        Box(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "3.维修签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // Smaller gap between the signature label and its content.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

        // The signature section's content comes from SignNameImageRow, which is given the same
        // view model.
        SignNameImageRow(mViewModel = mViewModel)

        // A read-only block that repeats the reported fault, laid out like the repair-description
        // block above.
        Column(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "故障问题描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // Unlike the fixed box above, heightIn lets this box shrink to fit short text and caps
            // it at dp_60 for long text.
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
                    )
            ) {
                // Disabled, so the user cannot type or focus here. The onValueChange write-back is
                // not triggered by input, and the field just shows mViewModel.mFaultDescription;
                // the disabled styling still uses the transparent background over the grey box.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    ),
                    placeholder = { Text(text = "请输入") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        // Gap before the repair-scheme thumbnails, which have no section label of their own.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

        // The thumbnail layout depends on the list size. With 0 to 5 images there is a single row;
        // 0 images gives an empty row. With 6 or more, the first five fill one row and the rest go
        // below. For example, 3 images give one row of three, and 6 give rows of five and one.
        if (mViewModel.mRepairSchemeImg.size < 6) {
            // Padded on both sides, but the row does not wrap: thumbnails that do not fit in the
            // remaining width are clipped.
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // Each list entry is passed unchanged as the image model, so the same string is
                // both loaded and handed to the preview.
                mViewModel.mRepairSchemeImg.forEach {
                    // The painter is remembered at its position in this loop. Coil loads the image
                    // asynchronously, and the Image shows nothing until the load completes.
                    var painter: Painter = rememberAsyncImagePainter(it)
                    // Thumbnails are a fixed 60.dp square, not a dimension resource, so they do
                    // not scale with the dp_ values used elsewhere.
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // Must run before navigate. The route below carries the literal
                                // "/url" suffix, not the image address, so the tapped image is
                                // handed over through GlobalValue.imgUrl.
                                GlobalValue.imgUrl = it
                                //跳转到大图预览界面
                                navController.navigate(
                                    NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url",
                                )
                            },
                    )
                    // A spacer follows every thumbnail, including the last. Five images take 5 ×
                    // 60 + 5 × 7 = 335dp of row width, plus the side padding.
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            // Six or more images: first five in one row, the rest in a second row
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                // 0..4 is inclusive, so exactly five thumbnails. Indexing cannot go out of range
                // because this branch only runs when the list holds at least 6 entries.
                for (i: Int in 0..4) {
                    // Same asynchronous loading as the single-row branch, with one painter
                    // remembered per loop position.
                    var painter: Painter = rememberAsyncImagePainter(
                        mViewModel.mRepairSchemeImg[i]
                    )
                    // The thumbnail size and click behavior match the single-row branch, so both
                    // layouts behave the same when tapped.
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // The list is indexed when the tap happens, not when the thumbnail
                                // is composed, so this takes whatever sits at position i at tap
                                // time.
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                                //跳转到大图预览界面
                                navController.navigate(
                                    NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url",
                                )
                            },
                    )
                    // Trailing gap after each of the five thumbnails.
                    Spacer(modifier = Modifier.width(7.dp))

                }
            }
            // Vertical gap between the two thumbnail rows.
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The overflow row uses the same padding and alignment as the first row, so the two
            // left-align.
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // until excludes size, so with 8 images this row shows indices 5, 6 and 7. There
                // is no upper bound: every image after the fifth lands in this one row.
                for (i: Int in 5 until mViewModel.mRepairSchemeImg.size) {
                    var painter: Painter = rememberAsyncImagePainter(
                        mViewModel.mRepairSchemeImg[i]
                    )
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // Same order as above: the global URL is set before navigate is
                                // called.
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                                //跳转到大图预览界面
                                navController.navigate(
                                    NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url",
                                )
                            },
                    )
                    // Trailing gap after each overflow thumbnail.
                    Spacer(modifier = Modifier.width(7.dp))

                }
            }

        }
        // Gap before the parts section.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

        // SpaceBetween puts the label at the left edge and the second text at the right edge
        // inside the dp_7 padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "所需更换配件",
                color = Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // Right-hand slot of the header, styled in the same accent blue as the submit button.
            Text(
                text = "",
                color = Color(0xFF409EFE),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

        }

        // heightIn keeps at least dp_18 but lets the row grow if the selected-parts text wraps
        // onto several lines.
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
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left-hand label of the parts row; SpaceBetween pushes the selection and arrow to the
            // right edge.
            Text(
                text = "请选择配件",
                color = Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // Groups the selected-parts text and the arrow so SpaceBetween treats them as one
            // right-aligned item.
            Row {
                // Shows mViewModel.mSelectParts as held, with dp_7 start padding to keep it clear
                // of the label.
                Text(
                    text = mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    color = Color(0xFFFFFFFF),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Arrow icon, sized to the same dp_7 used for the side padding.
                Image(
                    painter = painterResource(id = R.drawable.report_fault_right),
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    contentDescription = ""
                )
            }
        }


        // Each cost row has a fixed dp_20 height: a label on the left and a value filling the rest
        // of the row.
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "工时费用",
                color = Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // fillMaxSize inside the Row takes the remaining width and the row's dp_20 height, so
            // the end-aligned value sits against the right padding.
            Box(modifier = Modifier.fillMaxSize()) {
                // Display only: mViewModel.mLaborCost is shown in white over the gradient, because
                // the transparent background shows the screen behind it.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    modifier = Modifier,
                    placeholder = { Text(text = "请输入") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    onValueChange = {
                        mViewModel.mLaborCost.value = it
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                )
            }
        }

        // Same layout as the labor-cost row, for the repair period in days.
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "维修周期（天）",
                color = Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // Fills the width left after the label so the day count is right-aligned.
            Box(modifier = Modifier.fillMaxSize()) {
                // Disabled display of mViewModel.mRepairDays; the number keyboard option has no
                // effect because the field cannot take focus.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    modifier = Modifier,
                    placeholder = { Text(text = "请输入") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    onValueChange = {
                        mViewModel.mRepairDays.value = it
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                )
            }
        }

        // Same layout again, for the total repair cost.
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "维修费用合计",
                color = Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            // Fills the remaining width so the total is right-aligned like the rows above.
            Box(modifier = Modifier.fillMaxSize()) {
                // Shows mViewModel.mTotalPrice as stored. The screen does not add up labor cost or
                // parts itself; any total comes from the view model.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    modifier = Modifier,
                    placeholder = { Text(text = "请输入") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    onValueChange = {
                        mViewModel.mTotalPrice.value = it
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                )
            }
        }

        // Holds the submit button at the bottom of the scrolling column.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // height comes before padding, so the padding eats into it. The visible button is
            // dp_24 minus twice dp_3 tall, and the full width minus twice dp_7 wide. For example,
            // if dp_24 resolves to 24 and dp_3 to 3, the button is 18dp tall.
            Button(
                onClick = {

                    // Insurance and property units may not submit
                    if (GlobalValue.appType != "INSURANCE_UNIT"
                        && GlobalValue.appType != "TENEMENT_UNIT"
                    ) {

                        // Called with no arguments, so the view model must already hold everything
                        // entered or shown above; any checks on that data are left to
                        // state2SubmitImage.
                        mViewModel.state2SubmitImage()
                    } else {
                        // For the two blocked app types, a no-permission toast is shown. The
                        // button itself stays visible and enabled for them, so the check happens
                        // only on tap.
                        ToastUtils.show("暂无权限")
                    }

                },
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
                    backgroundColor = Color(0xFF409EFE)
                )
            ) {
                Text(text = "提交")
            }
        }


    }
}
