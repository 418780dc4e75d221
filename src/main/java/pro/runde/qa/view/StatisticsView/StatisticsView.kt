/*
 * Builds a statistics dashboard screen in Jetpack Compose: a welcome header, a clickable summary
 * card, and a list chosen by the app's unit type. StatisticsView gets a StatisticsViewModel from a
 * factory that passes in the NavController, and starts two loads once when it enters composition.
 * Every label, count and percentage is read from the model's state holders during composition, so
 * the UI follows whatever the model later writes into them. Each list branch writes its filter
 * state into the same model before handing it to the list view, and that list view reads those
 * values. titleInfoItem, listTile and weixiu are the row, heading and paged-list pieces the screen
 * is built from.
 */
package pro.runde.qa.view.StatisticsView

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh
import pro.runde.qa.R
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.AlarmListView.AlarmListView
import pro.runde.qa.view.BDMListView.rememberLazyListState
import pro.runde.qa.view.RescueListView.RescueListView
import pro.runde.qa.view.ServiceTaskListView.ServiceTaskListView

@OptIn(ExperimentalPagingApi::class)
@Composable
fun StatisticsView(
    navController: NavController,
    model: StatisticsViewModel = viewModel(factory = object :
        ViewModelProvider.Factory {
        // The factory ignores modelClass and always builds a StatisticsViewModel, so the unchecked
        // cast only holds when viewModel() asks for that type, which the default parameter's type
        // does.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StatisticsViewModel(navController) as T
        }
    })
) {
    // The true key never changes, so these loads start once when the screen enters composition and
    // are not repeated on recomposition. Both run in one coroutine in this order, so if
    // getpercentageCount suspends, getCount waits for it.
    LaunchedEffect(true) {
        model.getpercentageCount()
        model.getCount()
    }
    // This Box is emitted as a sibling of the gradient Box and not inside the Column, so where the
    // caller's layout places it decides whether it actually pushes the content below the status
    // bar.
    Box(modifier = Modifier.statusBarsHeight())

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.verticalGradient(listOf(Color(0xFF015176), Color(0xFF012233)))),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children, so this fixed-height colored band is drawn first and the Column
        // below is painted over it, giving the header area a darker top strip.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dp(value2dp(R.dimen.dp_80).toFloat()))
                .background(Color(0xFF02618D))
        )

        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Bottom-start alignment inside a fixed dp_55 height keeps the welcome text on the
            // lower edge of the header, just above the card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dp(value2dp(R.dimen.dp_3).toFloat()),
                        end = Dp(value2dp(R.dimen.dp_3).toFloat()),
                        bottom = Dp(value2dp(R.dimen.dp_4).toFloat())
                    )
                    .height(Dp(value2dp(R.dimen.dp_55).toFloat())),
                contentAlignment = Alignment.BottomStart
            ) {
                Text(model.getWelcomeStr(), color = Color(0xFFFFFFFF), fontSize = value2sp(R.dimen.sp_5).sp)
            }
            //主体
            Box(
                modifier = Modifier
                    .padding(start = Dp(value2dp(R.dimen.dp_3).toFloat()), end = Dp(value2dp(R.dimen.dp_3).toFloat())),
                contentAlignment = Alignment.TopStart
            ) {

                // The clickable modifier comes after padding, so only the inner content area
                // reacts to taps; touches on the padded border of the card do not call
                // startNavigate.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFF0E5171),
                            shape = RoundedCornerShape(Dp(value2dp(R.dimen.dp_2).toFloat()))
                        )
                        .border(
                            width = Dp(1F),
                            color = Color(0xFF206F44),
                            shape = RoundedCornerShape(Dp(value2dp(R.dimen.dp_2).toFloat()))
                        )
                        .height(Dp(value2dp(R.dimen.dp_50).toFloat()))
                        .padding(
                            start = Dp(value2dp(R.dimen.dp_10).toFloat()),
                            end = Dp(value2dp(R.dimen.dp_10).toFloat()),
                            top = Dp(value2dp(R.dimen.dp_5).toFloat()),
                            bottom = Dp(value2dp(R.dimen.dp_5).toFloat())
                        )
                        .clickable(
                            onClick = {
                                model.startNavigate()
                            }
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // The three children each take weight 1 of the fixed dp_40 height, so each row
                    // gets a third. When titleItem3 is empty the Spacer still takes its third,
                    // which keeps the first two rows from stretching to half the height each.
                    Column(
                        modifier = Modifier.height(Dp(value2dp(R.dimen.dp_40).toFloat()))
                    ) {
                        titleInfoItem(
                            model.titleItem1.value,
                            model.titleItemCount1.value,
                            Modifier.weight(1F)
                        )
                        titleInfoItem(
                            model.titleItem2.value,
                            model.titleItemCount2.value,
                            Modifier.weight(1F)
                        )
                        if (model.titleItem3.value.isNotEmpty()) {
                            titleInfoItem(
                                model.titleItem3.value,
                                model.titleItemCount3.value,
                                Modifier.weight(1F)
                            )
                        } else {
                            Spacer(modifier = Modifier.weight(1F))
                        }

                    }
                    // This weighted Spacer takes all free width, pushing the circular indicator to
                    // the end of the card.
                    Spacer(
                        modifier = Modifier
                            .weight(1F)
                    )
                    // The chart and the two text lines are stacked in the same dp_40 square, so
                    // the percentage and type label sit centered on top of CircularStatisticsView.
                    Box(
                        modifier = Modifier.size(Dp(value2dp(R.dimen.dp_40).toFloat())),
                        contentAlignment = Alignment.Center
                    ) {

                        CircularStatisticsView(model)
                        Column() {
                            Text(
                                model.percentageCountData.value.bfb,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                color = Color(0xFFFFFFFF), fontSize = value2sp(R.dimen.sp_6).sp
                            )
                            Text(
                                model.typeStr.value,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                color = Color(0xFFFFFFFF), fontSize = value2sp(R.dimen.sp_5).sp
                            )
                        }

                    }

                }
            }
            // Matching is on exact strings; any appType not listed falls into the empty else
            // branch, so the screen then shows only the header and card with no list.
            when (GlobalValue.appType) {
                "TENEMENT_UNIT" -> {
                    //电梯预警信息、报警列表
                    listTile("电梯预警信息（${model.itemCount.value}）")
                    // Pins the alarm query range to a single day, model.getDate(), before
                    // AlarmListView reads it. These writes run on every recomposition, so changing
                    // the range elsewhere is overwritten the next time this screen recomposes.
                    model.mAlarmStartDate.value = model.getDate()
                    model.mAlarmEndDate.value = model.getDate()
                    // AlarmListView receives this same model, so it reads the dates written just
                    // above.
                    AlarmListView(navController, model)
                } // 物业公司
                "RESCUE_UNIT" -> {
                    //应急待办
                    listTile("待救援任务（${model.itemCount.value}）")
                    // Set on every recomposition before RescueListView is built; this screen never
                    // sets it back to false.
                    model.isStatisticsRescue.value = true
                    RescueListView(navController, model)
                } // 救援公司
                "INSURANCE_UNIT" -> {
                    //故障处理中
                    listTile("故障处理（${model.itemCount.value}）")
                    // Shows the paged repair list from model.datas.
                    weixiu(navController, model)
                } // 保险公司
                "MAINTAIN_UNIT" -> {
                    listTile("今日维保信息（${model.itemCount.value}）")
                    // Same single-day pinning as the alarm branch, so the service task list shows
                    // only entries for model.getDate().
                    model.mServiceStartDate.value = model.getDate()
                    model.mServiceEndDate.value = model.getDate()
                    // ServiceTaskListView reads the service dates just written into the shared
                    // model.
                    ServiceTaskListView(navController, model)
                } // 维保公司
                else -> {}
            }
        }
    }
}

