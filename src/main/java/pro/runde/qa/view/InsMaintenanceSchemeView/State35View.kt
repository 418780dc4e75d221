/*
 * Shows a read-only, scrollable summary of a maintenance scheme: a disabled text box with the
 * repair description, a five-column grid of after-service photos, and three rows of signature
 * images, all read from InsMaintenanceSchemeViewModel state. Tapping any signature image stores
 * that element in GlobalValue.imgUrl and then opens the big-photo route, so the viewer takes the
 * image from that global and not from the route. The bottom button checks GlobalValue.appType: two
 * unit types only get a toast, and every other type calls state35SubmitFormInfo on the view model.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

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
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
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

/**
 * Callers must opt in to ExperimentalFoundationApi because the body uses LazyVerticalGrid with
 * GridCells, which is under that opt-in marker; every dimension goes through ConvertUtils on
 * R.dimen resources, apart from the literal 60 dp and 7 dp in the signature rows.
 */
@Composable
@ExperimentalFoundationApi
fun state35View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    // The background comes after verticalScroll in the modifier chain, so the gradient is drawn
    // over the whole scrolled content rather than only the visible viewport, and it moves with the
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(
                            0xFF01496A
                        ), Color(
                            0xFF012536
                        )
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(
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
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        Color(
                            0xFFF5F5F5
                        ),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    )
            ) {
                // With enabled = false the user cannot edit or focus the field, so onValueChange
                // is not fired by typing; the field still reads mRepairDesc.value, so any change
                // the view model makes to that state recomposes it with the new text.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = { mViewModel.mRepairDesc.value = it },
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color(
                            0xFF000000
                        ),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "请输入内容", modifier = Modifier) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF), // 背景颜色
                        focusedIndicatorColor = Color.Transparent, // 默认下划线颜色
                        unfocusedIndicatorColor = Color.Transparent, // 默认下划线颜色
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent, // 错误状态的下划线颜色
                    ),
                )
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp)
        ) {
            Text(
                text = "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // Two spacers in a row give twice the usual gap before the photo grid.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // heightIn gives the grid a finite maximum height; a lazy grid placed directly in a
        // verticalScroll column would get an unbounded height and fail to measure, so this Box
        // must stay around it.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.heightIn(
                min = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                max = ConvertUtils.value2dp(R.dimen.dp_60).dp
            )
        ) {
            // Fixed(5) lays out five equal columns, so seven after-service images fill one row of
            // five and a second row of two; within the dp_60 height cap, rows that do not fit are
            // scrolled inside the grid.
            LazyVerticalGrid(
                modifier = Modifier,
                cells = GridCells.Fixed(5),
                content = {
                    items(mViewModel.mAfterServiceImages.size) {
                        // Each cell draws the image at its index.
                        afterServiceImageItem(mViewModel, navController)(it)
                    }
                },
            )
        }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp)
        ) {
            Text(
                text = "3.维修签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // The row does not scroll, and each image takes 60 dp plus a 7 dp trailing spacer, so
        // three signatures use 3 × 67 = 201 dp of width; an empty list leaves the row with no
        // content.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // Each list element is passed as the model to Coil's rememberAsyncImagePainter, which
            // loads it in the background and recomposes the Image when it arrives; `it` in the
            // click lambda below is this element, since clickable's callback takes no parameter.
            mViewModel.mRepairSignImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(it),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            // The global must be set before navigate, because the route only
                            // carries the literal "/url" segment and the big-photo screen gets the
                            // actual image from GlobalValue.imgUrl.
                            GlobalValue.imgUrl = it
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")

                        }
                )
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp)
        ) {
            Text(
                text = "4.物业签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // Same layout and tap behaviour as the repair-signature row, fed from
            // mSignServiceImages.
            mViewModel.mSignServiceImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(it),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            GlobalValue.imgUrl = it
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")

                        }
                )

                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp)
        ) {
            Text(
                text = "5.保险签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // Same again for mInsSignImages; all three rows write the same GlobalValue.imgUrl, so
            // the most recent tap decides which image the viewer shows.
            mViewModel.mInsSignImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(it),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            GlobalValue.imgUrl = it
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")

                        }
                )

                Spacer(modifier = Modifier.width(7.dp))
            }
        }

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
        ) {
            // The height is set before the padding in the modifier chain, so the top and bottom
            // dp_3 padding is taken out of the dp_24 height rather than added to it, leaving a
            // smaller button surface inside a full-width slot.
            Button(
                onClick = {

                    if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT") {
                        // Only the two app types INSURANCE_UNIT and TENEMENT_UNIT reach this
                        // branch; they get the toast and no submission is made.
                        ToastUtils.show("暂无权限")
                    } else {

                        // Any other appType value, including one that matches neither string,
                        // submits; the screen itself does no check on the description or images
                        // first.
                        mViewModel.state35SubmitFormInfo()
                    }


                }, modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                    ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF409EFE) // 背景颜色
                )
            ) {
                // The label uses the smaller sp_4 size, while the section headings above use sp_5.
                Text(
                    text = "提交",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                )
            }
        }
    }
}
