/*
 * Draws a read-only maintenance-scheme screen from view-model state. The layout is a titled
 * fault-description box, a five-column grid of after-service images, a parts row, three
 * label/value rows, and a bottom button, all stacked in one gradient column. state22View only
 * reads mViewModel values and passes mViewModel and navController on to State22ItemContent for
 * each grid cell. All four TextFields are disabled, so the text they show changes only when the
 * bound view-model values change, not through typing. LazyVerticalGrid with the cells parameter
 * needs ExperimentalFoundationApi, so the function carries that annotation and its callers must
 * opt in as well.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/*
 * Maintenance scheme form: fault description, service images, parts and costs (read-only fields).
 */
@ExperimentalFoundationApi
@Composable
fun state22View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController){
    // The root column fills the screen and paints a vertical gradient, from the first colour at
    // the top to the second at the bottom. Every later block stacks below it in the order it is
    // called.
    Column(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                listOf(Color(0xff01496a), Color(0xff012536))
            ))
    ){
        // size() sets both width and height, but inside a Column only the height matters. This is
        // a vertical gap of dp_5 between blocks, and the same holds for the other Spacers.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(id = R.dimen.dp_5).dp))
        // The dp_7 inset on both sides matches the padding used by the label rows below, so the
        // title, the description box and the labels share one left edge.
        Column(Modifier.padding(start = ConvertUtils.value2dp(id = R.dimen.dp_7).dp,
            end = ConvertUtils.value2dp(id = R.dimen.dp_7).dp
        )) {
            Text(text = "维修方案", color = Color.White,fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp)
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(id = R.dimen.dp_5).dp))
            // The box's height follows the field's content from dp_1 up to a cap of dp_60. It
            // supplies the light-grey rounded background that the field itself does not draw.
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = ConvertUtils.value2dp(id = R.dimen.dp_1).dp,
                    max = ConvertUtils.value2dp(id = R.dimen.dp_60).dp
                )
                .background(
                    color = Color(0xfff5f5f5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(id = R.dimen.dp_1).dp)
                )) {
                // Color(0xffffff) passed as an Int has a zero alpha byte, so the field's own
                // background is fully transparent and the box's grey shows through. With enabled =
                // false, typing never reaches onValueChange, and the text always mirrors
                // mFaultDescription.
                TextField(
                    value = mViewModel.mFaultDescription.value ,
                    onValueChange = {mViewModel.mFaultDescription.value = it},
                    placeholder = { Text(text = "故障描述") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    textStyle = TextStyle(color = Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp),
                    enabled = false,
                    colors = TextFieldDefaults.textFieldColors( backgroundColor = Color(0xffffff),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent))
            }
        }
        // This gap separates the description block from the image grid.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(id = R.dimen.dp_5).dp))
        Box(){
            // Each grid cell draws the image at its position. Five fixed columns means six images
            // fill one row and one cell of a second.
            LazyVerticalGrid(cells = GridCells.Fixed(5), modifier = Modifier) {
                // The grid gets one cell per entry in mAfterServiceImages, and an empty list
                // yields no cells. Only the index is passed: State22ItemContent(mViewModel,
                // navController) returns a function, and that function is invoked with the
                // position.
                items(mViewModel.mAfterServiceImages.size) { position->
                    State22ItemContent(mViewModel, navController)(position)
                }
            }
        }
        // The header row has a fixed height of dp_18. SpaceBetween pushes the first Text to the
        // start edge of the padded width and the second to the end edge.
        Row(
            Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(id = R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(id = R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(id = R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment  = Alignment.CenterVertically){
            Text(text = "所需更换配件",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp
            )
            Text(text = "",
                color = Color(0xff409efe),
                fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp
            )
        }
        // Unlike the header, heightIn sets only a minimum of dp_18, so this row grows taller when
        // its content is taller, for example when the selected-parts text needs more room.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = ConvertUtils.value2dp(id = R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(id = R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(id = R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment  = Alignment.CenterVertically){
            Text(text = "请选择配件",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp
            )
            Row(){
                // The value shows mSelectParts exactly as given, followed by a dp_7 square arrow.
                // Its start padding keeps it apart from the label when both meet near the middle.
                Text(text = mViewModel.mSelectParts.value,
                    modifier = Modifier.padding(start = ConvertUtils.value2dp(id = R.dimen.dp_7).dp),
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp
                )
                Image(painterResource(id = R.drawable.report_fault_right), "", Modifier.size(ConvertUtils.value2dp(id = R.dimen.dp_7).dp))
            }
        }
        // This label/value row has a fixed height of dp_20. The label is measured first, then the
        // Box's fillMaxSize takes the remaining width and the full row height, so the value field
        // covers everything to the right of the label. The next two rows use the same layout.
        Row(Modifier
            .height(ConvertUtils.value2dp(id = R.dimen.dp_20).dp)
            .padding(
                start = ConvertUtils.value2dp(id = R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(id = R.dimen.dp_7).dp
            ),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "工时费用",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp
            )

            Box(Modifier.fillMaxSize()) {
                // The field shows mLaborCost, right-aligned. The grey placeholder figure is drawn
                // only while that string is empty, so an empty value displays the placeholder
                // instead of a blank.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = {mViewModel.mLaborCost.value = it},
                    placeholder = {Text(
                        text = "40.00",
                        textAlign = TextAlign.End,
                        color = Color(0xffb1bcc5),
                        fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp,
                    )},
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    textStyle = TextStyle(textAlign = TextAlign.End,color = Color.White, fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp),
                    enabled = false,
                    colors = TextFieldDefaults.textFieldColors( backgroundColor = Color(0xffffff),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent))
            }
        }
        Row(Modifier
            .height(ConvertUtils.value2dp(id = R.dimen.dp_20).dp)
            .padding(
                start = ConvertUtils.value2dp(id = R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(id = R.dimen.dp_7).dp
            ),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "维修周期（天）",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp
            )

            Box(Modifier.fillMaxSize()) {
                // This field follows the same pattern as the labor-cost field but is bound to
                // mRepairDays. Its placeholder appears only while mRepairDays is empty.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = {mViewModel.mRepairDays.value = it},
                    placeholder = {Text(
                        text = "3.5",
                        textAlign = TextAlign.End,
                        color = Color(0xffb1bcc5),
                        fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp,
                    )},
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    textStyle = TextStyle(textAlign = TextAlign.End,color = Color.White, fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp),
                    enabled = false,
                    colors = TextFieldDefaults.textFieldColors( backgroundColor = Color(0xffffff),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent))
            }
        }
        Row(Modifier
            .height(ConvertUtils.value2dp(id = R.dimen.dp_20).dp)
            .padding(
                start = ConvertUtils.value2dp(id = R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(id = R.dimen.dp_7).dp
            ),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "维修费用合计",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp
            )

            Box(Modifier.fillMaxSize()) {
                // The field is bound to mTotalPrice and shown as given. Nothing here adds up the
                // labor cost or the parts, so the total is whatever string the view model holds.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = {mViewModel.mTotalPrice.value = it},
                    placeholder = {Text(
                        text = "3265.68",
                        textAlign = TextAlign.End,
                        color = Color(0xffb1bcc5),
                        fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp,
                    )},
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    textStyle = TextStyle(textAlign = TextAlign.End,color = Color.White, fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp),
                    enabled = false,
                    colors = TextFieldDefaults.textFieldColors( backgroundColor = Color(0xffffff),
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent))
            }
        }
        // The Box centres the button. Padding comes after height in the modifier chain, so it eats
        // into the fixed height: the visible button face is dp_24 − 2 × dp_3 tall, and the padding
        // forms the outer margin around it.
        Box(contentAlignment = Alignment.Center) {
            Button(modifier = Modifier
                .height(ConvertUtils.value2dp(id = R.dimen.dp_24).dp)
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(id = R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(id = R.dimen.dp_3).dp,
                    end = ConvertUtils.value2dp(id = R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(id = R.dimen.dp_3).dp,
                ),
                onClick = {
                    NoOpAction()
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xff898989))
            ){
                // Button content already runs in a RowScope. This inner Row supplies the scope
                // whose align(CenterVertically) centres the arrow against the label's height.
                Row() {
                    // The label comes from a string resource via ConvertUtils.value2string, unlike
                    // the other labels on this screen, which are literals.
                    Text(text = ConvertUtils.value2string(id = R.string.HarvesterRepairFaultLocationList_0),
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(id = R.dimen.sp_5).sp)
                    Image(painter = painterResource(id = R.drawable.report_fault_right),
                        "",
                        Modifier
                            .size(ConvertUtils.value2dp(id = R.dimen.dp_7).dp)
                            .align(Alignment.CenterVertically))
                }
            }
        }
    }
}
