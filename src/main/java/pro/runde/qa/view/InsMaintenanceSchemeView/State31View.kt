/*
 * Draws the screen for a repair the platform has rejected: a red notice, an editable rejection
 * description, thumbnails of the repair scheme's images and two action buttons. State lives in
 * InsMaintenanceSchemeViewModel. The text field reads and writes mDismissDesc, the thumbnails read
 * mRepairSchemeImg, and the buttons call state3Cancel or state31Resubmit. Tapping a thumbnail
 * first stores its address in the shared GlobalValue.imgUrl and then navigates. The route only
 * carries the fixed segment "/url", so the global must be set before navigate. Sizes mostly come
 * from dimension resources through ConvertUtils, except the fixed 60.dp thumbnails and 7.dp gaps.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import coil.compose.rememberAsyncImagePainter

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

@Composable
fun state31View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    // The vertical scroll lets the whole column grow past the screen height. The gradient is
    // applied after the scroll, so it covers the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                Brush.verticalGradient(listOf(Color(0xFF01496A), Color(0xFF012536)))
            )
    ) {
        // In a Column, size() on a Spacer only adds vertical space; its width has no visible
        // effect.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Modifier order matters here. The first padding insets the pink rounded box from the
        // screen edges, and the padding after background indents the text inside the box. heightIn
        // keeps the banner at least dp_17 tall when the text is short.
        Box(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                )
                .fillMaxWidth()
                .background(
                    Color(0xFFFFE5E5), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                )
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_17).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = "平台已经驳回维修", color = Color.Black,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            Text(
                text = "驳回描述", color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The description area is clamped between dp_1 and dp_60 in height, so a long
            // description stops enlarging the box once it reaches the max. The grey rounded
            // background is drawn here and not by the field.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        Color(0xFFF5F5F5),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // A controlled field: it shows whatever mDismissDesc.value holds, and each edit
                // writes the new text back. Without that write the typed characters would not
                // appear. Its colors make the field's own background and underline transparent so
                // the grey box shows through.
                TextField(
                    mViewModel.mDismissDesc.value,
                    {
                        mViewModel.mDismissDesc.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            "添加问题描述", color = Color(0xFF999999),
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
                    ),
                )
            }
        }
        // dp_3 gap separates the description from the image rows.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

        // Picks the thumbnail layout by count. Fewer than 6 images go in a single row; 6 or more
        // are split into a first row of indices 0 to 4 and a second row from 5 up. For example, 8
        // images give rows of 5 and 3. An empty list yields an empty row.
        if (mViewModel.mRepairSchemeImg.size < 6) {
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                )
            ) {
                // Each image gets a fixed 60.dp thumbnail followed by a 7.dp gap, including after
                // the last one.
                for (url in mViewModel.mRepairSchemeImg) {
                    Image(
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // The address goes through the global, not the route, so it has to
                                // be assigned before navigate runs.
                                GlobalValue.imgUrl = url
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            },
                        painter = rememberAsyncImagePainter(url),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                )
            ) {
                // 0..4 is inclusive, so this row always holds exactly five images. Those indices
                // exist because this branch only runs when the list has at least 6 entries.
                for (i in 0..4) {
                    Image(
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // Same global-then-navigate step as the single-row case, using the
                                // image at this index.
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            },
                        painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg[i]),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            // This vertical gap only appears in the two-row layout.
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                )
            ) {
                // 5..<size is half-open, so it stops at the last valid index. With exactly 6
                // images this row shows only index 5.
                for (i in 5..<mViewModel.mRepairSchemeImg.size) {
                    Image(
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // Reads the image by index inside the click lambda, so it uses the
                                // list's contents at tap time.
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            },
                        painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg[i]),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }
        // dp_3 gap before the buttons, in both layouts.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
        // Both button boxes have weight 1 and the spacer has weight 0.2. Each button therefore
        // gets 1/2.2, about 45%, of the row width, and the spacer gets about 9%.
        Row(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // Padding comes after height, so it is taken from inside the dp_24 height. The
                // button's visible surface is dp_24 minus twice dp_3 tall, and it is inset dp_7 at
                // each side.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            // The app types "INSURANCE_UNIT" and "TENEMENT_UNIT" only get a "暂无权限"
                            // toast, and the view model is not called. Every other app type
                            // reaches state3Cancel.
                            ToastUtils.show("暂无权限")
                        } else {
                            mViewModel.state3Cancel()
                        }

                    }, modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                        ), colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF898989))
                ) {
                    Text(
                        "放弃维修",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }
            }
            // The 0.2 weight keeps a proportional gap between the two buttons at any screen width.
            Spacer(modifier = Modifier.weight(0.2f))
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // Same sizing and padding as the cancel button; only the colour, label and action
                // differ.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                            // The same two app types are refused here. Every other app type calls
                            // state31Resubmit, which is the only path from this screen to
                            // resubmission.
                            ToastUtils.show("暂无权限")
                        } else {
                            mViewModel.state31Resubmit()
                        }
                    }, modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                        ), colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))
                ) {
                    Text(
                        "重新提交",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }
            }
        }
    }
}
