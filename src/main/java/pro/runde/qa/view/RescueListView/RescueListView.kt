/*
 * Shows a pull-to-refresh, paged list of rescue records, each as a bordered card with the facility
 * name, SOS type label, creation time, status label and address. Paging data comes from
 * `RescueListViewModel.datas`, and taps go to `clickList`. A refresh can start in three ways: a
 * pull gesture, the error page's retry, or `mAgendaViewModel.mRescueListRefresh` being set
 * elsewhere. Each status shown is cached in `mStateMap` by item id, so later recompositions read
 * the cached value. A pull or the agenda flag clears that cache and sets `mIsRefresh`.
 */
package pro.runde.qa.view.RescueListView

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.AgendaView.AgendaViewModel
import pro.runde.qa.view.BDMListView.rememberLazyListState

@Composable
fun RescueListView(
    navController: NavController,
    mAgendaViewModel: AgendaViewModel,
    model: RescueListViewModel = viewModel(
        modelClass = RescueListViewModel::class.java,
        factory = object : ViewModelProvider.Factory {
            // `viewModel()` returns the instance already held by the current owner, so this
            // factory runs only when none exists yet. The unchecked cast holds because the only
            // class requested here is `RescueListViewModel`.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RescueListViewModel(navController, mAgendaViewModel) as T
        }
    )
) {
    // Collecting the flow here ties loading to this composable: each recomposition reads the
    // current snapshot, and `loadState` changes trigger recomposition.
    val items = model.datas.collectAsLazyPagingItems()
    // The swipe indicator is not driven by the gesture. It is recomputed on every recomposition
    // from the refresh load state, so it shows for any refresh, including one started by the
    // agenda flag or the error page.
    model.refreshState.isRefreshing = items.loadState.refresh is LoadState.Loading
    // This list state is shared by the `LazyColumn` below and by the scroll-to-top in the
    // agenda-triggered refresh.
    val state = items.rememberLazyListState()
    //刷新
    if (mAgendaViewModel.mRescueListRefresh.value) {
        // The flag is cleared right away so the refresh runs once per request and not on every
        // later recomposition.
        mAgendaViewModel.mRescueListRefresh.value = false
        // Clearing the map and setting `mIsRefresh` together mean rows shown after this point get
        // no status label until their id is back in `mStateMap`; see the branch at the status row.
        model.mIsRefresh = true
        model.mStateMap.value.clear()
        items.refresh()
        // `scrollToItem` is a suspend function, so it needs a coroutine. The `Unit` key launches
        // it once each time this block enters composition.
        LaunchedEffect(Unit) {
            state.scrollToItem(0)
        }
    }
    //真正显示的View
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = ConvertUtils.value2dp(R.dimen.dp_20).dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        //陈列
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //错误的时候
            if (items.loadState.refresh is LoadState.Error) {
                // Replaces the whole list only when the initial or refresh load failed. The retry
                // lambda calls `items.refresh()` but leaves `mStateMap` and `mIsRefresh`
                // unchanged.
                ErrorPage(){
                    items.refresh()
                }
            } else { //正常的时候
                // The pull gesture repeats the agenda-triggered refresh steps but without
                // scrolling back to the top.
                SwipeRefresh(
                    state = model.refreshState,
                    onRefresh = {
                        model.mIsRefresh = true
                        model.mStateMap.value.clear()
                        items.refresh()
                    },
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Holds the data rows followed by exactly one footer row chosen from the
                    // append load state.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        state = state
                    ) {
                        // The index is ignored. Each row assumes its item is non-null, and a tap
                        // passes that item to `clickList`.
                        itemsIndexed(items) { _, item ->
                            Column(
                                modifier = Modifier
                                    .clickable {
                                        // The first padding is the gap outside the border, and the
                                        // second is the inset inside it. So the card spans `dp_40`
                                        // tall including the outer gap.
                                        model.clickList(item!!)
                                    }
                                    .height(ConvertUtils.value2dp(R.dimen.dp_40).dp)
                                    .padding(
                                        start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        top = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                                        bottom = 0f.dp
                                    )
                                    .border(
                                        width = 1.dp,
                                        color = Color(0xFF206F44),
                                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .padding(
                                        start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                    ),
                                verticalArrangement = Arrangement.SpaceBetween,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Top row: facility name on the left, SOS type label on the right.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    //设施名称
                                    Text(
                                        text = item!!.eleName,
                                        color = Color.White,
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    )
                                    // The global type list is searched on every composition. Every
                                    // entry whose `dictKey` equals the item's `sosType` as text
                                    // adds a label. For example, `sosType` 2 matches key "2"; no
                                    // match adds nothing, and duplicate keys add several labels.
                                    if (MyApplication.mSosTypeList.value.size != 0) {
                                        for (sosType in MyApplication.mSosTypeList.value) {
                                            if (sosType.dictKey == item.sosType.toString()) {
                                                Text(
                                                    text = sosType.dictValue,
                                                    color = Color.White,
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                )
                                            }
                                        }
                                    }
                                }
                                // Second row: creation time on the left, status label on the
                                // right.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    //时间
                                    Text(
                                        text = item!!.createTime,
                                        color = Color.White,
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    )
                                    // A cached status takes priority over the item's own `status`,
                                    // so a row keeps the label first recorded for its id until the
                                    // map is cleared.
                                    if (model.mStateMap.value.containsKey(item.id)) {
                                        // Any value other than 1 to 4, including a null one, falls
                                        // through the `when` and shows no label.
                                        val status = model.mStateMap.value[item.id] as Int?
                                        when (status) {
                                            // Status 1 is the only one drawn in red; statuses 2, 3
                                            // and 4 share the grey colour.
                                            1 -> Text(
                                                text = "待处理",
                                                color = Color(0xFFFF5050),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            )

                                            2 -> Text(
                                                text = "待到场",
                                                color = Color(0xFFC1C1C1),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            )

                                            3 -> Text(
                                                text = "已到场",
                                                color = Color(0xFFC1C1C1),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            )

                                            4 -> Text(
                                                text = "已完成",
                                                color = Color(0xFFC1C1C1),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            )
                                        }
                                    } else {
                                        // The map is written only while `mIsRefresh` is false.
                                        // Once a refresh has set it, an uncached id shows no label
                                        // and is not cached.
                                        if (!model.mIsRefresh) {
                                            // The map is written directly during composition, so
                                            // the first status seen for an id is the one kept. For
                                            // example, id 7 first shown with status 1 keeps
                                            // showing "待处理" even if later data reports 3.
                                            model.mStateMap.value[item.id] = item.status
                                            when (item.status) {
                                                // Same four cases and colours as the cached branch,
                                                // here applied to the freshly read status.
                                                1 -> Text(
                                                    text = "待处理",
                                                    color = Color(0xFFFF5050),
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                )

                                                2 -> Text(
                                                    text = "待到场",
                                                    color = Color(0xFFC1C1C1),
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                )

                                                3 -> Text(
                                                    text = "已到场",
                                                    color = Color(0xFFC1C1C1),
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                )

                                                4 -> Text(
                                                    text = "已完成",
                                                    color = Color(0xFFC1C1C1),
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                )
                                            }
                                        }
                                    }
                                }
                                //地址
                                Text(
                                    text = item!!.eleAddress,
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                )
                            }
                        }
                        // Exactly one footer is added after the rows, chosen by the append state.
                        // Loading shows `LoadingItem`. NotLoading shows `NoMoreItem`, whether or
                        // not the end of pagination has been reached. Any other state, which in
                        // Paging is Error, shows `NoCacheItem`.
                        items.apply {
                            when (loadState.append) {
                                is LoadState.Loading -> {
                                    item {
                                        LoadingItem()
                                    }
                                }
                                is LoadState.NotLoading -> {
                                    item {
                                        NoMoreItem()
                                    }
                                }
                                else -> {
                                    item {
                                        NoCacheItem()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
