/*
 * Drives the AI floor-learning screen from the model's learningStatue. LearningFloorView creates
 * its LearningFloorViewModel through a custom factory, so the model receives the back callback,
 * the route arguments and the navController. It then composes one body: waiting tips for 1 and 7,
 * dedicated stage screens for 3, 4, 8 and 12, or the floor table with action buttons for any other
 * value. While the status is 1, a coroutine polls online devices every five seconds. Boolean
 * dialog flags held in the model decide which overlays are drawn. The buttons in this file only
 * set those flags or navigate to other routes.
 */
package pro.runde.qa.view.LearningFloorView

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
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
import kotlinx.coroutines.delay
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils

/**
 * AI指令学习：按 learningStatue 显示学习楼层的各个阶段
 * 1 设备重启中，3 学习中，4 学习完成，7 指令已下发，8 已退出学习，12 继续学习，
 * 其余（5 未学习过、6 已有楼层记录、13、14）显示当前楼层信息和操作按钮
 */
@Composable
fun LearningFloorView(
    navController: NavController,
    deviceId: String?,
    isInit: String?,
    id: String?,
    eleName: String?,
    model: LearningFloorViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The unchecked cast is required because create must return the generic T. It holds
        // because the parameter's declared type makes viewModel() ask for LearningFloorViewModel.
        // viewModel() reuses an existing model from the same store owner, so this factory runs
        // only on first creation. Later changes to deviceId, id or eleName do not reach an already
        // created model.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LearningFloorViewModel(
                { navController.popBackStack() }, deviceId, isInit, id, eleName, navController
            ) as T
    })
) {
    // The composition must be hosted in an AppCompatActivity, otherwise this cast throws
    // ClassCastException. The activity is passed to every dialog below.
    val context = LocalContext.current as AppCompatActivity

    // 设备重启期间定时查询在线设备，设备重新上线后继续学习
    if (model.learningStatue.value == 1) {
        // This effect is in composition only while the status is 1. When the status changes, the
        // effect leaves composition and its coroutine is cancelled. If the status becomes 1 again,
        // a fresh loop starts.
        LaunchedEffect(Unit) {
            // The loop has no exit condition of its own; cancellation at delay is what ends it.
            // onLineDevices runs immediately and then after each 5000 ms pause, for example at 0
            // s, about 5 s and about 10 s plus the time each call takes.
            while (true) {
                model.onLineDevices()
                delay(5000)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        Column {
            //状态栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsHeight()
                    .background(Color(0xFF014C6F))
            )
            //标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .background(Color(0xFF014C6F))
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_9).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Unlike the history link, the back icon goes through model.closeAction instead of
                // popping the back stack in place.
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable { model.closeAction() },
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = "AI指令学习",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp
                )
                // Uri.encode escapes the elevator name so spaces or slashes in it stay inside one
                // route segment. id is inserted without encoding.
                Text(
                    text = "历史记录",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable { navController.navigate("HistoricalRecordView/$id/${Uri.encode(eleName)}") },
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            //内容
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(listOf(Color(0xFF01496A), Color(0xFF012536)))
                    )
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
            ) {
                // Only one branch is composed at a time. A stage composable enters or leaves
                // composition whenever learningStatue changes, and loses anything it remembered.
                when (model.learningStatue.value) {
                    1 -> LearningTips(model, "设备重启中，请稍候……")
                    3 -> LearningStatue3(navController, model)
                    4 -> LearningStatue4(navController, model)
                    7 -> LearningTips(model, "指令已下发，等待设备初始化……")
                    8 -> LearningStatue8(navController, model)
                    12 -> LearningStatue12(navController, model)
                    else -> LearningFloorInfo(navController, model, deviceId, id, eleName)
                }
            }
        }
    }

    // Each dialog is composed only while its model flag is true, and it closes when that flag is
    // set back to false. The offline and preparation dialogs below do this through their
    // closeAction lambdas.
    if (model.mConfirmLearningFloorDialog.value) {
        ConfirmLearningFloorDialog(model, context)
    }
    if (model.mChangeFloorDialog.value) {
        ChangeFloorDialog(model, context)
    }
    if (model.mChangeFloorHelpDialog.value) {
        ChangeFloorHelpDialog(model, context)
    }
    if (model.mContinueLearningDialog.value) {
        ContinueLearningDialog(model, context)
    }
    if (model.mContinueLearningConfirmationDialog.value) {
        ContinueLearningConfirmationDialog(model, context)
    }
    if (model.mAliasInputDialog.value) {
        aliasInputDialog(model, context)
    }
    if (model.mDeviceOfflineDialog.value) {
        // startLearning raises this flag when the device reports offline. Dismissing the dialog
        // only clears the flag and leaves the learning state untouched.
        DeviceOfflineDialog(
            closeAction = { model.mDeviceOfflineDialog.value = false },
            activity = context,
            contents = "当前设备不在线，请稍后再试"
        )
    }
    if (model.mDevicePreparationDialog.value) {
        DevicePreparationDialog(
            closeAction = { model.mDevicePreparationDialog.value = false },
            activity = context
        )
    }
    // Composed after the main Box, so the loading overlay covers the title bar, the content and
    // any part of the screen below the dialogs.
    LoadingView(model)
}

