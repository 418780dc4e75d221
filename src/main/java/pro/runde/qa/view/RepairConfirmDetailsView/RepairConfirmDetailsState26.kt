/*
 * Renders a vertically scrolling Compose form whose every value is read from and written back to a
 * RepairConfirmDetailsViewModel: a free-text repair plan, a thumbnail gallery of after-service
 * images, the selected parts, and three numeric inputs for labor cost, repair days and total cost.
 * Each TextField shows a view model value and writes every edit straight back to it, so that value
 * is the only copy of the text. Tapping a thumbnail stores its URL in GlobalValue.imgUrl first and
 * then navigates to the CHECK_BIG_PHOTO_VIEW route, so the global is set before the route opens.
 * The bottom button only sets mNoteDialogWindows to true.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import coil.compose.rememberAsyncImagePainter

import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Annotating the function with this opt-in marker passes the experimental-API requirement on to
 * every caller, which must also opt in or carry the same annotation.
 */
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState26(mViewModel: RepairConfirmDetailsViewModel, mNavController: NavController) {
    // The scroll state is remembered, so the scroll position survives recomposition. Content
    // taller than the screen scrolls as one column.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(
            rememberScrollState()
        )) {
        // Top gap of dp_5. Every size here goes through ConvertUtils.value2dp or value2sp on a
        // dimen resource, except the thumbnail size and the gaps between thumbnails, which are
        // fixed 60.dp and 7.dp.
        Spacer(modifier = Modifier
            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // The dp_7 start and end padding matches the horizontal padding on every row below, so the
        // plan section lines up with the gallery and the cost rows.
        Column(modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)) {
            // Section label "repair plan", in grey at the shared sp_5 font size.
            Text(text = "维修方案", color = Color(0xFF606266), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Spacer(modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )
            // The box's height follows the TextField's content but stays between dp_1 and dp_60.
            // The grey rounded background is drawn on the box, not on the field.
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_1).dp, max = ConvertUtils.value2dp(R.dimen.dp_60).dp)
                .background(Color(0xFFF5F5F5), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))
            ) {
                // The field displays only what mFaultDescription.value holds, and onValueChange
                // writes each edit there. A typed character appears only once that value is read
                // back on the next composition. Color(0xFFFFFF) is an ARGB int with alpha 00, so
                // the field's background is fully transparent and the grey box shows through. The
                // four indicator colors are transparent, so no underline is drawn in any state.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    ),
                    placeholder = { },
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
        Spacer(modifier = Modifier
            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
        )
        // Splits the gallery by count. Fewer than six images go in one row. Six or more put
        // indices 0 to 4 in the first row and the rest in a second row. For example, 8 images give
        // a first row of 0–4 and a second row of 5, 6 and 7. With 5 or fewer images the first
        // branch runs, and an empty list yields an empty row.
        if (mViewModel.mAfterServiceImages.size < 6) {
            Row(modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)) {
                // Each element is handed to Coil's rememberAsyncImagePainter as the image model.
                // The same element is also what the click stores as the URL.
                mViewModel.mAfterServiceImages.forEach {
                    Image(
                        painter = rememberAsyncImagePainter(it),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // The URL is stored in GlobalValue.imgUrl before navigate is
                                // called. The route is the enum name plus the literal text "/url",
                                // not the URL itself.
                                GlobalValue.imgUrl = it
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            Row(modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)) {
                // Exactly five thumbnails here, indexed 0 to 4. This branch runs only when the
                // list holds at least six entries, so every index exists.
                repeat (5) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[it]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // The click reads the list again by index when tapped, not the
                                // value seen at composition time.
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[it]
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            // Vertical gap of dp_5 between the two thumbnail rows.
            Spacer(modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_5).dp)
            )
            Row(modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)) {
                // One thumbnail for each image past the fifth. With 8 images this repeats 3 times.
                repeat (mViewModel.mAfterServiceImages.size - 5) {
                    // Adds 5 to the repeat counter to move past the first row, so counter values
                    // 0, 1, 2 map to list indices 5, 6, 7.
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[5 + it]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[5 + it]
                                mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }
        // A fixed-height (dp_18) header row. SpaceBetween pushes the first Text to the start edge
        // and the second to the end edge.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
            .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
            ,horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label "parts required for replacement", in black.
            Text(
                text = "所需更换配件",
                color = Color(0xFF000000),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "",
                color = Color(0xFF409EFE),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // Same layout as the header above. The label is on the left and the selected parts are on
        // the right.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
            .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
            ,horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "所使用配件",
                color = Color(0xFF000000),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Row(verticalAlignment = Alignment.Top) {
                // Shows mSelectParts.value with every "[", "]" and double quote removed. For
                // example, ["filter","pump"] is shown as filter,pump: commas stay and no spaces
                // are added.
                Text(
                    text = (mViewModel.mSelectParts.value)
                        .replace("[", "")
                        .replace("]", "")
                        .replace("\"", ""),
                    color = Color(0xFF000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
        }
        // Fixed-height (dp_20) row. The label is measured first, and the Box with fillMaxSize then
        // takes the remaining width, so the end-aligned number sits at the right edge.
        Row(
            Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
            , verticalAlignment = Alignment.CenterVertically
        ) {
            // Label "labor cost".
            Text(text = "工时费用", color = Color(0xFF000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(modifier = Modifier.fillMaxSize()) {
                // KeyboardType.Number only chooses the soft keyboard layout. onValueChange stores
                // every string it receives in mLaborCost unchanged.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = {
                        mViewModel.mLaborCost.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xFF606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = { },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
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
        Row(
            Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
            , verticalAlignment = Alignment.CenterVertically
        ) {
            // Label "repair period (days)". The row is laid out like the labor cost row.
            Text(text = "维修周期（天）", color = Color(0xFF000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(modifier = Modifier.fillMaxSize()) {
                // Bound to mRepairDays the same way. Input is stored as raw text, and this layout
                // does no parsing.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = {
                        mViewModel.mRepairDays.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xFF606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = { },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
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
        Row(
            Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                , verticalAlignment = Alignment.CenterVertically
        ) {
            // Label "total repair cost".
            Text(text = "维修费用合计", color = Color(0xFF000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(modifier = Modifier.fillMaxSize()) {
                // mTotalPrice is a separate editable field. Nothing in this layout derives it from
                // the labor cost or the parts, so each value is written only by its own field.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = {
                        mViewModel.mTotalPrice.value = it
                    },
                    textStyle = TextStyle(
                        color = Color(0xFF606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = { },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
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
        // The weights 0.5, 1 and 0.5 give the button 1 / (0.5 + 1 + 0.5) = 50% of the row width,
        // centered between two equal spacers.
        Row {
            Spacer(Modifier.weight(0.5f))
            // The click only sets mNoteDialogWindows.value to true. No upload or navigation
            // happens in this lambda.
            Button(onClick = {
                mViewModel.mNoteDialogWindows.value = true
            }, colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFF409EFE)
            ), modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .weight(1f)) {
                // Button text "upload policy".
                Text("上传保单")
            }
            Spacer(Modifier.weight(0.5f))
        }
    }
}
