/*
 * Renders a read-only, scrolling summary of a maintenance scheme from the data held in
 * InsMaintenanceSchemeViewModel. It shows the repair description, a grid of after-repair photos,
 * and three rows of signature images for repair, property and insurance, each under a white
 * numbered heading. Every thumbnail opens the same full-size photo screen. It does this by first
 * writing its own URL into GlobalValue.imgUrl and then navigating, so the viewer gets the image
 * from that shared field rather than from the route. The grey button at the bottom runs NoOpAction
 * when clicked.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Takes the view model, whose description text and four image lists supply all the content, and
 * the NavController used for the photo route. The composable keeps no state of its own apart from
 * the remembered scroll position.
 */
@ExperimentalFoundationApi
@Composable
fun state34View(mViewModel : InsMaintenanceSchemeViewModel,navController: NavController) {
    // The outer column fills the screen and scrolls as a whole. The gradient comes after
    // verticalScroll in the modifier chain, so it is drawn over the full content height and runs
    // from dark teal at the top to a darker shade at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(listOf(Color(0xFF01496A), Color(0xFF012536)))
            ),
    ) {
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Section 1, the repair description, is inset by dp_7 on both sides, while the later
        // headings are inset only at the start.
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            Text(
                "1.维修说明",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // A fixed dp_60 height holds the text field, so a long description has only this much
            // room inside a light grey box with rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    )
            ) {
                // Shows mViewModel.mRepairDesc as display-only text. With enabled set to false the
                // field takes no input, so neither the onValueChange writer nor the phone keyboard
                // option has any effect. All indicator lines are transparent, leaving the grey box
                // behind the field as its only frame.
                TextField(
                    value = mViewModel.mRepairDesc.value,
                    onValueChange = { mViewModel.mRepairDesc.value = it },
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { ComposableSingletons_State34ViewKt.`lambda-1`() },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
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
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // Section 2 heading, for photos taken after the repair.
            Text(
                "2.维修后拍照",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        // Together with the next spacer, this gives twice the usual dp_5 gap before the photo
        // grid.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // The lazy grid sits inside a vertically scrolling column, which would give it unbounded
        // height. heightIn caps it between dp_20 and dp_60, so the grid gets a bounded viewport
        // and any photos beyond that height scroll inside the grid.
        Box(
            modifier = Modifier.heightIn(
                min = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                max = ConvertUtils.value2dp(R.dimen.dp_60).dp
            )
        ) {
            // Uses five fixed columns, with the item count taken from the size of
            // mAfterServiceImages. Each index goes to the item builder returned by
            // afterServiceImageItem, which also receives the NavController. For example, seven
            // images give one row of five and a second row of two.
            LazyVerticalGrid(cells = GridCells.Fixed(5), modifier = Modifier) {
                items(mViewModel.mAfterServiceImages.size) {
                    afterServiceImageItem(mViewModel, navController)(it)
                }
            }
        }
        // Section 3 heading, the repair signatures. No spacer comes before it, so it sits right
        // under the grid.
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            Text(
                "3.维修签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // Draws one 60 dp thumbnail per entry in mRepairSignImages, each followed by a 7 dp
            // gap, and an empty list leaves the row with no children. Each entry is passed to
            // Coil's rememberAsyncImagePainter as the image source. On click it is stored in
            // GlobalValue.imgUrl before navigate is called, because the route itself carries only
            // the fixed suffix /url.
            mViewModel.mRepairSignImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(it),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(
                            onClick = {
                                GlobalValue.imgUrl = it
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                        ))
                Spacer(modifier = Modifier.width(7.dp))
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // Section 4 heading, the property signatures.
            Text(
                "4.物业签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // Same thumbnail size, gap and click handling as the repair signature row, using
            // mSignServiceImages.
            mViewModel.mSignServiceImages.forEach {
                Image(painter = rememberAsyncImagePainter(it),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(
                            onClick = {
                                GlobalValue.imgUrl = it
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                        )
                )
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        Box(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // Section 5 heading, the insurance signatures. Like section 3, it follows the previous
            // row without a spacer.
            Text(
                "5.保险签字",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Row(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            )
        ) {
            // The same pattern again for mInsSignImages, the last image row.
            mViewModel.mInsSignImages.forEach {
                Image(
                    painter = rememberAsyncImagePainter(it),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(
                            onClick = {
                                GlobalValue.imgUrl = it
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                        )
                )
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        // The action button spans the full width at the end of the scrolled content, below all
        // signature rows.
        Box(contentAlignment = Alignment.Center) {
            // The dp_7 and dp_3 padding comes after height and fillMaxWidth in the chain, so it is
            // taken out of the dp_24 strip. The grey button surface is therefore drawn smaller and
            // inset inside that strip.
            Button(
                onClick = {
                    NoOpAction()
                },
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    ),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF898989))
            ) {
                // Supplies the button's label, called with the RowScope that Button gives its
                // content.
                ComposableSingletons_State34ViewKt.`lambda-2`(this)
            }
        }
    }
}