/**
 * Lays out one summary row: the title, a small gap, then a red badge showing num with a plus sign.
 * The badge is hidden for an empty string or exactly "0". For example "12" shows "12+", "0" shows
 * nothing, while "00" still shows "00+" since only the literal "0" is checked.
 */
@Composable
fun titleInfoItem(title: String, num: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // fillMaxHeight plus center alignment puts the title in the vertical middle of the
        // weighted third that the caller gives this row.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                title, color = Color(0xFFFFFFFF), fontSize = value2sp(R.dimen.sp_5).sp
            )
        }

        Spacer(
            modifier = Modifier
                .width(Dp(value2dp(R.dimen.dp_3).toFloat()))
        )
        if (num.isNotEmpty() && num != "0") {

            // The outer full-height Box centers the badge vertically; the inner Box draws the
            // rounded red background sized to the text.
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                Box(
                    Modifier
                        .background(
                            Color(0xFFFF0000),
                            shape = RoundedCornerShape(Dp(value2dp(R.dimen.dp_5).toFloat()))
                        )
                        .padding(start = Dp(value2dp(R.dimen.dp_2).toFloat()), end = Dp(value2dp(R.dimen.dp_2).toFloat())),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        "$num+",
                        color = Color(0xFFFFFFFF), fontSize = value2sp(R.dimen.sp_5).sp
                    )
                }
            }
        }
    }
}


/**
 * Section heading placed above each list; the callers put the item count in parentheses inside the
 * title.
 */
@Composable
fun listTile(title: String) {
    Text(
        title, modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dp(value2dp(R.dimen.dp_7).toFloat()), top = Dp(value2dp(R.dimen.dp_10).toFloat())),
        color = Color(0xFFFFFFFF), fontSize = value2sp(R.dimen.sp_5).sp
    )
}

/**
 * Shows model.datas as a paged list with pull-to-refresh. If the first load fails, it shows an
 * error page with retry instead.
 */
@Composable
fun weixiu(
    navController: NavController,
    mViewModel: StatisticsViewModel
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = Dp(value2dp(R.dimen.dp_3).toFloat()),
                end = Dp(value2dp(R.dimen.dp_3).toFloat()),
                bottom = Dp(value2dp(R.dimen.dp_20).toFloat())
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Collecting here ties the paging flow to this composable, so the items and their load
            // states recompose the list as pages arrive.
            val items = mViewModel.datas.collectAsLazyPagingItems()
            // Written on every recomposition so the SwipeRefresh indicator follows the paging
            // refresh state; it shows while a refresh is loading and hides once it finishes or
            // fails.
            mViewModel.refreshState.isRefreshing = items.loadState.refresh is LoadState.Loading
            val state = items.rememberLazyListState()
            // Only a refresh error replaces the whole list; errors while appending later pages do
            // not reach this branch.
            if (items.loadState.refresh is LoadState.Error) {
                ErrorPage { items.refresh() }
            } else {
                // A swipe calls items.refresh(), which reloads the paging source; the indicator
                // then follows through the loadState mirrored above.
                SwipeRefresh(
                    state = mViewModel.refreshState,
                    onRefresh = { items.refresh() },
                    modifier = Modifier.fillMaxSize()
                ) {
                    // RepairListContent is passed as the LazyColumn's content, so it must return a
                    // LazyListScope builder that declares the rows for items and uses
                    // navController for row navigation.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = state,
                        content = RepairListContent(items, navController)
                    )
                }
            }
        }
    }
}
