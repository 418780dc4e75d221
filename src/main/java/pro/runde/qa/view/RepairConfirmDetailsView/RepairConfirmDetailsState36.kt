/*
 * Renders a scrollable repair-confirmation page from the state held in
 * RepairConfirmDetailsViewModel. The repair description is a text field bound both ways to
 * mRepairDesc. The after-repair photos and the signature images come from lists on the view model
 * and are loaded asynchronously with Coil. Tapping any image stores its address in the shared
 * GlobalValue.imgUrl and then navigates to the big-photo screen. The fifth section, for insurance
 * signatures, is drawn only while mInsAcceptance is true.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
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
 * The opt-in is needed because this LazyVerticalGrid from androidx.compose.foundation.lazy is
 * marked experimental, and any caller of this function has to opt in as well.
 */
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState36(mViewModel: RepairConfirmDetailsViewModel, navController: NavController) {
    // The gradient runs from a lighter blue at the top to a darker blue at the bottom.
    val gradientColor = Brush.verticalGradient(
        listOf(
            Color(0xFF01496A),
            Color(0xFF012536)
        )
    )

    // The background is applied after verticalScroll, so the gradient covers the whole scrolled
    // content and not only the visible viewport. Most sizes are dimension resource ids passed
    // through ConvertUtils and wrapped as dp or sp. Only the 60.dp image size and the 7.dp gaps
    // between images are literals.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(gradientColor)
    ) {
        Spacer(
            Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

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

            Spacer(
                Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )

            // This fixed-height box paints the light grey rounded backdrop, and the text field is
            // drawn on top of it.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        Color(0xFFF5F5F5),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    )
            ) {
                // Typing only changes the text because onValueChange writes each new value back
                // into mRepairDesc, which recomposes the field with that value. Color(0xFFFFFF) is
                // an ARGB int with zero alpha, so the field background is fully transparent and
                // the grey box shows through. The transparent indicator colors remove the
                // underline in every state.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = {
                        mViewModel.mRepairDesc.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text("请输入维修说明")
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }
        Spacer(
            Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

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

        Spacer(
            Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        Spacer(
            Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        // The lazy grid sits inside a vertically scrolled Column, so its height has to be bounded.
        // The max of heightIn supplies that bound; without it, the grid would be measured with
        // infinite height. Content taller than the max scrolls inside the grid.
        Box(
            modifier = Modifier.heightIn(
                min = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                max = ConvertUtils.value2dp(R.dimen.dp_60).dp
            )
        ) {
            // The grid has five fixed columns. For example, seven photos give one row of five and
            // a second row of two. The item count is read from the list size, and each cell looks
            // the address up again by index.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5),
                modifier = Modifier
            ) {
                items(
                    count = mViewModel.mAfterServiceImages.size,
                    itemContent = { index ->
                        Image(
                            rememberAsyncImagePainter(mViewModel.mAfterServiceImages[index]),
                            "",
                            Modifier
                                .size(60.dp)
                                .clickable {
                                    // The address travels through the global and not in the route,
                                    // which only appends the literal segment "/url". It has to be
                                    // assigned before navigate so that it is already set when the
                                    // next screen is built.
                                    GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                                    navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                }
                        )
                    },
                )
            }
        }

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

        Spacer(
            Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        Row(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            // Each repair signature is drawn as a 60.dp image followed by a 7.dp gap, so three
            // images take 3 × 67 = 201dp. The Row neither scrolls nor wraps. An empty list leaves
            // only the heading and the spacers.
            mViewModel.mRepairSignImages.forEach {
                Image(
                    rememberAsyncImagePainter(it),
                    "",
                    Modifier
                        .size(60.dp)
                        .clickable {
                            // This follows the same pattern as the photo grid: first set the
                            // shared address, then open the big-photo screen.
                            GlobalValue.imgUrl = it
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                )

                Spacer(
                    Modifier.width(7.dp)
                )
            }
        }

        Spacer(
            Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        Box(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            Text(
                text = "4.物业签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(
            Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )

        Row(
            Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            // Property signatures use the same row layout, sizing and tap handling as the repair
            // signatures above.
            mViewModel.mSignServiceImages.forEach {
                Image(
                    rememberAsyncImagePainter(it),
                    "",
                    Modifier
                        .size(60.dp)
                        .clickable {
                            // The global is overwritten on every tap, so the big-photo screen
                            // always gets the most recently tapped image.
                            GlobalValue.imgUrl = it
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                )

                Spacer(
                    Modifier.width(7.dp)
                )
            }
        }

        // mInsAcceptance is read as state, so changing it adds or removes the whole insurance
        // section on recomposition. When it is false, the page ends after the property signatures.
        if (mViewModel.mInsAcceptance.value) {
            Box(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
            ) {
                Text(
                    text = "5.保险签字",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }

            Spacer(
                Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )

            Row(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
            ) {
                // Insurance signature images are laid out like the other signature rows, each
                // opening the same big-photo screen through GlobalValue.imgUrl.
                mViewModel.mInsSignImages.forEach {
                    Image(
                        rememberAsyncImagePainter(it),
                        "",
                        Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = it
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )

                    Spacer(
                        Modifier.width(7.dp)
                    )
                }
            }
        }
    }
}
