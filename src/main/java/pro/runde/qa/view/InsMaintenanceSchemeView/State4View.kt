/*
 * Builds one scrollable form screen that shows and edits the repair record held by an
 * InsMaintenanceSchemeViewModel. There are three numbered sections: a repair description, photos
 * taken after the repair, and signature images. These are followed by a fault description with its
 * scheme photos, a selected-parts row, and three cost and time fields. Every text field reads its
 * view model value during composition and writes each edit straight back, so the view model is the
 * only place the typed text lives. Tapping any thumbnail stores its URL in GlobalValue.imgUrl and
 * then navigates to the big-photo route. The screen never builds the photo URL into the route
 * itself.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.res.painterResource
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
 * Draws the whole form from the state in mViewModel. navController is used only to open the
 * big-photo screen when a thumbnail is tapped. Nothing is remembered locally, so if the view
 * model's values are Compose state, changing them redraws the affected parts of this screen.
 */
@Composable
@ExperimentalFoundationApi
fun state4(mViewModel: InsMaintenanceSchemeViewModel,navController:NavController){
    // The gradient background comes after verticalScroll in the modifier chain. It is therefore
    // drawn on the scrolled content, covering its full height and moving with it, not just the
    // visible viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536),
                    )
                )
            )
    ){
        // Most spacing and font sizes take the number ConvertUtils returns for a dimension
        // resource and apply it as dp or sp. Changing a resource therefore resizes every place
        // that uses it. The 60 dp thumbnails and 7 dp gaps are fixed literals instead.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(modifier = Modifier.padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
        )){
            // Section heading "1. Repair description".
            Text("1.维修说明",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // This box has a fixed height. The fault description box further down instead uses
            // heightIn, so it can be shorter.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_60).dp)
                .background(Color(0xFFF5F5F5), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))){
                // Controlled field: the shown text is always mRepairDesc.value, and every
                // keystroke is stored as typed. The 300-character limit is stated only in the
                // placeholder text; onValueChange stores any length.
                TextField(
                    value =mViewModel.mRepairDesc.value,
                    onValueChange = {mViewModel.mRepairDesc.value = it },
                    readOnly = false,
                    textStyle = TextStyle(color = Color(0xff000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    placeholder = {Text("请输入维修说明，必填 (300字以内) ",color = Color(0xff999999), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)},
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    singleLine = false,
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
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Box(modifier = Modifier
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )){
            // Section heading "2. Photos after repair".
            Text("2.维修后拍照",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Lays out the after-repair photos in one row if there are fewer than six, otherwise in
        // two rows. For example, 4 URLs give one row of four. 8 URLs give a first row holding
        // indices 0 to 4 and a second row holding 5 to 7.
        if (mViewModel.mAfterServiceImages.size < 6){
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // Each URL gets a 60 dp thumbnail that coil loads asynchronously with
                // rememberAsyncImagePainter. An empty list produces an empty row.
                mViewModel.mAfterServiceImages.forEach {
                    Image(painter = rememberAsyncImagePainter(it),
                        contentDescription ="",
                        modifier= Modifier
                            .size(60.dp)
                            .clickable {
                                // The tapped URL goes into the shared GlobalValue.imgUrl before
                                // navigate is called. The route only carries the fixed text url,
                                // so this shared value is the only place the chosen image is
                                // recorded.
                                GlobalValue.imgUrl = it
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name+"/url")
                            }
                    )
                    // Adds a fixed 7 dp gap after every thumbnail, including the last one in the
                    // row.
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // In this branch the list has at least six entries, so indices 0 to 4 always
                // exist. The first row therefore holds exactly five thumbnails.
                for (i in 0..4){
                    Image(painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[i]),
                        contentDescription ="",
                        modifier= Modifier
                            .size(60.dp)
                            .clickable {
                                // The click reads the list at index i when the tap happens, not a
                                // URL copied during layout.
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name+"/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // Covers every index from 5 to the last one. With at least six entries this range
                // is never empty. With 12 entries it puts seven thumbnails in this second row,
                // because there is no third row.
                for (i in (5..mViewModel.mAfterServiceImages.size-1)){
                    Image(painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[i]),
                        contentDescription ="",
                        modifier= Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name+"/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Box(modifier = Modifier
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )){
            // Section heading "3. Repair signature".
            Text("3.维修签字",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Row(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Signature images always go in a single row, with no split at six. Tapping one opens
            // it the same way as the photos above.
            for (url in mViewModel.mSignServiceImages){
                Image(painter = rememberAsyncImagePainter(url),
                    contentDescription ="",
                    modifier= Modifier
                        .size(60.dp)
                        .clickable {
                            GlobalValue.imgUrl = url
                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name+"/url")
                        }
                )
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
        // This larger dp_20 gap separates the three numbered sections from the fault and cost part
        // below.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))
        Column(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
        ){
            // Heading "Fault description".
            Text("故障问题描述",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The height can range between the dp_1 and dp_60 values. The box therefore sizes to
            // its text field, up to the dp_60 cap.
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                    max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                )
                .background(Color(0xFFF5F5F5), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))){
                // Same controlled pattern as the repair description, bound to mFaultDescription.
                // The 300-character note appears only in the placeholder.
                TextField(
                    value =mViewModel.mFaultDescription.value,
                    onValueChange = {mViewModel.mFaultDescription.value = it },
                    readOnly = false,
                    textStyle = TextStyle(color = Color(0xff000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    placeholder = {Text("请输入故障问题描述，必填 (300字以内) ",color = Color(0xff999999), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)},
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    singleLine = false,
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
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
        // The scheme images use the same six-image threshold and five-plus-rest split as the
        // after-repair photos. For example, 7 images give rows holding indices 0 to 4 and 5 to 6.
        if (mViewModel.mRepairSchemeImg.size < 6) {
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Fewer than six scheme images go in a single row. An empty list leaves the row
                // blank.
                for (url in mViewModel.mRepairSchemeImg) {
                    Image(painter = rememberAsyncImagePainter(url),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = url
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Inside this branch at least six images exist, so indices 0 to 4 are present.
                for (i in 0..4) {
                    Image(painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {

                                // Stores the tapped scheme image's URL before navigating, exactly
                                // as the photo rows do.
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Remaining scheme images from index 5 to the end all go in the second row,
                // however many there are.
                for (i in (5..mViewModel.mRepairSchemeImg.size - 1)) {
                    Image(painter = rememberAsyncImagePainter(mViewModel.mRepairSchemeImg[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                GlobalValue.imgUrl = mViewModel.mRepairSchemeImg[i]
                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
        // Header row for "Parts to be replaced". SpaceBetween pins the heading to the start and
        // the second text to the end.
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
        ){
            Text("所需更换配件",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Text("",color = Color(0xff409efe), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
        // Row for "Please select parts". The row uses heightIn with only a minimum, so it can grow
        // if the selected parts text wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_18).dp
                )
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ).clickable {
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text("请选择配件",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Row(){
                // Shows the current mSelectParts value as read-only text. No field on this screen
                // edits it.
                Text(mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                // The arrow image sits right after the selected-parts text, inside the row's end
                // group.
                Image(painter = painterResource(R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
            }

        }
        // Every cost and time row uses the same layout: a label, then a Box with fillMaxSize. Row
        // measures the label first, so the Box takes the width the label leaves over.
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ){
            // Label "Labor cost".
            Text("工时费用",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(modifier = Modifier
                .fillMaxSize()){
                // textAlign End places the typed value against the right edge, opposite the label.
                // KeyboardType.Number only asks for a numeric keyboard and does not filter
                // characters. The value is kept as a string.
                TextField(
                    value =mViewModel.mLaborCost.value,
                    onValueChange = {mViewModel.mLaborCost.value = it },
                    readOnly = false,
                    textStyle = TextStyle(color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp, textAlign = TextAlign.End),
                    placeholder = {Text("请输入工时费用 (元) ",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)},
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    singleLine = false,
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
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ){
            // Label "Repair period (days)".
            Text("维修周期（天）",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(modifier = Modifier
                .fillMaxSize()){
                // Stores the repair days as raw text in mRepairDays. Nothing on this screen parses
                // or range-checks it.
                TextField(
                    value =mViewModel.mRepairDays.value,
                    onValueChange = {mViewModel.mRepairDays.value = it },
                    readOnly = false,
                    textStyle = TextStyle(color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp, textAlign = TextAlign.End),
                    placeholder = {Text("请输入维修周期（天）",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)},
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    singleLine = false,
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
        Row(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ){
            // Label "Total repair cost".
            Text("维修费用合计",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(modifier = Modifier
                .fillMaxSize()){
                // The total is typed by hand into mTotalPrice. Nothing on this screen computes it
                // from the labor cost or the parts.
                TextField(
                    value =mViewModel.mTotalPrice.value,
                    onValueChange = {mViewModel.mTotalPrice.value = it },
                    readOnly = false,
                    textStyle = TextStyle(color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp, textAlign = TextAlign.End),
                    placeholder = {Text("请输入维修费用合计（元）",color = Color(0xffffffff), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)},
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    singleLine = false,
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
        Box(
            contentAlignment = Alignment.Center
        ){
            // The padding comes after the dp_24 height in the modifier chain. The top and bottom
            // dp_3 padding therefore come out of that height, so the drawn button is shorter than
            // the row it occupies.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                    ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xff898989)
                )
                ,
                onClick = {
                }
            ) {
                // Button label "Done filling in".
                Text("填写完成",color = Color.White)
            }

        }
    }
}
