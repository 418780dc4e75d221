/*
 * Builds the agenda screen: a status-bar spacer, a header with a title and a search icon, a tab
 * row, and a horizontal pager whose pages are task lists chosen by GlobalValue.appType. The pager
 * state held in AgendaViewModel is the single source of the selected tab: the tab row reads its
 * currentPage, tab clicks scroll it, and a snapshotFlow reports each page change back to the model
 * through slidingPage. The search icon sets one of four dialog flags on the model, and the
 * matching dialog shows while its flag is true. A loading overlay is drawn last, over the rest of
 * the screen.
 */
package pro.runde.qa.view.AgendaView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.ExperimentalPagingApi
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.AlarmListView.AlarmListView
import pro.runde.qa.view.BDMListView.BDMListView
import pro.runde.qa.view.RescueListView.RescueListView
import pro.runde.qa.view.ServiceTaskListView.ServiceTaskListView

/**
 * Opt-in is required because HorizontalPager and the paging-based list views use experimental
 * APIs.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalPagingApi::class)
@Composable
fun AgendaView(
    navController: NavController,
    model: AgendaViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // viewModel() caches the instance per ViewModelStoreOwner, so this factory runs only when
        // no AgendaViewModel exists yet, and recompositions reuse the same model.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (AgendaViewModel() as T)
        }
    })
) {
    // The screen must be hosted in an AppCompatActivity, otherwise this cast throws; the activity
    // is passed to each search dialog below.
    val context = LocalContext.current as AppCompatActivity
    // This assignment runs on every composition of AgendaView, so the flag is false whenever this
    // screen is composed.
    model.isStatisticsRescue.value = false
    // A value of -1 means no tab switch is pending; any other value is a page index requested
    // elsewhere through MyApplication.
    CoroutineScope(Dispatchers.Main).launch {
        if (MyApplication.selectTabIndex.value != -1) {
            model.mPagerState.value.scrollToPage(MyApplication.selectTabIndex.value)
            // Resetting to -1 makes the request apply once. For example, selectTabIndex 2 scrolls
            // to page 2, then later compositions skip the jump, so the user's own tab choice is
            // not overridden.
            MyApplication.selectTabIndex.value = -1
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column {
            // This spacer is as tall as the status bar and uses the header colour, so the header
            // appears to extend under the status bar.
            Box(modifier = Modifier.fillMaxWidth().statusBarsHeight().background(Color(0xff014c6f)))
            Box(
                modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .background(Color(0xff014c6f)),
                contentAlignment = Alignment.Center,
            ) {
                // The title is centred in the Box by contentAlignment, and the search icon is
                // aligned to the end edge.
                Text(
                    text = "待办事项", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                )
                Image(
                    painter = painterResource(id = R.drawable.agenda_view_search),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = ConvertUtils.value2dp(R.dimen.dp_6).dp)
                        .size(
                            ConvertUtils
                                .value2dp(R.dimen.dp_8)
                                .dp
                        )
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // The dialog opened depends on both the app type and
                            // model.mTopTabSelectInt. Each index mapping here must match the page
                            // mapping in the pager below, so that searching opens the dialog for
                            // the list being shown. An unknown app type or index opens nothing.
                            when (GlobalValue.appType) {
                                "TENEMENT_UNIT" -> {
                                    when (model.mTopTabSelectInt) {
                                        /// 搜索报警任务
                                        0 -> model.mAlarmSearchDialogWindows.value = true
                                        /// 搜索上水任务
                                        1 -> model.mServiceSearchDialogWindows.value = true
                                        /// 搜索BDM任务
                                        2 -> model.mBDMSearchDialogWindows.value = true
                                    }
                                }
                                "RESCUE_UNIT" -> {
                                    when (model.mTopTabSelectInt) {
                                        /// 搜索报警任务
                                        0 -> model.mAlarmSearchDialogWindows.value = true
                                        /// 搜索抢修任务
                                        1 -> model.mRescueSearchDialogWindows.value = true
                                    }
                                }
                                "INSURANCE_UNIT" -> {
                                    // For this app type, BDM is at index 1 and rescue at index 2,
                                    // which differs from the other types.
                                    when (model.mTopTabSelectInt) {
                                        /// 搜索报警任务
                                        0 -> model.mAlarmSearchDialogWindows.value = true
                                        /// 搜索BDM任务
                                        1 -> model.mBDMSearchDialogWindows.value = true
                                        /// 搜索抢修任务
                                        2 -> model.mRescueSearchDialogWindows.value = true
                                    }
                                }
                                "MAINTAIN_UNIT" -> {
                                    when (model.mTopTabSelectInt) {
                                        /// 搜索报警任务
                                        0 -> model.mAlarmSearchDialogWindows.value = true
                                        /// 搜索上水任务
                                        1 -> model.mServiceSearchDialogWindows.value = true
                                        /// 搜索BDM任务
                                        2 -> model.mBDMSearchDialogWindows.value = true
                                    }
                                }
                            }
                        },
                    contentScale = ContentScale.Crop,
                )
            }
            // The vertical gradient sits behind both the tab row and the pager pages.
            Column(
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(Color(0xff01496a), Color(0xff012536))
                        )
                    )
            ) {
                // selectedTabIndex is read from the pager state, so swiping the pager and tapping
                // a tab both update the highlighted tab.
                TabRow(selectedTabIndex = model.mPagerState.value.currentPage,
                    modifier = Modifier.height(
                        ConvertUtils
                            .value2dp(R.dimen.dp_15)
                            .dp
                    ),
                    backgroundColor = Color.Transparent,
                    contentColor = Color(0xff01496a),
                    indicator = { tabPositions ->
                        val width = tabPositions[0].width
                        val left = tabPositions[0].left
                        val indicatorWidth by animateDpAsState(
                            targetValue = width / 5,
                            animationSpec = tween(
                                durationMillis = 250,
                                easing = FastOutSlowInEasing
                            )
                        )
                        val indicatorOffset by animateDpAsState(
                            targetValue = left + (width / 2 - indicatorWidth / 2),
                            animationSpec = tween(
                                durationMillis = 250,
                                easing = FastOutSlowInEasing
                            )
                        )
                        TabRowDefaults.Indicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.BottomStart)
                                .width(indicatorWidth)
                                .offset(x = indicatorOffset)
                                .tabIndicatorOffset(
                                    tabPositions[model.mPagerState.value.currentPage]
                                ),
                            color = Color(0xFFA8FFF3)
                        )
                    },
                    tabs = {
                        model.mTopNavigationTitle.forEachIndexed { index, title ->
                            Tab(
                                selected = model.mPagerState.value.currentPage == index,
                                onClick = {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // scrollToPage jumps without animation. The tab row then
                                        // follows the pager's new currentPage, and the
                                        // snapshotFlow below reports the change to the model.
                                        model.mPagerState.value.scrollToPage(index)
                                    }
                                },
                                enabled = true,
                                text = {
                                    if (model.mPagerState.value.currentPage == index) {
                                        // The selected tab's title is bold and all other titles
                                        // are normal weight. Colours come from
                                        // selectedContentColor and unselectedContentColor.
                                        Text(
                                            title,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    } else {
                                        Text(
                                            title,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        )
                                    }
                                },
                                selectedContentColor = Color(0xffa8fff3),
                                unselectedContentColor = Color(0xffc7c7c7)
                            )
                        }
                    })

                // The effect is keyed on the pager state object, so it restarts only if the model
                // replaces that state. snapshotFlow emits the current page when collection starts
                // and again on each change, whether the change comes from a swipe, a tab tap or
                // the pending-index jump.
                LaunchedEffect(model.mPagerState.value) {
                    snapshotFlow { model.mPagerState.value.currentPage }
                        .collect {
                            Logger.d("滑动到$it")
                            // slidingPage is called once per distinct page value, including the
                            // initial page shown when the effect starts.
                            model.slidingPage(it)
                        }
                }

                // The page count follows the number of titles. A page index with no branch for the
                // current app type renders empty content.
                HorizontalPager(
                    count = model.mTopNavigationTitle.size,
                    state = model.mPagerState.value
                ) { page ->
                    when (GlobalValue.appType) {
                        "TENEMENT_UNIT" -> {
                            // Every list view receives the same navController and model, so all
                            // pages share one AgendaViewModel state.
                            when (page) {
                                /// 报警任务
                                0 -> AlarmListView(navController, model)
                                /// 上水任务
                                1 -> ServiceTaskListView(navController, model)
                                /// BDM任务
                                2 -> BDMListView(navController, model)
                            }
                        }
                        "RESCUE_UNIT" -> {
                            when (page) {
                                /// 报警任务
                                0 -> AlarmListView(navController, model)
                                /// 抢修任务
                                1 -> RescueListView(navController, model)
                            }
                        }
                        "INSURANCE_UNIT" -> {
                            // This page order must stay in step with the search mapping above for
                            // the same app type.
                            when (page) {
                                /// 报警任务
                                0 -> AlarmListView(navController, model)
                                /// BDM任务
                                1 -> BDMListView(navController, model)
                                /// 抢修任务
                                2 -> RescueListView(navController, model)
                            }
                        }
                        "MAINTAIN_UNIT" -> {
                            when (page) {
                                /// 报警任务
                                0 -> AlarmListView(navController, model)
                                /// 上水任务
                                1 -> ServiceTaskListView(navController, model)
                                /// BDM任务
                                2 -> BDMListView(navController, model)
                            }
                        }
                    }
                }
            }
        }
    }

    /// 报警任务搜索弹出框
    if (model.mAlarmSearchDialogWindows.value) {
        // The dialogs are composed after the main layout. Each one is shown only while its model
        // flag is true, and that flag is set by the search icon's click handler.
        alarmSearchDialogWindows(model, context)
    }

    /// 上水任务搜索弹出框
    if (model.mServiceSearchDialogWindows.value) {
        // This flag is set from tab index 1 for the TENEMENT_UNIT and MAINTAIN_UNIT app types.
        serviceSearchDialogWindows(model, context)
    }

    /// BDM任务搜索弹出框
    if (model.mBDMSearchDialogWindows.value) {
        // This flag is set from index 2 for the TENEMENT_UNIT and MAINTAIN_UNIT app types, and
        // from index 1 for INSURANCE_UNIT.
        bdmSearchDialogWindows(model, context)
    }

    /// 抢修任务搜索弹出框
    if (model.mRescueSearchDialogWindows.value) {
        // This flag is set from index 1 for RESCUE_UNIT and from index 2 for INSURANCE_UNIT.
        rescueSearchDialogWindows(model, context)
    }

    /// loading加载框
    LoadingView(model = model)
}
