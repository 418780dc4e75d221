/*
 * Shows one step of the maintenance-scheme flow over a dark vertical gradient: a fault-description
 * text box, a grid of after-service photo thumbnails, a repair-opinion text box and a submit
 * button. Both text boxes read and write their text through mViewModel (mFaultDescription and
 * mRepairDescription). The photo list comes from mViewModel.mAfterServiceImages. Tapping a
 * thumbnail stores its URL in the shared GlobalValue.imgUrl and then navigates to the big-photo
 * screen. Spacings and font sizes come from dimension resources converted by ConvertUtils and then
 * wrapped as dp or sp.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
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
import androidx.compose.ui.text.TextStyle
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
 * The opt-in annotation is required because the LazyVerticalGrid overload used below, which takes
 * a cells argument, is experimental foundation API, so callers must opt in as well.
 */
@ExperimentalFoundationApi
@Composable
fun state12View(
    mViewModel: InsMaintenanceSchemeViewModel,
    navController: NavController
) {

    // The outer column fills the screen and stacks the sections top to bottom; the gradient runs
    // from the lighter blue at the top to the darker one at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(listOf(Color(0xff01496A), Color(0xff012536)))
            ),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "故障问题描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // heightIn lets the light-grey box grow with the typed text, from the dp_1 minimum up
            // to the dp_60 maximum, after which the field no longer grows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xffF5F5F5),
                        shape = RoundedCornerShape(size = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The field gets its value from mFaultDescription.value and writes each edit back
                // there, so the text lives in the view model rather than in this composable.
                // Color(color = 0xffffff) is built from an Int with no alpha byte, so its alpha is
                // 0 and the field itself is transparent, leaving the Box's F5F5F5 fill visible.
                // Making the indicator colors transparent removes the underline in every field
                // state.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    textStyle = TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "") },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(color = 0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
                )
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Box {
            // Fixed(5) gives five equal columns, and rows wrap as needed. For example, seven
            // images lay out as a row of five and a second row of two.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5),
                modifier = Modifier
            ) {
                // One cell is created per entry in mAfterServiceImages. The index is captured by
                // both the click lambda and the image loader, and both read the list at that
                // position.
                items(mViewModel.mAfterServiceImages.size) { index ->
                    // Tapping a thumbnail opens it in the full-size photo screen
                    val clickAction = {
                        GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                        navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                    }
                    // Each cell is dp_20 tall, with a dp_5 bottom padding that spaces the rows
                    // apart. The clickable modifier covers the whole cell, not just the picture.
                    Box(
                        Modifier
                            .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .clickable {
                                clickAction()
                            }
                    ) {
                        // The row is pinned to the bottom-end corner of its cell, so any extra
                        // column width falls to the start side of the thumbnail.
                        Row(
                            Modifier.align(Alignment.BottomEnd),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A fixed dp_20 square bounds the network image, so every thumbnail
                            // occupies the same area whatever the source image size.
                            Box(
                                modifier = Modifier
                                    .size(
                                        width = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                                        height = ConvertUtils.value2dp(R.dimen.dp_20).dp
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                LoadingNetworkImage.LoadPicture(url = mViewModel.mAfterServiceImages[index])
                            }
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // The second input section repeats the layout of the first: a white label, a dp_5 gap,
        // then a growing grey box with side padding of dp_7.
        Column(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "维修意见",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xffF5F5F5),
                        shape = RoundedCornerShape(size = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Works the same way as the first field but is bound to mRepairDescription.value,
                // so the two texts are stored separately in the view model.
                TextField(
                    value = mViewModel.mRepairDescription.value,
                    onValueChange = { mViewModel.mRepairDescription.value = it },
                    textStyle = TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "") },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(color = 0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
                )
            }
        }
        // A dp_10 gap, twice the spacing used elsewhere, sets the button apart from the input
        // sections.
        Spacer(modifier = Modifier.size(size = ConvertUtils.value2dp(R.dimen.dp_10).dp))
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // Padding is applied after height and fillMaxWidth, so it sits inside the dp_24-high,
            // full-width slot. The visible grey button is therefore dp_24 minus two dp_3 tall, and
            // it is inset by dp_7 on each side.
            Button(
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                    ),
                onClick = {},
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xff898989))
            ) {
                Text(text = "提交", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
        }
    }
}
