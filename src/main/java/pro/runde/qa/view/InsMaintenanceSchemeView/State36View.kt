/*
 * Shows a read-only summary of a maintenance job held in InsMaintenanceSchemeViewModel. It has a
 * disabled description field, a grid of after-service photos, and rows of repair and property
 * signature thumbnails, plus an insurance signature row that appears only while mInsAcceptance is
 * true. Every value is read from view-model fields during composition, and the only write-back is
 * the callback of the disabled field. Tapping a signature thumbnail stores its URL in the shared
 * GlobalValue.imgUrl and then navigates to the full-size photo screen. afterServiceImageItem draws
 * the grid cells and receives the same view model and controller.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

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
 * The opt-in is required because LazyVerticalGrid with GridCells is experimental foundation API
 * here, so any caller must also carry the annotation or opt in.
 */
@ExperimentalFoundationApi
@Composable
fun state36View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {


    // The background modifier comes after verticalScroll, so the gradient is drawn over the full
    // height of the scrolled content and moves with it, not just over the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    //垂直渐变
                    listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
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

            // The Box provides the light rounded panel. The TextField background below has zero
            // alpha and all its indicator colors are transparent, so in every state the panel
            // shows through with no underline.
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
                // Read-only display of the repair description
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = {
                        mViewModel.mRepairDesc.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(text = "请描述维修过程")
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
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

        // This gap separates the description block from the photo heading.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        //维修后拍照
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // Two consecutive spacers stack, so the gap under this heading is twice dp_5, larger than
        // under the other headings.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // The max height gives the lazy grid a bounded height. Compose does not allow a
        // same-direction lazy list to be measured with unbounded height inside a verticalScroll
        // parent. Unlike the headings, this Box has no start padding.
        Box(
            modifier = Modifier
                .heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                    max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The grid has five fixed columns. For example, 7 images give one row of 5 and one of
            // 2. If the rows are taller than the dp_60 cap, the grid scrolls inside its own box.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5),
                modifier = Modifier,
            ) {

                items(mViewModel.mAfterServiceImages.size) {
                    // Each cell draws the image at its index. With an empty mAfterServiceImages the
                    // grid has no cells but the Box still takes the dp_20 minimum height.
                    afterServiceImageItem(mViewModel, navController)(it)
                }
            }
        }


        //维修签字
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            ),
            contentAlignment = Alignment.TopStart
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
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // There is one 60dp thumbnail per URL, in list order. With an empty list, the Row has
            // no content, but the heading above is still shown.
            for (url in mViewModel.mRepairSignImages) {
                // The painter is remembered by its position in this loop, and Coil loads the image
                // asynchronously, so the thumbnail fills in after the first frame.
                val painter = rememberAsyncImagePainter(url)
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            // The route only carries the literal segment "/url", not the address.
                            // The destination therefore gets the address from GlobalValue.imgUrl,
                            // which is set here before navigating.
                            GlobalValue.imgUrl = url
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        },
                )
                // A spacer follows every image, including the last, so the row is n times 67dp
                // wide. For example, 3 signatures take 201dp.
                Spacer(modifier = Modifier.width(7.dp))
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))


        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            ),
            contentAlignment = Alignment.TopStart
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
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The property signature row uses the same thumbnail, tap and spacing pattern as the
            // repair row above, but reads mSignServiceImages.
            for (url in mViewModel.mSignServiceImages) {
                val painter = rememberAsyncImagePainter(url)
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            // As above, the shared imgUrl is set before navigating, because the
                            // route does not carry the address.
                            GlobalValue.imgUrl = url
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        },
                )

                Spacer(modifier = Modifier.width(7.dp))
            }
        }



        // Section 5 is composed only while mInsAcceptance.value is true. When it becomes false,
        // the heading and the thumbnails leave composition together, and their remembered painters
        // go with them.
        if (mViewModel.mInsAcceptance.value) {
            Box(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "5.保险签字",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Row(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The insurance thumbnails follow the same pattern and read mInsSignImages.
                for (url in mViewModel.mInsSignImages) {
                    val painter = rememberAsyncImagePainter(url)
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // This tap also passes the image address to the full-size view
                                // only through GlobalValue.imgUrl.
                                GlobalValue.imgUrl = url
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            },
                    )

                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }

    }


}
