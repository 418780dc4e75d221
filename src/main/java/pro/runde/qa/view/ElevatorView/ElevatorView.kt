/*
 * Builds the elevator screen from a dark header with a title and a search icon, a three-tab row
 * tied to a horizontal pager, and one elevator list view per page, all driven by one
 * ElevatorViewModel. The pager state lives in model.mPagerState, and both the tab row and the
 * pager read it. A tab click scrolls the pager. A LaunchedEffect watches the current page, saves
 * it in MyApplication.elevatorPageSelectIndex and hands it to model.slidingPage. The search icon
 * sets model.mSearchDialogWindows, which makes searchDialogWindows appear, and LoadingView(model)
 * is added on every composition.
 */
package pro.runde.qa.view.ElevatorView

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.google.accompanist.insets.navigationBarsPadding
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
import pro.runde.qa.view.ElevatorListAllView.ElevatorListAllView
import pro.runde.qa.view.ElevatorListOfflineView.ElevatorListOfflineView
import pro.runde.qa.view.ElevatorListOnlineView.ElevatorListOnlineView

/**
 * The default model comes from viewModel() with a custom factory, so one instance is kept per
 * ViewModelStoreOwner and reused across recompositions. The lambda given to it lets the model pop
 * this screen off navController's back stack.
 */
@ExperimentalFoundationApi
@ExperimentalPagerApi
@Composable
fun ElevatorView(
    navController: NavController,
    model: ElevatorViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // modelClass is never checked and the cast to T is unchecked, so this factory only
            // serves requests for ElevatorViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The trailing lambda is the model's constructor argument. Whenever the model
                // invokes it, the current destination is popped.
                return ElevatorViewModel {
                    navController.popBackStack()
                } as T
            }
        }
    )
) {
    // Insets are padded on the start, end and bottom only. The top inset is covered by the
    // status-bar-height box below, painted in the header colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(
                start = true,
                end = true,
                bottom = true
            )
    ) {
        // 头部
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // 占位
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsHeight()
                    .background(Color(0xFF014C6F))
            )
            // 标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .background(Color(0xFF014C6F)),
                contentAlignment = Alignment.Center,
            ) {
                // 标题
                Text(
                    text = "电梯",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // 搜索按钮
                Image(
                    painter = painterResource(R.drawable.agenda_view_search),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(end = ConvertUtils.value2dp(R.dimen.dp_6).dp)
                        .size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // This only raises the flag. The dialog is shown by the check at the
                            // end of ElevatorView when this state change recomposes it, and it
                            // stays open until the flag is set back to false.
                            model.mSearchDialogWindows.value = true
                        },
                )
            }

            // TAB 横向滑动
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF01496A),
                            Color(0xFF012536)
                        )
                    )
                )
            ) {
                // 顶部 TabRow
                val currentPage: Int = model.mPagerState.value.currentPage
                // The indicator's width and offset are computed from the first tab's bounds only,
                // which assumes tabs of equal width. For example, with 120dp tabs and the first
                // tab at left 0, tabWidth is 120 / 5 = 24dp and the offset is 0 + (60 - 12) =
                // 48dp, which centres a 24dp bar inside a tab. tabIndicatorOffset then places it
                // by the current tab's position. Because both targets depend only on tab 0, their
                // 250ms animations run only when that tab's geometry changes.
                TabRow(
                    selectedTabIndex = currentPage,
                    modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_15).dp),
                    backgroundColor = Color(0x00000000),
                    contentColor = Color(0xFF01496A),
                    indicator = { tabPositions ->
                        // 动画效果移动下划线
                        val tabWidth =
                            animateDpAsState(
                                targetValue = tabPositions[0].width / 5,
                                animationSpec = tween(durationMillis = 250)
                            )
                        val indicatorOffset =
                            animateDpAsState(
                                targetValue = tabPositions[0].left +
                                        (tabPositions[0].width / 2 -
                                                tabWidth.value / 2),
                                animationSpec = tween(durationMillis = 250)
                            )

                        TabRowDefaults.Indicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.BottomStart)
                                .width(tabWidth.value)
                                .offset(
                                    x = indicatorOffset.value
                                )
                                .tabIndicatorOffset(
                                    currentTabPosition = tabPositions[model.mPagerState.value.currentPage]
                                ),
                            color = Color(0xFFA8FFF3),
                        )
                    },
                    tabs = {
                        // 绘制顶部tab
                        model.mTopNavigationTitle.forEachIndexed { index, title ->
                            Tab(
                                selected = model.mPagerState.value.currentPage == index,
                                onClick = {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // Each click launches in a fresh CoroutineScope on
                                        // Dispatchers.Main that is not tied to the composition.
                                        // scrollToPage jumps without animation. The new page
                                        // reaches slidingPage through the snapshotFlow below, not
                                        // from here.
                                        model.mPagerState.value.scrollToPage(index)
                                    }
                                },
                                enabled = true,
                                text = {
                                    // 选中状态下的Tab样式为加粗
                                    if (model.mPagerState.value.currentPage == index) {
                                        // The text and size match the unselected branch, so bold
                                        // weight is the only difference here. The colours come
                                        // from selectedContentColor and unselectedContentColor.
                                        Text(
                                            text = title,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    } else {
                                        // This is the unselected branch, drawn in the default
                                        // weight.
                                        Text(
                                            text = title,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                        )
                                    }
                                },
                                selectedContentColor = Color(0xFFA8FFF3),
                                unselectedContentColor = Color(0xFFC7C7C7)
                            )
                        }
                    },
                )

                // 监听Pager 进行滑动
                LaunchedEffect(model.mPagerState.value) {
                    // snapshotFlow emits the page when collection starts and again on each change,
                    // so the initial page is also logged, stored and passed to slidingPage. The
                    // effect is keyed on the PagerState object, so if model.mPagerState.value is
                    // replaced, collection restarts on the new state.
                    snapshotFlow { model.mPagerState.value.currentPage }.collect { page ->
                        Logger.d("滑动到" + page)
                        // The page is stored in an application-wide field so code outside this
                        // screen can read the selected tab. It is written before slidingPage runs.
                        MyApplication.elevatorPageSelectIndex = page
                        // This runs once per distinct page value, so repeated recompositions on
                        // the same page do not call it again.
                        model.slidingPage(page)
                    }
                }

                // count = 3 has to match the three branches of the when below. The tab row indexes
                // tabPositions with currentPage, so mTopNavigationTitle needs at least three
                // entries to cover every page.
                HorizontalPager(
                    count = 3,
                    state = model.mPagerState.value,
                ) { page: Int ->
                    // 根据页面的Page显示不同的界面
                    when (page) {
                        // All three pages receive the same navController and model instance, so
                        // the lists share the model's state, including the loading state read by
                        // LoadingView.
                        0 -> {
                            // 在线电梯
                            ElevatorListOnlineView(
                                navController,
                                model
                            )
                        }
                        1 -> {
                            // 全部电梯
                            ElevatorListAllView(
                                navController,
                                model
                            )
                        }
                        2 -> {
                            // 离线电梯
                            ElevatorListOfflineView(
                                navController,
                                model
                            )
                        }
                    }
                }
            }
        }
    }

    // 搜索弹窗
    if (model.mSearchDialogWindows.value) {
        // The flag is read on every recomposition of ElevatorView, so setting it to false removes
        // the dialog from the composition.
        searchDialogWindows(model)
    }

    // 加载动画
    LoadingView(model)
}
