/*
 * Shows the in-progress rescue details for one elevator. The screen has a title bar with back
 * navigation, a stack of label/value rows, a free-text description field and two action buttons.
 * Most row values come from model.mRescueDetails.value. The fault source, the confirming person
 * and the alarm-type lookup list come from the global objects GlobalValue and MyApplication
 * instead. The description field reads and writes model.mRescueDescription. The second button
 * calls model.rescueTaskSubmit unless the app type blocks it. LoadingView is emitted after the
 * main Box with the same model, so any loading state it shows is tied to this screen's view model.
 */
package pro.runde.qa.view.RescueIngView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Composable for the rescue screen. elevatorName is used only as the title text, and id and
 * refresh are used only when the default model is built. Because viewModel() returns an existing
 * instance from the current ViewModelStoreOwner when there is one, the factory runs only the first
 * time for that owner. After that, later id or refresh values do not reach a new model.
 */
@Composable
fun RescueIngView(navController: NavController, elevatorName: String?, id: String?, refresh: String?,
    model: RescueIngViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // Always builds a RescueIngViewModel, whatever modelClass asks for. The unchecked cast to
        // T holds because the default parameter's declared type is RescueIngViewModel.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (RescueIngViewModel(navController,id,refresh) as T)
        }
    })) {
    // Root container that fills the screen and adds navigation-bar padding, so the bottom buttons
    // are not drawn under the system bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(true,true,true)
    ) {
        // The rows above the description have fixed heights. The description column (weight 1.8)
        // and the two spacers (weight 0.2 each) share the height that is left. With a total weight
        // of 2.2, the description gets about 82% of the leftover space and each spacer about 9%.
        // The button row keeps its fixed dp_17 height.
        Column {
            //内容
            Box(modifier = Modifier.statusBarsHeight())
            // Title bar. contentAlignment centres the title text, while the back icon overrides
            // alignment to sit at the start edge.
            Box(modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_15).dp).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                contentAlignment = Alignment.Center) {
                // Back icon, cropped to a dp_7 square, that acts as the only navigation control on
                // the screen.
                Image(modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        // Leaves this screen by popping the navigation back stack.
                        navController.popBackStack()
                    },
                    painter = painterResource(id = R.drawable.elevator_details_back),
                    contentDescription = "",contentScale = ContentScale.Crop
                )
                // toString on the nullable name means a null elevatorName is displayed as the text
                // "null" rather than an empty title.
                Text(
                    elevatorName.toString(),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000),
                )
            }
            // Processing-status row. Both texts are constant, so the status shown here is always
            // the same regardless of the model's data.
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "处理状态",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
                Text(
                    "已到场",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
            }

            // Every info row uses the same fixed dp_18 height and side padding, and SpaceBetween
            // pushes the label to the left edge and the value to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "确认时间",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
                // Confirmation time, taken directly from the loaded rescue details.
                Text(
                    model.mRescueDetails.value.sosTime,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Alarm-type row. The value is not stored in the details as text but looked up in
                // the shared dictionary list by key.
                Text(
                    "报警类型",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
                // The !! throws if the shared list's value is null. An empty list skips the
                // lookup, leaving the value side of the row blank.
                if (MyApplication.mSosTypeList.value!!.size != 0){
                    // 遍历
                    MyApplication.mSosTypeList.value!!.forEach{
                            // Keys are compared as strings, so a numeric sosType of 2 becomes "2"
                            // and matches an entry whose dictKey is "2". Every matching entry
                            // draws its own Text, so duplicate keys show several values and no
                            // match shows none.
                            if(it.dictKey == model.mRescueDetails.value.rescueTask.sosType.toString())
                            {
                                Text(
                                    it.dictValue,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    color = Color(0xFF909399),
                                )
                            }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "困人楼层",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
                // Trapped floor from the rescue details, drawn in black like the other data values
                // rather than the grey used for labels.
                Text(
                    model.mRescueDetails.value.sosFloor,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "故障来源",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
                // The fault source comes from GlobalValue, not from the model, and is matched as a
                // string. For example, a sourceType of 3 becomes "3" and selects the third branch.
                // Any value outside "1" to "5", including a null that turns into "null", draws no
                // value text.
                when (GlobalValue.sourceType.toString()) {
                    "1" -> {
                        Text(
                            "维保发现",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )
                    }
                    "2" -> {

                        Text(
                            "救援发现",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )
                    }
                    "3" -> {

                        Text(
                            "巡逻发现",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )
                    }
                    "4" -> {

                        Text(
                            "乘梯发现",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )
                    }
                    "5" -> {

                        Text(
                            "平台发现",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "确认人",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
                // The confirming person's name is read from GlobalValue.checkName rather than from
                // the rescue details.
                Text(GlobalValue.checkName,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "物业单位",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
                // Property unit name from the loaded rescue details.
                Text(model.mRescueDetails.value.propertyUnitName,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_18).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "地点",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF909399),
                )
                // The address is given a fixed dp_80 width with end alignment, so longer text
                // wraps inside that width and stays flush with the right edge instead of pushing
                // against the label.
                Text(model.mRescueDetails.value.eleAddress,
                    modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_80).dp),
                    textAlign = TextAlign.End,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000),
                )
            }
            // Description area. Its weight of 1.8 lets it take most of the height left after the
            // fixed rows.
            Column(
                modifier = Modifier
                    .weight(1.8f)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    "救援描述",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF606266),
                )
                Spacer(modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                // A grey rounded box fills the description area and serves as the visible
                // background of the text field.
                Box(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight().background(
                        Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ), contentAlignment = Alignment.TopStart
                ) {
                    // Every keystroke is written to mRescueDescription, and the field's value is
                    // read back from it. The typed text therefore lives in the view model rather
                    // than in local composable state.
                    TextField(
                        value = model.mRescueDescription.value,
                        onValueChange = { model.mRescueDescription.value = it },
                        textStyle = TextStyle(fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000)),
                        placeholder = { RescueIngViewDescriptionHint() },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color(0xFFFFFF),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                        ),
                    )
                }
            }
            // Weighted gap between the description and the buttons, sized together with the bottom
            // spacer.
            Spacer(modifier = Modifier.weight(0.2f))
            // Bottom action row. Each of the two buttons has weight 1.0 and the gap between them
            // has weight 0.1. Out of a total of 2.1, each button gets about 47.6% of the row width
            // and the gap about 4.8%.
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    ConvertUtils.value2dp(R.dimen.dp_17).dp
                ).padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The click handler is passed as a value rather than a lambda, so this button's
                // behaviour is defined entirely by RescueIngViewPermissionAction.
                Button(
                    onClick = RescueIngViewPermissionAction, modifier = Modifier
                        .weight(1.0f)
                        .fillMaxHeight(), colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xff409efe),
                    )
                ) {
                    RecordVideoButtonText()
                }
                Spacer(modifier = Modifier.weight(0.1f))
                // Second button, drawn with a white fill and a blue border, unlike the solid blue
                // first button.
                Button(
                    onClick = {
                        if (GlobalValue.appType=="INSURANCE_UNIT"){
                            // Blocked users get a toast message and no request is made.
                            ToastUtils.show("暂无权限")
                        }
                        else{
                            // Hands submission to the view model. Any loading or navigation after
                            // the submit is handled there rather than in this composable.
                            model.rescueTaskSubmit()
                        }
                    },
                    modifier = Modifier
                        .weight(1.0f)
                        .fillMaxHeight()
                        .border(
                            width = 1.dp,
                            color = Color(0xff409efe),
                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                        ), colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                    )
                ) {
                    RescueDoneButtonText()
                }
            }
            // Bottom spacer that, with the one above the buttons, keeps the button row off the
            // screen's lower edge.
            Spacer(modifier = Modifier.weight(0.2f))
        }
    }
    //加载对话框
    LoadingView(model = model)
}
