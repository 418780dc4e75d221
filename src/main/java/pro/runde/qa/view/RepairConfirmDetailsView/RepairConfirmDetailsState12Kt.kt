/*
 * Renders a read-only review screen for a repair order: two disabled text boxes show the view
 * model's fault description and repair opinion, a five-column grid shows the after-service photos,
 * and two buttons at the bottom either raise the reject flag or submit. Everything shown is read
 * from the view model on each composition, so the layout changes only as that model's values
 * change. Tapping a photo hands its URL over through GlobalValue and then navigates, so the
 * full-size photo screen has to read the URL from there rather than from the route. Every size is
 * taken from a dimen resource through ConvertUtils and then wrapped in Dp.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LoadingNetworkImage

/**
 * The opt-in annotation is needed because the grid below uses the experimental LazyVerticalGrid
 * API with its cells parameter, and any caller must carry the same annotation or opt in.
 */
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState12(mViewModel: RepairConfirmDetailsViewModel, navController: NavController) {
    // Full-screen column with a vertical gradient that runs from the lighter teal at the top to
    // the darker shade at the bottom; children stack from the top and are aligned to the start
    // edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(1, 73, 106, 255),
                        Color(1, 37, 54, 255)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
        // The start and end padding of dp_7 applies only to the label and text box; the photo grid
        // further down sits outside this column, so it gets no side padding.
        Column(
            modifier = Modifier.padding(
                start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "故障问题描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
            // The grey rounded box grows with the text from dp_1 up to a cap of dp_60, so a long
            // description stops growing at that height instead of pushing the grid and buttons
            // down.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()),
                        max = Dp(ConvertUtils.value2dp(R.dimen.dp_60).toFloat())
                    )
                    .background(
                        color = Color(red = 245, green = 245, blue = 245, alpha = 255),
                        shape = RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The field is disabled, so the user cannot edit it and onValueChange is not
                // driven by typing; it only displays the view model text, and the placeholder
                // appears when that text is empty. Color(0xFFFFFF) is read as ARGB with a zero
                // alpha, so the field background is transparent and the grey box behind it shows
                // through.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { it ->
                        mViewModel.mFaultDescription.value = it
                    },
                    enabled = false,
                    textStyle = androidx.compose.ui.text.TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "请输入故障问题描述") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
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
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Fixed(5) always splits the width into five equal columns; the item count comes from
            // the image list size, so an empty list draws no thumbnails and more than five images
            // wrap onto further rows.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5),
                modifier = Modifier
            ) {
                // 售后图片缩略图，点击查看大图
                items(mViewModel.mAfterServiceImages.size) { i ->
                    Box(
                        modifier = Modifier
                            .padding(bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat()))
                            .height(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()))
                            .clickable {
                                // The URL is stored in a shared global before navigating because
                                // the route only carries the literal suffix "/url"; swapping these
                                // two lines would let the photo screen open before the URL is set.
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                                navController.navigate(
                                    NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                                )
                            },
                        contentAlignment = Alignment.TopStart,

                        ) {
                        // Each cell is dp_20 tall with dp_5 of bottom padding, and this row pins
                        // the square thumbnail to the bottom-end corner of that cell.
                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomEnd),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(
                                        Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()),
                                        Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat())
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The image is looked up by the same index i that the click
                                // handler uses, so the photo that is shown and the URL that is
                                // passed on always come from the same list entry.
                                LoadingNetworkImage.LoadPicture(mViewModel.mAfterServiceImages[i])
                            }
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
        // Same label-plus-box layout as the fault description, reused for the repair opinion.
        Column(
            modifier = Modifier.padding(
                start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "维修意见",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()),
                        max = Dp(ConvertUtils.value2dp(R.dimen.dp_60).toFloat())
                    )
                    .background(
                        color = Color(red = 245, green = 245, blue = 245, alpha = 255),
                        shape = RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_1).toFloat()))
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Also disabled and display-only; it binds mRepairDescription the same way the
                // first field binds mFaultDescription, including the transparent field background
                // over the grey box.
                TextField(
                    value = mViewModel.mRepairDescription.value,
                    onValueChange = { it ->
                        mViewModel.mRepairDescription.value = it
                    },
                    enabled = false,
                    textStyle = androidx.compose.ui.text.TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "请输入维修意见") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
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
        // A larger dp_10 gap separates the read-only content from the action buttons.
        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_10).toFloat())))
        // The weights sum to 2.4 (0.1 + 1 + 0.2 + 1 + 0.1), so each button gets about 42% of the
        // row width, each outer gap about 4% and the middle gap about 8%.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.weight(0.1f))
            // Rejecting does not call the server here; it only sets mRejectedRepairWindows to
            // true, and whatever observes that flag carries the flow on from there.
            Button(
                onClick = {
                    mViewModel.mRejectedRepairWindows.value = true
                },
                modifier = Modifier
                    .height(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()))
                    .weight(1.0f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        255,
                        0,
                        0,
                        255
                    )
                )
            ) {
                Text(text = "驳回维修", color = Color.White, style = TextStyle(fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
            }
            Spacer(modifier = Modifier.weight(0.2f))
            // Submitting hands off entirely to state12SubmitFormInfo; this screen sends no form
            // values of its own, so whatever is submitted comes from the view model's state.
            Button(
                onClick = {
                    mViewModel.state12SubmitFormInfo()
                },
                modifier = Modifier
                    .height(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()))
                    .weight(1.0f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        64,
                        158,
                        254,
                        255
                    )
                )
            ) {
                Text(text = "提交维修", color = Color.White, style = TextStyle(fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
            }

            // The trailing 0.1 weight mirrors the leading spacer, so the two buttons sit
            // symmetrically in the row.
            Spacer(modifier = Modifier.weight(0.1f))
        }
    }
}
