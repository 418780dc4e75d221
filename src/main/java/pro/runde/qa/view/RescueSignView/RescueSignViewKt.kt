/*
 * Renders the detail screen for one rescue task in Jetpack Compose: a back header, a column of
 * label and value rows, a row that opens the alarm information, and a row of action buttons.
 * Values come from two places: model.mRescueDetails.value, read on each composition, and the
 * process-wide holders GlobalValue and MyApplication.mSosTypeList. Every tap that acts on the task
 * first checks GlobalValue.appType and stops with a toast for INSURANCE_UNIT; otherwise it hands
 * off to a model method. Which second action button appears depends on a task id stored through
 * ShareUtil under the key RescueTask, compared with GlobalValue.rescueSignViewId.
 */
package pro.runde.qa.view.RescueSignView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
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
import pro.runde.qa.utils.ShareUtil

/**
 * Takes the NavController both for its own back arrow and to pass to the model. The default model
 * argument builds the ViewModel through an inline factory, because RescueSignViewModel needs the
 * NavController in its constructor.
 */
@Composable
fun RescueSignView(
    navController: NavController,
    model: RescueSignViewModel =
        viewModel(factory = object : ViewModelProvider.Factory {
            // viewModel() calls create only when the owning ViewModelStore has no
            // RescueSignViewModel yet. A later recomposition with a different navController
            // therefore keeps the model built with the first one.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory contract returns the generic T, so the concrete model has to be
                // cast. The cast holds only because this factory is used for RescueSignViewModel
                // alone.
                @Suppress("UNCHECKED_CAST")
                return RescueSignViewModel(navController) as T
            }
        })
) {
    // Fills the screen and pads start, end and bottom for the navigation bar insets. The top inset
    // is not padded here; the empty status bar box inside the column handles it instead.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Empty box as tall as the status bar, which pushes the content below the system bar,
            // since the outer Box leaves the top unpadded.
            Box(
                modifier = Modifier.statusBarsHeight()
            )

            // Header of fixed height. Every size on this page comes from a dimen resource that
            // ConvertUtils turns into a plain number, which is then wrapped as dp or sp.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Back arrow pinned to the start edge of the header box, while the title stays
                // centred by the box's contentAlignment.
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Returns to the previous destination; popBackStack returns false when
                            // nothing could be popped, and that result is ignored here.
                            navController.popBackStack()
                        },
                    contentScale = ContentScale.Crop,
                )
                // Shows the elevator name from the loaded details as the page title.
                Text(
                    text = model.mRescueDetails.value.eleName,
                    color = Color(0xff000000L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }

            // Each info row uses the same pattern: fixed height, horizontal padding, label on the
            // left and value on the right, pushed apart by SpaceBetween.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "处理状态",
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Maps the numeric task status to a label. Only status 1 is drawn in red; 2 to 4
                // are grey. Any other value, such as 0 or 5, matches no branch, so the right side
                // of the row stays empty.
                when (model.mRescueDetails.value.rescueTask.status) {
                    1 -> {
                        Text(
                            text = "待处理",
                            color = Color(0xffff5050L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }

                    2 -> {
                        Text(
                            text = "待到场",
                            color = Color(0xffc1c1c1L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }

                    3 -> {
                        Text(
                            text = "已到场",
                            color = Color(0xffc1c1c1L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }

                    4 -> {
                        Text(
                            text = "已完成",
                            color = Color(0xffc1c1c1L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }

            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "确认时间",
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The confirmation time is shown exactly as the sosTime string holds it, with no
                // parsing or formatting.
                Text(
                    text = model.mRescueDetails.value.sosTime,
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "报警类型",
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Looks up the alarm type name in the application-wide dictionary list. The task's
                // sosType is turned into a string to compare with dictKey, so a sosType of 3
                // matches the entry whose key is "3". An empty list leaves the value blank. If no
                // entry matches, nothing is drawn. If several entries share the key, each one adds
                // its own Text to the row.
                if (MyApplication.mSosTypeList.value.size != 0) {
                    MyApplication.mSosTypeList.value.forEach {
                        if (it.dictKey == model.mRescueDetails.value.rescueTask.sosType.toString()) {
                            Text(
                                text = it.dictValue,
                                color = Color(0xff909399L),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "故障来源",
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The fault source comes from GlobalValue.sourceType rather than from the task
                // details, so it shows whatever was last stored there. toString lets the
                // comparison with "1" to "5" work on the stored value; any other value shows no
                // text.
                when (GlobalValue.sourceType.toString()) {
                    "1" -> {
                        Text(
                            text = "维保发现",
                            color = Color(0xff000000L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }

                    "2" -> {
                        Text(
                            text = "救援发现",
                            color = Color(0xff000000L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }

                    "3" -> {
                        Text(
                            text = "巡逻发现",
                            color = Color(0xff000000L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }

                    "4" -> {
                        Text(
                            text = "乘梯发现",
                            color = Color(0xff000000L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }

                    "5" -> {
                        Text(
                            text = "平台发现",
                            color = Color(0xff000000L),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "确认人",
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The confirming person's name is also read from GlobalValue, not from the model.
                Text(
                    text = GlobalValue.checkName,
                    color = Color(0xff000000L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "物业单位",
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The property unit name comes from the loaded details and is drawn in black, like
                // the other values taken from data.
                Text(
                    text = model.mRescueDetails.value.propertyUnitName,
                    color = Color(0xff000000L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "地点",
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The address gets a fixed width and end alignment. Long text then wraps inside
                // that width while staying flush with the right edge of the row.
                Text(
                    text = model.mRescueDetails.value.eleAddress,
                    modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_80).dp),
                    color = Color(0xff000000L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    textAlign = TextAlign.End,
                )
            }

            // Gap before the alarm information row.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))

            // Grey row that opens the alarm information. The background is applied before the
            // padding, so it covers the full width. The clickable comes after the padding, so only
            // the area inside the horizontal padding reacts to taps.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .background(
                        color = Color(0xffc7c7c7L),
                    )
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
                    .clickable {
                        // A user whose GlobalValue.appType is exactly "INSURANCE_UNIT" gets a
                        // toast instead of the action. The labelled return leaves only this click
                        // lambda. The same guard wraps every model action below, except the grey
                        // fallback button.
                        if (GlobalValue.appType == "INSURANCE_UNIT") {
                            ToastUtils.show("暂无权限")
                            return@clickable
                        }

                        // Navigation to the details is left to the model, which holds the
                        // NavController it was built with.
                        model.toDetails()
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "报警信息",
                    color = Color(0xff909399L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Text(
                    text = "查看",
                    color = Color(0xff000000L),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_30).dp))
            // Action row. The weights 1, 0.1 and 1 split the width, so each button takes 1/2.1 of
            // it, about 48 percent, and the spacer takes the rest.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_17).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Video call button. After the appType guard it only forwards to
                // model.openVideoCall; its label comes from ButtonTextVideoCall.
                Button(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT") {
                            ToastUtils.show("暂无权限")
                            return@Button
                        }

                        model.openVideoCall()
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xff409efeL)
                    ),
                    content = ButtonTextVideoCall
                )

                // Small weighted gap between the two buttons.
                Spacer(modifier = Modifier.weight(0.1f))

                // Reads the stored task id again every time this row composes and writes it into
                // the model. Kotlin's toString on a null value gives the string "null", which is
                // why the check below tests for that literal as well as for null or blank.
                model.mRescueTask.value =
                    ShareUtil.getString("RescueTask", MyApplication.mAppContext).toString()
                // No task is stored, so the second button offers to start a rescue through
                // model.startRescue.
                if (model.mRescueTask.value.isNullOrBlank() || model.mRescueTask.value == "null") {
                    Button(modifier = Modifier.weight(1f).fillMaxHeight()
                        .border(1.dp, Color(0xff409efeL), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)), onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT") {
                            ToastUtils.show("暂无权限")
                            return@Button
                        }

                        model.startRescue()
                    }, colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White
                    ), content = ButtonTextStartRescue)
                } else {
                    // A stored id equal to GlobalValue.rescueSignViewId means this screen's task
                    // is the one in progress, so the button submits arrival. For example, a stored
                    // "42" with a view id of "42" shows this button, while a stored "17" falls to
                    // the grey branch.
                    if (model.mRescueTask.value == GlobalValue.rescueSignViewId) {
                        Button(modifier = Modifier.weight(1f).fillMaxHeight()
                            .border(1.dp, Color(0xff409efeL), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)),
                            onClick = {
                                if (GlobalValue.appType == "INSURANCE_UNIT") {
                                    ToastUtils.show("暂无权限")
                                    return@Button
                                }

                                model.rescueTaskSubmit()
                            }, colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White
                        ), content = ButtonTextArrived)
                    } else {
                        // Some other task is stored, so this button is grey on both its background
                        // modifier and its button colours. Its click goes to
                        // RescueSignViewEmptyAction rather than to a model method, and it has no
                        // appType guard.
                        Button(modifier = Modifier.weight(1f).fillMaxHeight()
                            .background(Color.Gray), onClick = RescueSignViewEmptyAction, colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Gray
                        ), content = ButtonTextStartRescueAgain)
                    }
                }
            }
        }
    }
    // LoadingView receives the model and is emitted after the page Box, so it follows the whole
    // layout in composition order.
    LoadingView(model)
}
