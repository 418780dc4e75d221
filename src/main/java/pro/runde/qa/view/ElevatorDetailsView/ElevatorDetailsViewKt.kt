/*
 * Builds the elevator details screen in Compose: a header with back and phone buttons, a video box
 * around the view from rememberMapViewWithLifecycle, a four-page tab and pager section, and a
 * bottom button for one app type. All screen state lives in ElevatorDetailsViewModel, and this
 * code only reads its state values and calls its methods: openVideoCall, getPlayUrl, stopPlay and
 * clickVideoWindow. The tabs and the pager stay in step through mPagerState and mPageIndex. A tab
 * click writes the index and then scrolls, while a snapshotFlow collector writes the index after a
 * swipe. videoLoadingAnimation loops a Lottie animation that is shown while the video is loading.
 */
package pro.runde.qa.view.ElevatorDetailsView

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.pager.HorizontalPager
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.launch
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.OtherUtils

/**
 * The model defaults to one built by an inline factory, so the caller's navController, id and
 * deviceCode reach the view model's constructor; viewModel() caches the instance per owner, so the
 * factory runs only when no instance exists yet.
 */
@Composable
fun ElevatorDetailsView(
    navController: NavController,
    id: String?,
    deviceCode: String?,
    model: ElevatorDetailsViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The factory ignores modelClass and always builds ElevatorDetailsViewModel; the unchecked
        // cast holds because viewModel() only ever asks it for that class here.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ElevatorDetailsViewModel(navController, id, deviceCode) as T
    })
) {
    // The hosting context must be an AppCompatActivity, otherwise this cast throws; the activity
    // is passed on to helpDialogWindows.
    val context = LocalContext.current as AppCompatActivity

    // The same mapView value is given to AndroidView for display and to getPlayUrl, so playback is
    // sent to the view that is on screen.
    val mapView = rememberMapViewWithLifecycle(model)

    // Reading mPagerState.value during composition makes the screen recompose if the model swaps
    // in a new PagerState.
    val pagerState = model.mPagerState.value
    // 翻页动画需要界面的帧时钟，viewModelScope 没有
    val tabScope = rememberCoroutineScope()

    // The root box fills the screen and pads for the navigation bar on start, end and bottom, so
    // the bottom button is not drawn under it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        // Stacks the status bar filler, the header, the video box and the weighted tab section
        // from top to bottom.
        Column(
        ) {
            //状态栏
            Box(modifier = Modifier
                .fillMaxWidth()
                .statusBarsHeight()
                .background(color = Color(0xFF014C6F)))
            //头部导航
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .background(Color(0xFF014C6F))
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                //返回
                Image(
                    painter = painterResource(R.drawable.elevator_details_back_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Back only pops the navigation stack; playback is not stopped here,
                            // unlike the bottom button.
                            navController.popBackStack()
                        },
                    contentScale = ContentScale.Crop
                )
                //标题
                Text(
                    text = "电梯详情",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                //电话
                Image(
                    painter = painterResource(R.drawable.elevator_details_phone),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Checks run in order: deviceCode "0" shows a toast and stops first,
                            // then an offline device shows a toast, and only an online device with
                            // another code reaches openVideoCall.
                            if (deviceCode == "0") {
                                ToastUtils.show("未找到对应的AI摄像头")
                                return@clickable
                            }
                            // The online flag is read from the latest details at click time, not
                            // from a value captured when the screen was composed.
                            if (!model.mlevatorDetails.value.data.deviceData.isOnline) {
                                ToastUtils.show("设备不在线")
                                return@clickable
                            }
                            // Both guards above passed, so the call is made for an online device
                            // whose code is not "0".
                            model.openVideoCall()
                        },
                    contentScale = ContentScale.Crop
                )

            }
            //视频
            Box(
                modifier = Modifier
                    .clickable {
                        // Any tap on the video box goes to the model; the overlay below is shown
                        // or hidden through mHide, which the model owns.
                        model.clickVideoWindow()
                    }
            ) {
                // AndroidView calls its factory only once per placement, so the remembered mapView
                // is attached once and reused on recomposition.
                AndroidView(
                    factory = {
                        mapView
                    },
                    // 视频区与离线提示同高：不定高时画面占满剩余高度，把页签和按钮挤出屏幕
                    modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_100).dp),
                    update = {

                    }
                )
                // Overlay choice: offline shows the offline panel; online and not hidden shows
                // stop while playing, the loading animation while loading, or play otherwise;
                // online and hidden shows nothing over the video.
                if (model.mlevatorDetails.value.data.deviceData.isOnline) {
                    if (!model.mHide.value) {
                        if (model.mIsPlayIng.value) {
                            Image(
                                painter = painterResource(R.drawable.elevator_details_stop),
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .clickable {
                                        // Stop is drawn only while mIsPlayIng is true, so this tap
                                        // always ends a running playback.
                                        model.stopPlay()
                                    }
                            )
                        } else {
                            // mLoading covers the gap between tapping play and playback starting,
                            // when the play button is replaced by the animation.
                            if (model.mLoading.value) {
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                ) {
                                    // The animation is centred by the wrapping Box, because
                                    // videoLoadingAnimation takes no modifier.
                                    videoLoadingAnimation()
                                }
                            } else {
                                // Play is drawn when the device is online, not hidden, not playing
                                // and not loading.
                                Image(
                                    painter = painterResource(R.drawable.elevator_details_play),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .clickable {
                                            // The same deviceCode "0" check as the phone button
                                            // blocks playback with a toast before any request is
                                            // made.
                                            if (deviceCode == "0") {
                                                ToastUtils.show("暂不支持播放")
                                                return@clickable
                                            }
                                            // getPlayUrl receives the displayed mapView, so the
                                            // URL it gets is played into that view.
                                            model.getPlayUrl(mapView)
                                        }
                                )
                            }
                        }
                    }
                } else {
                    //离线提示
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_100).dp)
                            .clickable {
                                // Tapping the offline panel only sets the flag; the dialog itself
                                // is composed at the end of this function while the flag is true.
                                model.mHelpDialogWindows.value = true
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The offline panel has the same height as the video view, so the layout
                        // below does not jump when the device goes online or offline.
                        Image(
                            painter = painterResource(R.drawable.ic_elevator_details_off_link_img),
                            contentDescription = ""
                        )
                        // Spacing between the offline image and the time row.
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_6).dp))
                        Row {
                            // The last logout time from the details is formatted by
                            // OtherUtils.getDateToString and shown after the label.
                            Text(
                                text = "离线时间：" + OtherUtils.instance.getDateToString(
                                    model.mlevatorDetails.value.data.lastLogoutTime
                                ),
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            // Small gap before the help icon next to the offline time.
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            // The icon only hints that the panel can be tapped; the click handler
                            // belongs to the whole column above.
                            Image(
                                painter = painterResource(R.drawable.ic_elevator_details_off_link_doubt),
                                contentDescription = ""
                            )
                        }
                    }
                }
            }
            //列表
            Column(
                modifier = Modifier
                    .weight(3.4f)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0XFF01496A),
                                Color(0XFF012536)
                            )
                        )
                    )
            ) {
                //头部选项
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_15).dp),
                    backgroundColor = Color.Transparent,
                    contentColor = Color(0XFF01496A),
                    indicator = {
                        val indicatorWidth by androidx.compose.animation.core.animateDpAsState(
                            it[0].width / 5f,
                            tween(durationMillis = 250, 0, FastOutSlowInEasing)
                        )
                        val indicatorLeft by androidx.compose.animation.core.animateDpAsState(
                            it[0].left + (it[0].width / 2f - indicatorWidth / 2f),
                            tween(durationMillis = 250, 0, FastOutSlowInEasing)
                        )
                        TabRowDefaults.Indicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.BottomStart)
                                .width(indicatorWidth)
                                .offset(x = indicatorLeft)
                                .tabIndicatorOffset(it[model.mPagerState.value.currentPage]),
                            color = Color(0XFFA8FFF3)
                        )
                    },
                    tabs = {
                        model.mTopNavigationTitle.forEachIndexed { index, s ->
                            Tab(
                                selected = model.mPagerState.value.currentPage == index,
                                onClick = {
                                    model.mPageIndex.value = index
                                    tabScope.launch {
                                        // The tab click sets mPageIndex first, then
                                        // scrolls; the snapshotFlow collector below sees the
                                        // matching page and writes nothing further.
                                        model.mPagerState.value.animateScrollToPage(index)
                                    }
                                },
                                enabled = true,
                                selectedContentColor = Color(0XFFA8FFF3),
                                unselectedContentColor = Color(0XFFC7C7C7),
                                text = {
                                    Text(
                                        text = s,
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                                        maxLines = 1,
                                    )
                                }
                            )
                        }
                    }
                )
                // Keeps mPageIndex in step when the page changes by swipe rather than by
                // tab click. The key is the PagerState object itself, so replacing mPagerState
                // restarts collection on the new state. The inequality check skips writes when the
                // tab click already set the same index.
                LaunchedEffect(model.mPagerState.value) {
                    // Collect from a snapshotFlow reading the currentPage
                    snapshotFlow { model.mPagerState.value.currentPage }.collect { page ->
                        if (model.mPageIndex.value != page) {
                            // Written only when the values differ, so after a tab click, which
                            // already set mPageIndex, the collector adds no second write.
                            model.mPageIndex.value = page
                        }
                    }
                }
                //内容-分页
                HorizontalPager(
                    count = 4,
                    modifier = Modifier
                        .weight(3f),
                    state = model.mPagerState.value
                ) { page ->
                    when (page) {
                        // The tabs come from mTopNavigationTitle, but the pager count is fixed at
                        // 4 with these four branches, so a page must be added to the titles, count
                        // and this when together.
                        0 -> ElevatorDataView(model)
                        1 -> DigitalTerminalView(model)
                        2 -> AiTerminalView(model)
                        3 -> ElevatorParameterView(model)
                    }
                }
                //底部按钮
                if (GlobalValue.appType == "MAINTAIN_UNIT") {
                    // Shown only when GlobalValue.appType is "MAINTAIN_UNIT". The click stops
                    // playback, clears mHide, then navigates with the route
                    // "LearningFloorView/deviceCode/isInit/id/name". The name is Uri-encoded so a
                    // name such as "A/B" becomes "A%2FB" and stays one route segment.
                    Button(
                        onClick = {
                            if (deviceCode == "0") {
                                // With deviceCode "0" there is no learning target, so the click
                                // ends with a toast and nothing is stopped or navigated.
                                ToastUtils.show("未找到对应的AI摄像头")
                                return@Button
                            }
                            model.stopPlay()
                            model.mHide.value = false
                            navController.navigate(
                                "LearningFloorView/" +
                                        deviceCode
                                        + "/" +
                                        model.isInit.value + "/" + id
                                        + "/" + Uri.encode(model.mlevatorDetails.value.data.name)
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0XFF409EFE)
                        ),
                    ) {
                        // Button label text on the blue background.
                        Text(
                            text = "AI指令学习",
                            color = Color(0XFFF5F5F5)
                        )
                    }
                }

            }

        }
    }
    // The dialog is composed only while mHelpDialogWindows is true; only the offline panel sets it
    // in this code.
    if (model.mHelpDialogWindows.value) {
        // The dialog gets both the model and the activity context cast at the start of this
        // function.
        helpDialogWindows(model, context)
    }
    // LoadingView receives the model on every composition and decides from it what to draw.
    LoadingView(model = model)
}

/**
 * 加载动画
 */
@Composable
fun videoLoadingAnimation() {
    // The Lottie composition is loaded from a raw resource and remembered, so it is not parsed
    // again on recomposition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation_three))
    // IterateForever keeps the progress looping for as long as the animation stays in composition,
    // which is as long as mLoading is true.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )
    // Drawn as a fixed square of dp_16 on each side, centred by the caller's Box.
    LottieAnimation(
        composition,
        progress,
        modifier = Modifier
            .width(ConvertUtils.value2dp(R.dimen.dp_16).dp)
            .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
    )
}
