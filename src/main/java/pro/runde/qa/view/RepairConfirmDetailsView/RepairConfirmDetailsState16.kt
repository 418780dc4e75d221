/*
 * Shows a repair for review: the fault description, a grid of after-service photos, the repair
 * opinion, and two buttons to reject or approve the repair. Every value comes from
 * RepairConfirmDetailsViewModel: mFaultDescription, mAfterServiceImages and mRepairDescription are
 * only read here. The screen changes view-model state only through its buttons. Reject sets
 * mRejectedRepairWindows to true, and approve calls state16SubmitFormInfo. Tapping a photo stores
 * its address in GlobalValue.imgUrl and then navigates to the big-photo screen, so that assignment
 * must come before the navigate call.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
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
 * The view model supplies all displayed data and receives both button actions. The nav controller
 * is used only when a photo is tapped.
 */
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState16(
    mViewModel: RepairConfirmDetailsViewModel,
    navController: NavController
)
{
    // The outer column fills the screen with a dark top-to-bottom gradient. Its sections stack
    // from the top and align to the start edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.verticalGradient(colors = listOf(Color(0xFF01496A),Color(0xFF012536))))
        ,verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "故障问题描述", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp, color = Color.White)
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // heightIn keeps the description box between dp_1 and dp_60 tall, so a long
            // description cannot grow without limit and push the photos and buttons further down.
            Box(
                modifier = Modifier.fillMaxWidth()
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_1).dp, max = ConvertUtils.value2dp(R.dimen.dp_60).dp)
                .background(
                    color = Color(0xFFF5F5F5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                )
            ) {
                // With enabled = false the field is display-only. It cannot take focus, so
                // onValueChange and the phone keyboard option have no effect while it stays
                // disabled. The placeholder shows when mFaultDescription is empty.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    enabled = false,
                    textStyle = TextStyle(color = Color.Gray, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    placeholder = { Text("请输入故障信息") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                )
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))



        Box(modifier = Modifier){
            // GridCells.Fixed(5) splits the width into five equal columns, so the photos fill rows
            // left to right. For example, seven images give one row of five and a second row of
            // two.
            LazyVerticalGrid(
                cells = GridCells.Fixed(5)
                ) {
                //index为当前索引值
                items(mViewModel.mAfterServiceImages.size) { index ->
                    Box(modifier = Modifier
                        .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                        .clickable {
                            // The route below ends in the literal segment url, not the address
                            // itself. The tapped image's address therefore travels through
                            // GlobalValue.imgUrl, which is overwritten on every tap before
                            // navigating.
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }){
                        // The row sits at the bottom-end corner of the cell. The dp_20 cell height
                        // and the dp_20 square image box keep every thumbnail the same size.
                        Row(modifier = Modifier
                            .align(Alignment.BottomEnd),
                            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                            Box(modifier = Modifier
                                .size(width = ConvertUtils.value2dp(R.dimen.dp_20).dp, height = ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                ){
                                // Each cell loads its picture from the network by the same index
                                // that the click handler uses.
                                LoadingNetworkImage.LoadPicture(url = mViewModel.mAfterServiceImages[index])
                            }
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))


        // The repair-opinion section repeats the fault-description layout, with the same padding,
        // label size and bounded grey box.
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "维修意见", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp, color = Color.White)
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Box(
                modifier = Modifier.fillMaxWidth()
                    .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_1).dp, max = ConvertUtils.value2dp(R.dimen.dp_60).dp)
                    .background(
                    color = Color(0xFFF5F5F5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                )
            ) {
                // Also disabled, so mRepairDescription is shown but cannot be edited here. The
                // placeholder appears only when it is empty.
                TextField(
                    value = mViewModel.mRepairDescription.value,
                    onValueChange = { mViewModel.mRepairDescription.value = it },
                    enabled = false,
                    textStyle = TextStyle(color = Color.Gray, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    placeholder = { Text("请输入维修信息") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        errorIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    )
                )
            }
        }

        // A dp_10 gap, twice the spacing used between the other sections, separates the text from
        // the action buttons.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_10).dp))


        // Weights total 0.1 + 1 + 0.2 + 1 + 0.1 = 2.4, so each button takes 1/2.4, about 41.7% of
        // the row. Each outer margin gets about 4.2% and the middle gap about 8.3%.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier) {
            Spacer(modifier = Modifier.weight(0.1f))
            // The reject button only sets mRejectedRepairWindows to true. No submission happens
            // here, and whatever reacts to that flag lives outside this composable.
            Button(
                onClick = {
                    mViewModel.mRejectedRepairWindows.value = true
                },
                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).weight(1f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFF0000),
                )
            ) {
                Text("拒绝维修")
            }
            Spacer(modifier = Modifier.weight(0.2f))
            // The approve button calls state16SubmitFormInfo at once, with no confirmation step in
            // this screen. Repeated taps call it repeatedly.
            Button(
                onClick = {
                    mViewModel.state16SubmitFormInfo()
                },
                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).weight(1f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF409EFE),
                )
            ){
                Text("通过维修")
            }
            Spacer(modifier = Modifier.weight(0.1f))
        }



    }
}