/**
 * 等待中的提示：图标和一行说明
 */
@Composable
private fun LearningTips(model: LearningFloorViewModel, text: String) {
    // The icon comes from model.tipsImg, so the picture shown during status 1 or 7 is whatever
    // drawable the model currently holds. Only the text differs between the two statuses.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = model.tipsImg.value),
            contentDescription = "",
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_49).dp)
        )
        Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_6).dp))
        Text(
            text = text,
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}

/**
 * 当前楼层信息（接口 getFloor 返回的在用记录）和开始学习、重置、使用其他电梯楼层信息、应用到其他电梯的按钮
 */
@Composable
private fun ColumnScope.LearningFloorInfo(
    navController: NavController,
    model: LearningFloorViewModel,
    deviceId: String?,
    id: String?,
    eleName: String?
) {
    // As a ColumnScope extension, this function can use align and weight from the content Column
    // of LearningFloorView directly.
    Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_2).dp))
    Image(
        painter = painterResource(id = model.tipsImg.value),
        contentDescription = "",
        modifier = Modifier
            .size(ConvertUtils.value2dp(R.dimen.dp_49).dp)
            .align(Alignment.CenterHorizontally)
    )
    Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_6).dp))
    // Only status 5 shows the model's tip text here; every other status reaching this body shows
    // the fixed heading.
    Text(
        text = if (model.learningStatue.value == 5) model.tips.value else "当前楼层信息",
        modifier = Modifier.align(Alignment.CenterHorizontally),
        color = Color.White,
        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
    )
    Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_7).dp))
    //表头
    Row {
        // Each header cell takes weight 1f, like each of the four cells in a table row. The header
        // and row columns therefore line up at equal widths.
        listOf("默认楼层名称", "楼层别名", "海拔高度m", "层高m").forEach {
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
        }
    }
    Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_7).dp))
    // weight(1f) lets the table fill the height left between the header and the buttons. Border
    // and background are applied before verticalScroll, so they stay fixed while the rows scroll.
    // The bottom padding comes after it, so it is added to the scrolled content.
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .border(1.dp, Color(0xFF206F44), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
            .background(Color(0xFF01344C), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
            .verticalScroll(rememberScrollState())
            .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
    ) {
        // 楼层高度、楼层映射和别名三份数据按下标一一对应
        model.floorHeight.value.data.forEachIndexed { index, floorHeight ->
            val floor = model.heightMap.value.data.getOrNull(index)?.floor ?: floorHeight.floor
            // floorHeight decides how many rows appear. heightMap and the alias list may be
            // shorter, and getOrNull then supplies a fallback. With three heights and two aliases,
            // the third row gets an empty alias and shows "设置" alone.
            val otherName = model.mFloorAlias.value.data.getOrNull(index)?.name ?: ""
            Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                LearningFloorCell(floor, Color.White)
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Row {
                        if (otherName != "") {
                            Text(
                                text = otherName,
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                        }
                        Text(
                            text = if (otherName == "") "设置" else "修改",
                            modifier = Modifier.clickable {
                                // The floor name and row index are stored on the model before the
                                // alias dialog flag is raised. They are the only per-row values
                                // this click hands over.
                                model.mSelectEleName = floor
                                model.mLearningFloorNum = index
                                model.mAliasInputDialog.value = true
                            },
                            color = Color(0xFF409EFE),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                // 高度为 "0" 的楼层还没有学习
                val learned = floorHeight.height != "0"
                // The second column shows the height from floorHeight itself. The third shows the
                // heightMap height at the same index, or blank if heightMap has no entry there.
                // Both show grey "未学习" when the row is unlearned.
                LearningFloorCell(
                    if (learned) floorHeight.height else "未学习",
                    if (learned) Color.White else Color(0xFF909399)
                )
                LearningFloorCell(
                    if (learned) model.heightMap.value.data.getOrNull(index)?.height ?: "" else "未学习",
                    if (learned) Color.White else Color(0xFF909399)
                )
            }
        }
    }
    Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_7).dp))
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (model.learningStatue.value == 5) {
            // 从未学习过：首次学习楼层
            LearningFloorButton(Color(0xFF409EFE), { startLearning(model, true) }) {
                Text(text = "开始学习", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
        } else {
            // 已学习过：重置楼层后重新学习
            LearningFloorButton(Color(model.btnTextBg.value), { startLearning(model, false) }) {
                // The reset button's text and background colour come from model state. The
                // first-learning button above uses fixed values.
                Text(text = model.btnText.value, color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
        }
        Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_6).dp))
        // The route carries deviceId, id and the URI-encoded elevator name to the screen for
        // copying another elevator's floor data.
        LearningFloorButton(
            Color(0xFFCDAC30),
            { navController.navigate("OtherFloorEleInfoView/$deviceId/$id/${Uri.encode(eleName)}") },
            ComposableSingletonsLearningFloorViewKt.lambda_12
        )
        // 有在用的楼层记录时可以把它应用到其他电梯
        if (model.mFloorList.value.records.isNotEmpty()) {
            Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_6).dp))
            // Only the first record's id is passed on. Indexing records[0] relies on the
            // isNotEmpty check just above.
            LearningFloorButton(
                Color(0xFF409EFE),
                { navController.navigate("OtherEleListView/${model.mFloorList.value.records[0].id}") },
                ComposableSingletonsLearningFloorViewKt.lambda_10
            )
        }
    }
}

@Composable
private fun RowScope.LearningFloorCell(text: String, color: Color) {
    // weight is available only in RowScope, which is why this cell is a RowScope extension; every
    // cell in a row gets an equal share.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = color,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun LearningFloorButton(
    color: Color,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The fixed width and height give every action button in the column the same size, whatever
    // its text.
    Button(
        onClick = onClick,
        modifier = Modifier
            .width(ConvertUtils.value2dp(R.dimen.dp_87).dp)
            .height(ConvertUtils.value2dp(R.dimen.dp_21).dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
        content = content
    )
}

/**
 * 设备在线时弹出确认窗口（first 为 true 时是首次学习，否则重置后学习），离线时提示设备不在线
 */
private fun startLearning(model: LearningFloorViewModel, first: Boolean) {
    // The online flag is read from the device data inside mWsGetEleDetail. mFirstInit is set
    // before the confirmation dialog opens, so it already holds the chosen mode when the dialog
    // appears. When the device is offline, only the offline dialog flag changes.
    if (model.mWsGetEleDetail.value.data.deviceData.isOnline) {
        model.mFirstInit = first
        model.mConfirmLearningFloorDialog.value = true
    } else {
        model.mDeviceOfflineDialog.value = true
    }
}
