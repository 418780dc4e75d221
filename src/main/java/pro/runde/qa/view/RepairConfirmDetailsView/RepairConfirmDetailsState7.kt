/*
 * Renders a finished repair for viewing on the dark gradient background: an always-visible
 * four-step header, an editable repair description, a five-column grid of after-repair photos, and
 * rows of repair signature and property signature images. The grid cells are built by
 * RepairConfirmDetailsItemContent from the view model and NavController. The signature thumbnails
 * handle taps directly, storing the image address in GlobalValue.imgUrl before navigating to the
 * large-photo route.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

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
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * The ExperimentalFoundationApi marker covers the LazyVerticalGrid and GridCells API used below
 * and passes the opt-in requirement on to callers. The NavController is handed to the grid cells
 * and used for the signature taps.
 */
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState7(mViewModel: RepairConfirmDetailsViewModel,navController: NavController) {
    // The gradient comes after verticalScroll, so it covers the full scrolled content and scrolls
    // with it; the Column's arrangement and alignment are set explicitly to Top and Start.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xff01496a),
                        Color(0xff012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //维修步骤
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the other state screens, this header has no GlobalValue.auditType check, so
            // the four markers and their labels are always drawn.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xff409efe))
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xff409efe))
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xff409efe))
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // The labels read repair plan, property confirmation, repair and property audit.
            Text(
                text = "维修方案",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )


            Text(
                text = "物业确认",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )


            Text(
                text = "维修",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Text(
                text = "物业审核",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        //维修说明
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "1.维修说明",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // Fixed dp_60 box height, so the grey area keeps its size whatever the length of the
            // text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        Color(0xfff5f5f5),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ), contentAlignment = Alignment.TopStart
            ) {
                // Two-way binding on mRepairDesc. The placeholder, asking for the repair
                // description, uses the default Text style. The background Color(0xFFFFFF) is an
                // Int with zero alpha, so it is transparent over the grey box.
                TextField(value = mViewModel.mRepairDesc.value,
                    onValueChange = { mViewModel.mRepairDesc.value = it },
                    textStyle = TextStyle(
                        color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text("请填写维修说明")
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        backgroundColor = Color(0xFFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // The two consecutive dp_5 spacers together leave a dp_10-sized gap above the photo grid.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        //图片列表
        Box(
            modifier = Modifier.heightIn(
                min = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                max = ConvertUtils.value2dp(R.dimen.dp_60).dp
            ), contentAlignment = Alignment.TopStart
        ) {
            // A lazy grid inside a vertically scrolling Column needs a finite height bound, which
            // the enclosing Box's heightIn max of dp_60 provides. GridCells.Fixed(5) gives five
            // columns, so 7 photos fill one row of five and a second row of two.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5),
                modifier = Modifier
            ) {
                // One cell per entry in mAfterServiceImages. For each cell, a
                // RepairConfirmDetailsItemContent is built from the view model and NavController
                // and invoked with the cell index, so the cell content is chosen by position
                // rather than by image value.
                items(mViewModel.mAfterServiceImages.size) {
                    with(RepairConfirmDetailsItemContent(
                        mViewModel,
                        navController
                    )) { invoke(it) }
                }
            }
        }
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "3.维修签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The repair signature images from mRepairSignImages sit on one unsplit row of 60 dp
            // thumbnails, each followed by a 7 dp gap.
            for (img in mViewModel.mRepairSignImages) {

                Image(painter = rememberAsyncImagePainter(img),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            // The route only carries the literal "/url", so the tapped image
                            // address is first written to the shared GlobalValue.imgUrl; each tap
                            // replaces the previous address.
                            GlobalValue.imgUrl = img
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        })
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "4.物业签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The property signature images come from mSignServiceImages and use the same
            // thumbnail size, spacing and tap handoff as the repair signatures above.
            for (img in mViewModel.mSignServiceImages) {


                Image(painter = rememberAsyncImagePainter(img),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            GlobalValue.imgUrl = img
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        })
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        // The trailing dp_20 spacer leaves room below the last row when the form is scrolled to
        // the end.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))
    }
}
