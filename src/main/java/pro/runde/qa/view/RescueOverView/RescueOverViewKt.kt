/*
 * Shows a read-only summary of one elevator rescue, followed by an editable rescue description, as
 * a Jetpack Compose screen. RescueOverViewModel is built by a local factory from the NavController
 * and the rescue id, and the screen reads its mRescueDetails value for time, floor, property unit
 * and address. Other rows read global state instead: the alarm-type dictionary from MyApplication,
 * and sourceType and checkName from GlobalValue. The description TextField writes each edit back
 * into the model's mRescueDescription. The back arrow pops the navigation stack, and LoadingView
 * is given the same model.
 */
package pro.runde.qa.view.RescueOverView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.GlobalValue.checkName
import pro.runde.qa.utils.GlobalValue.sourceType

/**
 * elevatorName is shown only in the title bar. id reaches the screen only through the ViewModel
 * factory.
 */
@Composable
fun RescueOverView(
    navController: NavController,
    elevatorName: String?,
    id: String?,
    model: RescueOverViewModel = viewModel(
         factory = object : ViewModelProvider.Factory {
            // viewModel() returns the instance already stored for the current ViewModelStoreOwner,
            // so this factory runs only when none exists yet. The navController and id captured at
            // that first creation stay in use. The cast to T is unchecked and relies on the
            // requested class being RescueOverViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RescueOverViewModel(navController,id) as T
            }
        }
    )
) {
    // The screen fills the whole window, and the navigation-bar insets are padded on the start,
    // end and bottom edges so content is not drawn under the system bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {

        // Children stack top to bottom: a status-bar-height spacer, the title bar, the
        // fixed-height detail rows, then the weighted description area, which takes the remaining
        // height.
        Column {

            //statusbar高度
            Box(modifier = Modifier.statusBarsHeight())

            //标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(value2dp(R.dimen.dp_15).dp)
                    .padding(start = value2dp(R.dimen.dp_7).dp, end = value2dp(R.dimen.dp_7).dp),
                contentAlignment = Alignment.Center
            ) {

                // The arrow is aligned to the start of a centered Box so the title text stays
                // centered regardless of the icon's size. Tapping it pops one entry off the back
                // stack.
                Image(
                    painter = painterResource(R.drawable.elevator_details_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(value2dp(R.dimen.dp_7).dp)
                        .align(alignment = Alignment.CenterStart)
                        .clickable { navController.popBackStack() },
                    contentScale = ContentScale.Crop,
                )

                // A string template renders a null elevatorName as the literal text null.
                Text(text = "$elevatorName", color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
            }

            //处理状态
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "处理状态", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                    // The status value is a fixed string meaning completed and is not read from
                    // the model.
                    Text(text = "已完成", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "确认时间", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                // Each detail row reads model.mRescueDetails.value directly during composition, so
                // the rows show whatever value the model holds when the screen composes.
                Text(text = model.mRescueDetails.value.sosTime, color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "报警类型", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                // The alarm type is found by scanning the whole global dictionary for entries
                // whose dictKey equals sosType as a string. For example, sosType 2 matches dictKey
                // "2". One Text is emitted per match, so no match leaves only the label, and a
                // duplicated key shows more than one value.
                if (MyApplication.mSosTypeList.value.size!= 0){
                    for (i in MyApplication.mSosTypeList.value){
                        if (i.dictKey == model.mRescueDetails.value.rescueTask.sosType.toString()){
                            Text(text = i.dictValue, color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                        }

                    }
                }
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "困人楼层", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                // The floor is displayed as received, with no formatting.
                Text(text = model.mRescueDetails.value.sosFloor, color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "故障来源", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                // The source comes from the global sourceType, not from the rescue details. Its
                // string form "1" to "5" selects one of five fixed labels. Any other value,
                // including null (which becomes "null"), matches no branch, and the row shows only
                // its label.
                when(sourceType.toString()){
                    "1" ->{
                        Text(text = "维保发现", color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    "2" ->{
                        Text(text = "救援发现", color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    "3" ->{
                        Text(text = "巡逻发现", color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    "4" ->{
                        Text(text = "乘梯发现", color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    "5" ->{
                        Text(text = "平台发现", color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                }

            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "确认人", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                // The confirmer's name is the global checkName, not a field of the loaded rescue.
                Text(text = checkName, color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "物业单位", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                Text(text = model.mRescueDetails.value.propertyUnitName, color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp)
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "地点", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                // A fixed width with end alignment makes a long address wrap inside that width at
                // the right edge instead of pushing against the label.
                Text(text = model.mRescueDetails.value.eleAddress, color = Color(0xFF000000), fontSize = value2sp(R.dimen.sp_5).sp,
                    modifier = Modifier.width(value2dp(R.dimen.dp_80).dp),
                    textAlign = TextAlign.End)
            }

            // The 1.8f weight and the 0.2f weight of the trailing Spacer split the height left
            // over after the fixed rows in a 9:1 ratio, so the description box takes most of it.
            Column(modifier = Modifier
                .weight(1.8f)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                )) {

                Text(text = "救援描述", color = Color(0xFF606266), fontSize = value2sp(R.dimen.sp_5).sp)
                Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_3).dp))
                // The light grey rounded background is drawn here and shows around and behind the
                // text field.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = Color(0xFFF5F5F5), RoundedCornerShape(value2dp(R.dimen.dp_1).dp)),
                ){
                    // The field is fully controlled. Its value comes from mRescueDescription, and
                    // onValueChange stores every edit there, so the text lives in the ViewModel
                    // rather than in local composition state.
                    TextField(
                        value = model.mRescueDescription.value,
                        onValueChange = {
                            model.mRescueDescription.value = it
                        },
                        textStyle = TextStyle(
                            color = Color(0xFF000000),
                            fontSize = value2sp(R.dimen.sp_5).sp),
                        placeholder = {
                            Text(text = "请输入救援描述", color = Color(0xFF909399), fontSize = value2sp(R.dimen.sp_5).sp)
                        },
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color(0xFFFFFF),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        )
                }

            }
            // This weighted Spacer leaves a small empty band below the description box at the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(0.2f))

        }
    }

    // LoadingView receives the same model instance. It is emitted as a sibling after the screen's
    // Box, outside the Column.
    LoadingView(model)
}
