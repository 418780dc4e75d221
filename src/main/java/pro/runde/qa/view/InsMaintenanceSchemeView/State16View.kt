/*
 * Draws one screen of the maintenance scheme flow as a single Compose function, reading and
 * writing state held in InsMaintenanceSchemeViewModel. Two text fields are bound to the view
 * model's fault and repair descriptions, and each keystroke is stored back there. Between them, a
 * five-column grid shows the images in mAfterServiceImages. Tapping an image stores its address in
 * GlobalValue.imgUrl and then navigates to the big-photo screen. Every size passes through
 * ConvertUtils on a dimension resource, so spacing follows the resource values rather than fixed
 * numbers.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LoadingNetworkImage

/**
 * The opt-in is needed because LazyVerticalGrid with the cells parameter is marked experimental in
 * this foundation API, so every caller of this function must carry the same annotation.
 */
@ExperimentalFoundationApi
@Composable
fun state16View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    // The vertical gradient runs from the lighter blue at the top to the darker one at the bottom
    // across the whole screen, and all sections below stack from the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gaps between sections reuse dp_5, except the larger dp_10 before the button, so changing
        // that resource shifts every gap at once.
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Horizontal dp_7 padding is applied to the text sections and the button but not to the
        // image grid, so the grid spans the full width.
        Column(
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
            // heightIn lets the field's box grow with its content from dp_1 up to a dp_60 cap
            // instead of holding a fixed height.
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
                    )
            ) {
                // The view model holds the text. The field always shows whatever value is stored,
                // and onValueChange writes each edit straight back. If the write is dropped,
                // typing has no visible effect.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    textStyle = TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                )
            }
        }
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box {
            // A fixed count of five columns means, for example, that seven images fill one row of
            // five and a second row of two. An empty list draws no cells but keeps the surrounding
            // spacers.
            LazyVerticalGrid(cells = GridCells.Fixed(5), modifier = Modifier) {
                // The index is used to read the list both for the click and for the picture, so a
                // cell and its tap always refer to the same entry at the time they run.
                items(mViewModel.mAfterServiceImages.size) { index ->
                    Box(
                        modifier = Modifier
                            .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .clickable(onClick = {
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            })
                    ) {
                        // The row is pinned to the bottom end of the dp_20-high cell, which has
                        // dp_5 bottom padding, so each picture sits at the lower right of its
                        // cell.
                        Row(
                            modifier = Modifier.align(Alignment.BottomEnd),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(
                                modifier = Modifier.size(
                                    ConvertUtils.value2dp(R.dimen.dp_20).dp,
                                    ConvertUtils.value2dp(R.dimen.dp_20).dp
                                )
                            ) {
                                // The picture is loaded from the address stored at this index, the
                                // same string that the click hands to the big-photo screen.
                                LoadingNetworkImage.LoadPicture(mViewModel.mAfterServiceImages[index])
                            }
                        }

                    }

                }
            }
        }
        // This spacer separates the image grid from the repair section with the shared dp_5 gap.
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            // This section is built the same way as the fault section, but it is bound to
            // mRepairDescription, so edits here never touch the fault text.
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
                        Color(0xFFF5F5F5),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    )
            ) {
                // As with the fault field, the displayed text always comes from the view model's
                // value, and every edit is written back to it.
                TextField(
                    value = mViewModel.mRepairDescription.value,
                    onValueChange = { mViewModel.mRepairDescription.value = it },
                    textStyle = TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                )
            }
        }
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_10).dp))
        // The box centres its content, and the button fills the width inside it.
        Box(contentAlignment = Alignment.Center) {
            // Because padding comes after height in the modifier chain, it eats into the dp_24
            // height. The visible button is dp_24 minus dp_3 top and dp_3 bottom, and it is inset
            // by dp_7 on each side.
            Button(
                onClick = {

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
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF898989))
            ) {

            }
        }
    }
}
