/*
 * Renders the repair-information form of a four-step maintenance flow as one vertically scrolling
 * column. Every input field reads from and writes to state on the MaintenanceSchemeViewModel, so
 * the composable itself holds no values and recomposes whenever that state changes. These are the
 * repair description, fault description, labor cost, repair days and total price. The after-repair
 * photos and the signature are drawn by photoColumn and SignNameImageRow, which get the same view
 * model. Repair scheme images open full size by putting their address in GlobalValue.imgUrl before
 * navigating. The submit button either shows a no-permission toast or hands off to the view
 * model's state2SubmitImage.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import coil.compose.rememberAsyncImagePainter
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * 维修信息填写界面
 */
@ExperimentalFoundationApi
@Composable
fun state2(mViewModel: MaintenanceSchemeViewModel, navController: NavController) {
    // fillMaxSize comes before verticalScroll, so the scroll container takes the screen and the
    // content inside it can grow taller. The gradient is applied after verticalScroll, so it is
    // drawn on the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部状态条
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Step marker row: four markers joined by three connector lines. The first two markers
            // use the same drawable, the third uses a different one, and the fourth uses a third
            // drawable.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            // weight(1f) on each of the three connectors splits the width left after the four
            // fixed-size markers equally between them. The 1dp height makes each one a thin line
            // centred by CenterVertically.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            // Same drawable and colour as the first marker and connector, so the first two steps
            // look alike.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            // The third marker switches drawable, and the connector after it turns white instead
            // of blue, setting the later part of the bar apart.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color.White)
            )
            // The last marker uses the gray drawable and ends the bar; no connector follows it.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
        }
        // The four labels use SpaceBetween with the same horizontal padding as the marker row, so
        // the first and last labels line up with the outer markers. The inner two are spread by
        // text width and do not line up with the inner markers exactly.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "维修方案", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "物业确认", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "维修", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "物业审核", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // size() inside a Column acts as the vertical gap; its width has no visible effect here.
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        // 维修说明
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Section 1: free-text repair description.
            Text(text = "1.维修说明", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Spacer(
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )
            // The fixed dp_60 height and the light rounded background form the visible input box.
            // The TextField inside is transparent, so this background is what shows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        Color(0xFFF5F5F5),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // This is a controlled field: the text shown is always mRepairDesc.value, and
                // onValueChange writes each edit back. Without the write-back, typed characters
                // would disappear on the next recomposition. A transparent backgroundColor and
                // transparent indicator colours remove the Material fill and underline, so only
                // the Box background remains.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = { mViewModel.mRepairDesc.value = it },
                    textStyle = TextStyle(Color.Black, ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    placeholder = {
                        Text(
                            "请输入维修说明",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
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
        // 维修后拍照
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        // Section 2 header is padded only at the start; the photo row below handles its own
        // layout.
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(text = "2.维修后拍照", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }

        // Passes both the view model and the nav controller on, so the after-repair photo area
        // shares the same state and navigation stack as this form.
        photoColumn(mViewModel, navController)
        // '维修签字'
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Section 3: repair signature, followed by a small gap before the signature row.
            Text(text = "3.维修签字", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_3).dp)
        )
        // Gets only the view model, so anything it shows or records goes through the same shared
        // state that submit later uses.
        SignNameImageRow(mViewModel)
        // '故障问题描述'
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fault description uses the same box and field styling as the repair description,
            // bound to mFaultDescription.
            Text(text = "故障问题描述", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Spacer(
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )
            // heightIn instead of a fixed height lets this box shrink to its content down to dp_1
            // and grow up to dp_60. The repair description box above always stays at dp_60.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_1).dp, max = ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        Color(0xFFF5F5F5),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Controlled field like the repair description: it shows mFaultDescription.value
                // and writes every edit back to it.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    textStyle = TextStyle(Color.Black, ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    placeholder = {
                        Text(
                            "请输入故障问题描述",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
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
        // 维修方案图片
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_3).dp)
        )
        // Chooses the layout by image count. Fewer than 6 images fit in one row; 6 or more are
        // split into a row of five and a row with the rest. With 0 images the first branch still
        // composes an empty padded row.
        if (mViewModel.mRepairSchemeImg.size < 6) {
            Row(
                modifier = Modifier
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Loops over the list in order, so each image shows in its list position. With 3
                // images you get three 60dp tiles.
                for (item in mViewModel.mRepairSchemeImg) {
                    // rememberAsyncImagePainter loads each entry asynchronously, so the tile can
                    // be empty until loading finishes. The tile size is a fixed 60dp and is not
                    // converted through ConvertUtils like the other sizes.
                    Image(
                        painter = rememberAsyncImagePainter(item),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // The route below carries only the literal segment "url", not the
                                // address itself. So the image address has to be stored in
                                // GlobalValue.imgUrl before navigate is called, and the next click
                                // overwrites it.
                                GlobalValue.imgUrl = item
                                // The destination name comes from the NavigationScreen enum's name
                                // plus "/url". Renaming the enum constant changes the route
                                // string.
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    // A 7dp gap follows every tile, the last one included, so the row ends with
                    // trailing space.
                    Spacer(Modifier.width(7.dp))
                }
            }
        } else {
            // 图片超过5张时分两行显示，第一行显示5张
            Row(
                modifier = Modifier
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 0..4 is inclusive, giving exactly five tiles in the first row. The branch is
                // only reached when the list has at least 6 entries, so indices 0 to 4 always
                // exist at composition time.
                for (i in 0..4) {
                    // Each lambda captures its own i, and the click handler reads
                    // mRepairSchemeImg[i] when the tap happens, not when the tile was composed.
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
            // Vertical gap between the two image rows.
            Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The second row holds every image from index 5 on; there is no third row. For
            // example, 8 images give five tiles above (0 to 4) and three below (5, 6, 7). A long
            // list makes this row wider than the screen, because Row does not wrap.
            Row(
                modifier = Modifier
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // until excludes size, so the last index used is size - 1. With exactly 6 images
                // this row holds only index 5.
                for (i in 5 until mViewModel.mRepairSchemeImg.size) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
        }
        // Gap between the image area and the replacement-parts section.
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_3).dp)
        )
        // 所需更换配件
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Header for the parts section, laid out with SpaceBetween like the step labels.
            Text(
                text = "所需更换配件", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "", color = Color(0xFF409EFE),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // 更换配件
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                .clickable {
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The parts row has heightIn with only a minimum, so a long selected-parts string can
            // make the row taller than dp_18.
            Text(
                text = "请选择配件", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // mSelectParts.value is only displayed here. Nothing in this composable writes it,
                // so the text changes only when the view model's state changes elsewhere.
                Text(
                    text = mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Arrow image after the selected parts text, sitting in the same inner row so the
                // two stay together at the right end.
                Image(
                    painter = painterResource(id = R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
            }
        }
        // 工时费用
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Labor cost row: the label takes its natural width, and the Box after it fills the
            // rest of the row's width and its dp_20 height.
            Text(
                text = "工时费用", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            // fillMaxSize inside the Row gives the field all remaining horizontal space, so
            // TextAlign.End pushes the number to the right edge of the screen.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // KeyboardType.Number only asks the soft keyboard for a numeric layout; it does
                // not filter input. The value is stored as whatever string arrives, and anything
                // pasted or typed on a hardware keyboard goes into mLaborCost unchanged. Text is
                // white here because this field sits straight on the dark gradient with no light
                // box behind it.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = { mViewModel.mLaborCost.value = it },
                    textStyle = TextStyle(
                        Color.White,
                        ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "输入",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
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

        // 维修周期
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Repair period in days, with the same layout and numeric keyboard as the labor cost
            // row.
            Text(
                text = "维修周期（天）", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Writes each edit straight into mRepairDays. Any conversion to a number is not
                // done in this composable.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = {
                        mViewModel.mRepairDays.value = it
                    },
                    textStyle = TextStyle(
                        Color.White,
                        ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "输入",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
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
        // 维修费用合计
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Total cost is a separate editable field, bound to mTotalPrice. This composable does
            // not derive it from the labor cost or the parts.
            Text(
                text = "维修费用合计", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Same controlled, right-aligned numeric field pattern as the two rows above. An
                // empty value shows the "输入" placeholder.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = {
                        mViewModel.mTotalPrice.value = it
                    },
                    textStyle = TextStyle(
                        Color.White,
                        ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "输入",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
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
        // '提交'
        Box(
            modifier = Modifier, contentAlignment = Alignment.Center
        ) {
            // Height is set before padding in the modifier chain. The Button's surface is drawn
            // inside the padding, so the visible button is dp_24 minus twice dp_3 tall and inset
            // by dp_7 on both sides.
            Button(
                onClick = {
                    if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                        // Accounts whose GlobalValue.appType equals either "INSURANCE_UNIT" or
                        // "TENEMENT_UNIT" only see the no-permission toast. The comparison is an
                        // exact string match, so any other value, null included, reaches the
                        // submit branch.
                        ToastUtils.show("暂无权限")
                    } else {
                        // Takes no arguments, so whatever is submitted comes from state held in
                        // the view model. The fields above keep that state current on every
                        // keystroke, so no extra sync step is needed before this call.
                        mViewModel.state2SubmitImage()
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
                // The button label uses a fixed 16.sp, unlike the other text, which is sized
                // through ConvertUtils.value2sp.
                Text(
                    text = "提交",
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
    }
}
