/*
 * Renders one stage screen of a maintenance workflow as a single vertically scrolling column. At
 * the top is a four-step progress bar labelled repair plan, property confirmation, repair and
 * property review. Below it are four numbered sections: a repair description, after-repair photos,
 * the repair signature and the property signature. The description field is the only input this
 * function itself writes back to the view model, through mViewModel.mRepairDesc; the photo grid
 * hands each index to State1ImageItem, and the two signature rows only read their lists. Most
 * sizes come from ConvertUtils.value2dp/value2sp applied to dimension resources, while the
 * signature thumbnails and their gaps use fixed dp values.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
 * The opt-in is needed because the cells-based LazyVerticalGrid used below is marked experimental
 * in this Foundation API. Annotating the function, rather than opting in locally, passes the
 * requirement on to every caller.
 */
@ExperimentalFoundationApi
@Composable
fun state7(mViewModel: MaintenanceSchemeViewModel, navController: NavController) {
    // verticalScroll comes before background, so the gradient is drawn over the full content
    // height and scrolls with it rather than staying fixed to the viewport. The children are
    // measured with unbounded height, which is why the nested grid further down needs a height
    // cap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFF01496A), Color(0xFF012536))
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {
        // The progress bar is four dp_7 icons joined by 1dp lines. Each connector Spacer has
        // weight 1f, so the three lines split the width left by the icons equally, and
        // SpaceBetween has no spare space left to distribute.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            // The last step uses a different drawable from the first three, so changing which step
            // looks distinct means swapping which Image gets that drawable.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )

        }

        // With SpaceBetween, the first label starts at the left edge and the last ends at the
        // right edge, matching the outer icons. The middle labels are placed by their own widths,
        // so they only roughly line up under the middle icons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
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

        // The description section pads both sides by dp_7, so the input box fills the width
        // between those two margins.
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Section headings carry their number inside the literal text, so adding or reordering
            // a section means renumbering these strings by hand.
            Text(
                text = "1.维修说明",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // This box supplies the rounded light background and the fixed dp_60 height. The
            // TextField inside sets a fully transparent background and transparent indicator
            // lines, so only this box's shape shows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        color = Color(4294309365),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The description text lives in mViewModel.mRepairDesc, so edits survive
                // recomposition and the view model reads the same value. The keyboard is set to
                // the text layout, which suits soft-keyboard input for this free-text field.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = { mViewModel.mRepairDesc.value = it },
                    textStyle = TextStyle(
                        color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00ffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Headings 2 to 4 are wrapped in a Box with only start padding, unlike the description
        // column, which pads both sides.
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // Together with the next spacer, this leaves a gap of two dp_5 units before the photo
        // grid.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        // The grid is a lazy, vertically scrollable layout nested inside the outer verticalScroll,
        // which would otherwise measure it with infinite height and fail. heightIn caps it at
        // dp_60, so rows past that cap scroll inside the grid. The minimum of dp_20 keeps space
        // reserved even when the list is empty.
        Box(
            modifier = Modifier.heightIn(
                min = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                max = ConvertUtils.value2dp(R.dimen.dp_60).dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // GridCells.Fixed(5) gives five equal columns, so 7 images fill one row of five and a
            // second row of two.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5),
                modifier = Modifier
            ) {
                // Items are addressed by index, and State1ImageItem receives the position,
                // so the list must not shrink between composition and the item lookup.
                items(mViewModel.mAfterServiceImages.size) {
                    // with(...) { invoke(it) } simply calls the returned object's invoke with the
                    // item index. A new State1ImageItem is built each time an item composes.
                    with(State1ImageItem(mViewModel, navController)) { invoke(it) }
                }
            }
        }

        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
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
            // Each entry gets one 60dp thumbnail plus a 7dp gap, loaded asynchronously by Coil
            // with the entry as the image model. The row does not scroll, so entries are laid out
            // left to right only within the width available.
            mViewModel.mRepairSignImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(model = it),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            // Inside clickable, it still names the forEach entry because onClick
                            // takes no parameter. The route's trailing segment is the literal text
                            // url, so the image itself is handed over through GlobalValue.imgUrl,
                            // which is set before navigate is called.
                            GlobalValue.imgUrl = it
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        }
                )
                Spacer(modifier = Modifier.width(7.dp))
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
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
            // This row has the same thumbnail-and-tap behaviour as the repair-signature row but
            // reads mSignServiceImages. Both rows write the tapped entry into the same shared
            // GlobalValue.imgUrl.
            mViewModel.mSignServiceImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(model = it),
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

        // The dp_20 bottom spacer lets the last thumbnails scroll clear of the bottom edge instead
        // of ending flush against it.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))

    }
}
