/*
 * Renders a scrollable, read-only repair confirmation screen from the state held in
 * RepairConfirmDetailsViewModel, in five numbered sections followed by two action buttons. The
 * composable reads the repair description, the after-service image list, two lists of signature
 * image URLs and signNameUri, and writes back only through click handlers. Tapping a signature
 * thumbnail stores its URL in GlobalValue.imgUrl before navigating to the big-photo screen, so
 * that store must happen first. The signature slot either shows the captured signature or a dashed
 * add-sign box that runs StartSignNameActivityAction. The buttons either raise the reject flag or
 * start the view model's upload.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.insets.navigationBarsPadding
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.ServiceTaskConfirmedDetailsView.selectPhotoUri

/**
 * Draws the whole screen from mViewModel and uses navController only to open the full-size photo
 * view. Because it reads view model values during composition, changes to those values after the
 * screen is first shown only appear here if they are observable Compose state.
 */
@Composable
@ExperimentalFoundationApi
fun RepairConfirmDetailsState32(
    mViewModel: RepairConfirmDetailsViewModel,
    navController: NavController
) {
    // The outer column takes the full screen, scrolls vertically, paints the two-colour gradient,
    // and keeps content clear of the navigation bar on the start, end and bottom edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            )
            .navigationBarsPadding(
                start = true,
                end = true,
                bottom = true
            ),
    ) {
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        // Section 1 is inset by dp_7 on both sides, unlike the headings of sections 2 to 4, which
        // are inset only at the start.
        Column(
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
            Spacer(
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )
            // A fixed dp_60 high box with a light rounded background; the text field inside sits
            // on it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(
                            ConvertUtils.value2dp(
                                R.dimen.dp_1
                            ).dp
                        )
                    )
            ) {
                // Bound to mRepairDesc, but enabled = false, so the user cannot edit it and
                // onValueChange has no effect here. The transparent background and indicator
                // colours let the box's background show through. RepairDescPlaceholder appears
                // only while the value is empty.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = {
                        mViewModel.mRepairDesc.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    enabled = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    placeholder = {
                        RepairDescPlaceholder()
                    }
                )
            }
        }
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        Box(
            modifier = Modifier.padding(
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
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        // The heightIn cap is needed here. A lazy grid nested in a vertically scrolling column
        // must get a bounded maximum height, or Compose fails on the infinite height constraint.
        // Between min dp_20 and max dp_60, rows beyond the cap scroll inside the grid.
        Box(
            modifier = Modifier.heightIn(
                min = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                max = ConvertUtils.value2dp(R.dimen.dp_60).dp
            )
        ) {
            // GridCells.Fixed(5) puts five cells in each row. For example, 7 after-service images
            // give a row of 5 and a row of 2.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5),
                modifier = Modifier
            ) {
                // One cell is created per index of mAfterServiceImages. Each cell builds its own
                // AfterServiceImageItem and calls Item(index) inside that object's scope, which
                // draws that image.
                items(
                    mViewModel.mAfterServiceImages.size
                ) { index ->
                    with(AfterServiceImageItem(
                        mViewModel,
                        navController
                    )) { Item(index) }
                }
            }
        }
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        Box(
            modifier = Modifier.padding(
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
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        // Repair signature thumbnails, 60dp each with a 7dp gap after each one. The row neither
        // wraps nor scrolls, so all thumbnails share one line.
        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            for (signImageUrl in mViewModel.mRepairSignImages) {
                Image(
                    painter = rememberAsyncImagePainter(model = signImageUrl),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            // The image is passed through GlobalValue.imgUrl rather than the
                            // route, so it must be set before navigate. The route is always the
                            // screen name plus "/url", which gives the destination no per-image
                            // data.
                            GlobalValue.imgUrl = signImageUrl
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name
                                        + "/"
                                        + "url"
                            )
                        }
                )
                Spacer(
                    modifier = Modifier
                        .width(7.dp)
                )
            }
        }
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        Box(
            modifier = Modifier
                .padding(
                    start = ConvertUtils
                        .value2dp(R.dimen.dp_7).dp
                )
        ) {
            Text(
                text = "4.物业签字",
                color = Color.White,
                fontSize = ConvertUtils
                    .value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        // Same layout and click behaviour as the row above, but over mSignServiceImages.
        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        ) {
            for (signImageUrl in mViewModel.mSignServiceImages) {
                Image(
                    painter = rememberAsyncImagePainter(model = signImageUrl),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            GlobalValue.imgUrl = signImageUrl
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name
                                        + "/"
                                        + "url"
                            )
                        }
                )
                Spacer(
                    modifier = Modifier
                        .width(7.dp)
                )
            }
        }
        // Section 5 takes the full width with side padding; its heading adds dp_7 above and dp_5
        // below, plus the following spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils
                        .value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils
                        .value2dp(R.dimen.dp_7).dp
                )
        ) {
            Text(
                modifier = Modifier.padding(
                    top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                ),
                text = "5.保险签字",
                color = Color.White,
                fontSize = ConvertUtils
                    .value2sp(R.dimen.sp_5).sp
            )
            Spacer(
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )
            // A 2-pixel outline drawn as dashes of 10 with gaps of 10, starting at phase 0. Only
            // the empty add-sign box below uses it.
            val stroke = Stroke(
                width = 2f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            )
            Row() {
                // If a signature URI exists it is shown and the add-sign box is not, so a new
                // signature can only be started from this screen while signNameUri is null.
                if (mViewModel.signNameUri.value != null) {
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = mViewModel.signNameUri.value
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .border(
                                ConvertUtils
                                    .value2dp(R.dimen.dp_0_1).dp,
                                Color.Black,
                                RoundedCornerShape(
                                    ConvertUtils
                                        .value2dp(R.dimen.dp_1).dp
                                )
                            )
                            .clickable {
                                // Tapping the signature copies its URI into the shared
                                // selectPhotoUri state imported from
                                // ServiceTaskConfirmedDetailsView; it does not navigate.
                                selectPhotoUri.value = mViewModel.signNameUri.value
                            }
                    )
                    Spacer(
                        modifier = Modifier
                            .width(
                                ConvertUtils
                                    .value2dp(R.dimen.dp_7).dp
                            )
                    )
                } else {
                    // The placeholder has the same dp_20 size as the signature image, so the row
                    // keeps its size when a signature arrives. Clicks run
                    // StartSignNameActivityAction.
                    Box(
                        modifier = Modifier
                            .size(
                                ConvertUtils
                                    .value2dp(R.dimen.dp_20).dp
                            )
                            .clickable(onClick = StartSignNameActivityAction),
                        contentAlignment = Alignment.Center
                    ) {
                        // The canvas fills the box and traces its bounds with the dashed stroke.
                        // The centred text is drawn on top because it comes later in the Box.
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            drawRoundRect(
                                color = Color(0xFF909399),
                                style = stroke
                            )
                        }
                        // The label comes from the application context's string resources rather
                        // than a literal.
                        Text(
                            text = MyApplication.mAppContext
                                .getString(R.string.add_sign),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            fontSize = ConvertUtils.value2dp(R.dimen.dp_4).sp
                        )
                    }
                }
            }
        }
        // These two spacers together separate the signature section from the buttons by dp_7 plus
        // dp_10.
        Spacer(
            modifier = Modifier
                .size(
                    ConvertUtils
                        .value2dp(R.dimen.dp_7).dp
                )
        )
        Spacer(
            modifier = Modifier
                .size(
                    ConvertUtils
                        .value2dp(R.dimen.dp_10).dp
                )
        )
        // The row weights add to 0.1 + 1 + 0.2 + 1 + 0.1 = 2.4. Each button gets 1/2.4, about
        // 41.7% of the width, each outer margin about 4.2%, and the middle gap about 8.3%.
        Row() {
            Spacer(modifier = Modifier.weight(0.1f))
            // Reject only sets mRejectedRepairWindows to true. Whatever reacts to that flag is
            // driven from the view model's state, not from this composable.
            Button(
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                    .weight(1f),
                onClick = {
                    mViewModel.mRejectedRepairWindows.value = true
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFF0000)
                )
            ) {
                RejectButtonContent()
            }
            Spacer(modifier = Modifier.weight(0.2f))
            // Upload hands off to state32UploadImage. What is sent, and any change of screen
            // afterwards, is decided in the view model.
            Button(
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                    .weight(1f),
                onClick = {
                    mViewModel.state32UploadImage()
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF409EFE)
                )
            ) {
                UploadButtonContent()
            }
            Spacer(modifier = Modifier.weight(0.1f))
        }
    }
}
