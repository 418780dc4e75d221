package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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

// 确认维修方案
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState24(mViewModel: RepairConfirmDetailsViewModel, mNavController: NavController) {
    val state = rememberScrollState()
    // The whole page scrolls, since the image rows and fields can exceed the screen height.
    Column(Modifier.fillMaxSize().verticalScroll(state))
    {
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(Modifier.padding(start= ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)) {
            // "故障描述与维修内容"
            Text("维修方案", color = Color(0xff606266) , fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Box(Modifier.fillMaxWidth()
                .heightIn(ConvertUtils.value2dp(R.dimen.dp_1).dp, ConvertUtils.value2dp(R.dimen.dp_60).dp)
                .background(Color(0xfff5f5f5), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))) {
                // The field is disabled, so the description is shown read-only; onValueChange and
                // the phone keyboard take no effect while enabled is false.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    enabled = false,
                    textStyle = TextStyle(color=Color(0xff000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    placeholder = { Text("请输入故障描述" +
                            "和维修内容", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                )
            }
        }

        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // "服务后图片"
        if (mViewModel.mAfterServiceImages.size < 6){
            Row(modifier = Modifier.padding(start=ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                mViewModel.mAfterServiceImages.forEach { item ->
                    var mImgUrl = item
                    Image(painter = rememberAsyncImagePainter(item), "",
                        Modifier.size(60.dp).clickable {
                            // The enlarged-photo screen reads the image from GlobalValue.imgUrl,
                            // so it must be set before navigating; the "/url" segment is a fixed
                            // literal and carries no image.
                            GlobalValue.imgUrl = mImgUrl
                            mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        })
                    Spacer(Modifier.width(7.dp))
                }
            }
        }else{
            Row(modifier = Modifier.padding(start=ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                // With six or more images the first five go in one row, indices 0 to 4, which the
                // else branch guarantees exist.
                for (i in 0..4){
                    Image(painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[i]), "",
                        Modifier.size(60.dp).clickable {
                            // Index i is captured per loop pass, so each thumbnail opens its own
                            // image; a list that shrinks before the tap could make this index
                            // fail.
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                            mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        })
                    Spacer(Modifier.width(7.dp))
                }
            }
            Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Row(modifier = Modifier.padding(start=ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                // The second row holds every image from index 5 onward, so seven images give two
                // here; nothing caps this row, so a long list runs past the screen edge.
                for (i in 5 until mViewModel.mAfterServiceImages.size){
                    Image(painter = rememberAsyncImagePainter(mViewModel.mAfterServiceImages[i]), "",
                        Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                            mNavController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                        })
                    Spacer(Modifier.width(7.dp))
                }
            }
        }



        // "所需更换配件"
        Row(Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_18).dp).padding(start=ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically)
        {
            Text("所需更换配件", color = Color(0xff000000),  fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            // This empty text keeps a right-hand slot for SpaceBetween without showing anything.
            Text("", color = Color(0xff409efe),  fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }

        // "所使用配件"
        Row(Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_18).dp).padding(start=ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically)
        {
            Text("所使用配件", color = Color(0xff000000),  fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Row(verticalAlignment = Alignment.Top) {
                // The parts value is a bracketed, quoted list string; stripping "[", "]" and the
                // quotes leaves comma-separated names, e.g. ["a","b"] becomes a,b. Brackets or
                // quotes inside a name are removed too.
                var mPartsName = mViewModel.mSelectParts.value
                mPartsName = mPartsName.replace("[","")
                mPartsName = mPartsName.replace("]","")
                mPartsName = mPartsName.replace("\"","")
                Text(mPartsName , color = Color(0xff000000),  fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
        }


        // "工时费用"
        Row(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(start=ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalAlignment = Alignment.CenterVertically){
            Text("工时费用", color = Color(0xff000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(Modifier.fillMaxSize()) {
                // Read-only display of the labor cost, right-aligned; the number keyboard never
                // opens while disabled.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = { mViewModel.mLaborCost.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(color=Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        ,textAlign = TextAlign.End),
                    placeholder = { Text("请输入工时费用", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        }

        // "维修周期（天）"
        Row(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(start=ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalAlignment = Alignment.CenterVertically){
            Text("维修周期（天）", color = Color(0xff000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(Modifier.fillMaxSize()) {
                // Read-only display of the repair days, right-aligned like the cost field.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = { mViewModel.mRepairDays.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(color=Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        ,textAlign = TextAlign.End),
                    placeholder = { Text("请输入维修天数", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        }

        // "维修费用合计"
        Row(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(start=ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalAlignment = Alignment.CenterVertically){
            Text("维修费用合计", color = Color(0xff000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Box(Modifier.fillMaxSize()) {
                // Read-only display of the total, shown exactly as held in mTotalPrice; nothing
                // here computes it from the other fields.
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = { mViewModel.mTotalPrice.value = it
                    },
                    enabled = false,
                    textStyle = TextStyle(color=Color(0xff606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        ,textAlign = TextAlign.End),
                    placeholder = { Text("请输入维修费用", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        }

        // The 0.5, 0.2, 1, 0.2, 1, 0.2, 1, 0.5 weights sum to 4.6, so each button takes 1/4.6 of
        // the width, about 22%, centred by the equal outer spacers.
        Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
            Spacer(Modifier.weight(0.5f))
            // Declines the order directly through the view model with no confirmation step.
            Button(onClick = { mViewModel.state24SubmitDisaccept() }, modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp).weight(1f),
                colors = ButtonDefaults.buttonColors(Color(0xffff0000))) {
                Text("不接单")
            }
            Spacer(Modifier.weight(0.2f))
            // Rejecting the repair only sets a flag that opens the rejection window; the submit
            // happens there.
            Button(onClick = { mViewModel.mRejectedRepairWindows.value = true }, modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp).weight(1f),
                border = BorderStroke(1.dp, Color(0xffff0000)),
                colors = ButtonDefaults.buttonColors(Color(0xffffffff))) {
                Text("拒绝维修",color = Color(0xffff0000))
            }
            Spacer(Modifier.weight(0.2f))
            // Accepts the plan and starts the repair through the view model.
            Button(onClick = { mViewModel.state24SubmitAccept() }, modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp).weight(1f),
                colors = ButtonDefaults.buttonColors(Color(0xff409efe))) {
                Text("开始维修")
            }
            Spacer(Modifier.weight(0.5f))
        }

    }
}
