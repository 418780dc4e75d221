/*
 * Renders a pull-to-refresh, paged list of records from BDMListViewModel, with a floating button
 * that opens the fault-report screen. The view model's paging flow is collected into lazy items.
 * On each composition, the refresh load state is copied into the swipe indicator. Two refresh
 * flags, one on the view model and one on the shared AgendaViewModel, are drained into a single
 * refresh that clears the cached status map and scrolls to the top. Each row shows the name, a
 * status label looked up by key in MyApplication.mRepairListType, the update time and the address,
 * and tapping a row hands the record to model.clickList.
 */
package pro.runde.qa.view.BDMListView

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed

import com.google.accompanist.swiperefresh.SwipeRefresh

import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.AgendaView.AgendaViewModel

/**
 * Builds the list screen; the AgendaViewModel is passed in from outside, so other code holding it
 * can ask this list to refresh through its mBDMListRefresh flag.
 */
@Composable
fun BDMListView(
    navController: NavController,
    mAgendaViewModel: AgendaViewModel,
    model: BDMListViewModel = viewModel(BDMListViewModel::class.java, factory = object : ViewModelProvider.Factory {
        // The factory is only called when the store has no BDMListViewModel yet, so the
        // navController and mAgendaViewModel captured at first creation stay in use even if later
        // compositions pass other instances.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked because create is generic; it holds because the viewModel call
            // above asks for BDMListViewModel.
            @Suppress("UNCHECKED_CAST") return BDMListViewModel(
                mNavController = navController,
                mAgendaViewModel = mAgendaViewModel
            ) as T
        }
    })
) {

    // Paged records from the view model; loadState, refresh() and the row items below are all read
    // through this object.
    val datas = model.datas.collectAsLazyPagingItems()
    // One list state is shared by the LazyColumn and the scroll-to-top step, so a refresh can
    // reset the visible position.
    val mLazyListState = datas.rememberLazyListState()
    // Assigned on every composition, so the swipe indicator spins while the refresh load is
    // Loading and stops once it becomes NotLoading or Error.
    model.refreshState.isRefreshing = datas.loadState.refresh is LoadState.Loading
    // A refresh requested by the view model is forwarded to the agenda flag, so both sources run
    // through the single refresh block below within this same composition.
    if (model.mRefresh.value) {
        model.mRefresh.value = false
        mAgendaViewModel.mBDMListRefresh.value = true
    }
    // The flag is cleared before acting so that the next recomposition does not refresh again.
    if (mAgendaViewModel.mBDMListRefresh.value) {
        mAgendaViewModel.mBDMListRefresh.value = false
        // With mIsRefresh set and the map emptied, rows that are not yet cached show no status and
        // add nothing to the map while mIsRefresh stays true (see the else branch below).
        model.mIsRefresh = true
        model.mStateMap.value.clear()
        datas.refresh()
        // Keyed on Unit, the effect starts when this branch enters composition and scrolls the
        // list back to the first row.
        LaunchedEffect(Unit) {
            mLazyListState.scrollToItem(0)
        }
    }

    // Every spacing and size in this screen is a dimension resource converted by
    // ConvertUtils.value2dp and wrapped as Dp; this one leaves room below the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat())), contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // A failed initial load or refresh replaces the whole list with an error page whose
            // retry action calls datas.refresh().
            if (datas.loadState.refresh is LoadState.Error) {
                ErrorPage { datas.refresh() }
            } else {
                // Pulling down repeats the flag-driven refresh steps except the scroll to the top.
                SwipeRefresh(
                    state = model.refreshState,
                    onRefresh = {
                        model.mIsRefresh = true
                        model.mStateMap.value.clear()
                        datas.refresh()
                    },
                    modifier = Modifier.fillMaxSize()
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = mLazyListState
                    ) {
                        // Each row is a bordered card: name and status on one line, then the
                        // update time, then the address. The padding before the border sets the
                        // gap between cards, and the padding after it sets the inner margin.
                        itemsIndexed(datas) { index, item ->
                            Column(modifier = Modifier
                                .clickable {
                                    // Tap handling is delegated to model.clickList with the row's
                                    // record.
                                    model.clickList(item!!)
                                }
                                .height(Dp(ConvertUtils.value2dp(R.dimen.dp_42).toFloat()))
                                .padding(
                                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                                    top = Dp(ConvertUtils.value2dp(R.dimen.dp_4).toFloat())
                                )
                                .border(
                                    Dp(1f), Color(
                                        0xff206f44
                                    ), RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_2).toFloat()))
                                )
                                .padding(
                                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_3).toFloat()),
                                    top = Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat()),
                                    bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_5).toFloat())
                                ), verticalArrangement = Arrangement.SpaceBetween) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Because the Row spaces its children apart, the name sits at
                                    // the start and any status text at the end.
                                    Text(
                                        text = item!!.eleName,
                                        color = Color.White,
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                    )
                                    // A known record shows its cached status; otherwise its status is cached first
                                    if (model.mStateMap.value.containsKey(item.id)) {
                                        // An empty MyApplication.mRepairListType shows no status.
                                        // Otherwise every dictionary entry whose dictKey equals
                                        // the cached status as a string adds a Text; for example,
                                        // a cached status 2 matches dictKey "2".
                                        if (MyApplication.mRepairListType.value.size != 0) {
                                            for (repairItem in MyApplication.mRepairListType.value) {
                                                if (repairItem.dictKey == model.mStateMap.value[item.id].toString()) {
                                                    // Labels whose first character is 待 are drawn in
                                                    // red, and all others in grey.
                                                    Text(
                                                        text = "${repairItem.dictValue}",
                                                        color = if (repairItem.dictValue.subSequence(
                                                                0,
                                                                1
                                                            ) == "待"
                                                        ) Color(0xffff5050) else Color(0xff909399),
                                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // When mIsRefresh is false, the row's current status is
                                        // stored first. Because the map is checked before the
                                        // item, later compositions of this row keep showing that
                                        // stored value even if the paged item's status changes.
                                        if (!model.mIsRefresh) {
                                            model.mStateMap.value[item.id] = item.status
                                            if (MyApplication.mRepairListType.value.size != 0) {
                                                for (repairItem in MyApplication.mRepairListType.value) {
                                                    if (repairItem.dictKey == item.status.toString()) {
                                                        Text(
                                                            text = "${repairItem.dictValue}",
                                                            color = if (repairItem.dictValue.subSequence(
                                                                    0,
                                                                    1
                                                                ) == "待"
                                                            ) Color(0xffff5050) else Color(0xff909399),
                                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The second line shows the record's update time after a fixed
                                // label, and the third line shows its address.
                                Text(
                                    text = "提交时间：${item!!.updateTime}",
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                                Text(
                                    text = item.eleAddress,
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                        }
                        datas.apply {
                            when (loadState.append) {
                                is LoadState.Loading -> {
                                    item {
                                    }
                                }
                                is LoadState.NotLoading -> {
                                    item {
                                    }
                                }
                                else -> {
                                    item {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Overlaid on the list at the Box's bottom-end corner. Because clip comes after size, the
        // rounded shape is cut from the final square, and the click area follows that shape.
        Image(
            painter = painterResource(R.drawable.bdm_list_add),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_10).toFloat()),
                    bottom = Dp(ConvertUtils.value2dp(R.dimen.dp_10).toFloat())
                )
                .size(Dp(ConvertUtils.value2dp(R.dimen.dp_17).toFloat()))
                .align(Alignment.BottomEnd)
                .clip(RoundedCornerShape(Dp(ConvertUtils.value2dp(R.dimen.dp_45).toFloat())))
                .clickable {
                    // Opens the fault-report screen by its enum route name, which has to match the
                    // route name registered in the navigation graph.
                    navController.navigate(route = NavigationScreen.REPORT_FAULT_VIEW.name)
                }
        )
    }
}
