/*
 * Builds one full-screen Compose form backed by InsMaintenanceSchemeViewModel: a fault-description
 * field, a five-column grid of thumbnails from mAfterServiceImages, a repair-opinion field and a
 * submit button, stacked top to bottom. Both text fields are controlled inputs whose text lives in
 * the view model and is written back on every edit, so the view model holds the current input.
 * Tapping a thumbnail puts that image's URL into GlobalValue.imgUrl and then navigates to the
 * big-photo route. All sizes come from dimension resources passed through ConvertUtils, so spacing
 * follows those resource values.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LoadingNetworkImage

/**
 * The opt-in is needed because this LazyVerticalGrid form, which takes a cells argument, is an
 * experimental foundation API; any composable that calls state14View must opt in as well.
 */
@ExperimentalFoundationApi
@Composable
fun state14View(
    mViewModel: InsMaintenanceSchemeViewModel, navController: NavController
) {
    // The outer column fills the whole screen and paints a two-stop vertical gradient behind every
    // section, so the inner sections only add padding and do not set their own screen background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xff01496a), Color(0xff012536)
                    )
                )
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Horizontal padding of dp_7 on each side is repeated in the repair-opinion section and
        // the button, which keeps the labels, fields and button lined up on the same edges.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {

            Text(
                text = "故障问题描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The box lets the field grow with its content from dp_1 up to dp_60 and then caps it,
            // and it supplies the rounded light fill that the text field itself does not draw.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xfff5f5f5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The value is read from the view model and onValueChange writes each edit
                // straight back; without that write-back the field would keep showing the old
                // text. The colour given as backgroundColor has zero alpha as an Int ARGB value,
                // so the box's fill shows through, and all indicator colours are transparent,
                // which removes the underline.
                TextField(value = mViewModel.mFaultDescription.value,
                    onValueChange = { it ->
                        mViewModel.mFaultDescription.value = it
                    },

                    textStyle = TextStyle(
                        color = Color.Gray, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text("故障问题描述") },
                    isError = false,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }


        }
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(modifier = Modifier) {
            // GridCells.Fixed(5) splits the available width into five equal columns, so six images
            // take two rows with one cell on the second; an empty list produces no cells and only
            // the spacers remain.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5), modifier = Modifier
            ) {
                // The lambda receives the cell index as it, and that same index is captured by the
                // click handler and by the image loader below, so each cell always refers to the
                // same list entry.
                items(mViewModel.mAfterServiceImages.size) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .clickable {
                                // The image URL is handed over through the shared
                                // GlobalValue.imgUrl, not through the route, and it is set before
                                // navigate is called.
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[it]
                                // The route is the enum name followed by the fixed segment url,
                                // not the image address itself, so the destination has to get the
                                // address from GlobalValue.imgUrl.
                                navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The row is pinned to the bottom-end corner of the dp_20 high cell, and
                        // the image box inside is also dp_20 high, so in practice the image fills
                        // the cell's height.
                        Row(
                            modifier = Modifier.align(Alignment.BottomEnd),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A fixed dp_20 square bounds the loaded picture, whatever its own
                            // size, so every thumbnail takes the same space in the grid.
                            Box(
                                modifier = Modifier.size(

                                    ConvertUtils.value2dp(R.dimen.dp_20).dp,
                                    ConvertUtils.value2dp(R.dimen.dp_20).dp
                                ), contentAlignment = Alignment.TopStart
                            ) {
                                // The URL is looked up again by index each time the cell is
                                // composed, so the cell shows whatever is at that position in
                                // mAfterServiceImages at that moment.
                                LoadingNetworkImage.LoadPicture(mViewModel.mAfterServiceImages[it])
                            }

                        }
                    }
                }
            }
        }

        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // This section repeats the layout of the fault-description section exactly; only the
        // label, the placeholder and the view-model field it is bound to differ.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {

            Text(
                text = "维修意见",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xfff5f5f5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Bound to mRepairDescription in the same read-and-write-back way as the fault
                // field, so the two inputs keep their own separate text and never share state.
                TextField(value = mViewModel.mRepairDescription.value,
                    onValueChange = { it ->
                        mViewModel.mRepairDescription.value = it
                    },

                    textStyle = TextStyle(
                        color = Color.Gray, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text("维修意见") },
                    isError = false,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }


        }
        // The larger dp_10 gap, rather than dp_5, sets the button further apart from the input
        // sections above it.
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_10).dp))
        Box(contentAlignment = Alignment.Center) {
            // The fixed dp_24 height includes the dp_3 top and bottom padding applied after it, so
            // the visible button is dp_18 tall and inset by dp_7 on each side.
            Button(
                onClick = {

                },
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                    ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xff898989)
                )
            ) {
                // maxLines = 1 keeps the label on a single line inside the fixed-height button
                // instead of letting it wrap and be clipped.
                Text("提交审核", maxLines = 1, fontWeight = FontWeight(500))
            }
        }

    }

}
