/*
 * Shows a paged list of records that await repair confirmation, under a title bar with a back
 * button. Records come from the view model's `datas` flow. `SwipeRefresh` and `ErrorPage` both
 * restart loading through `datas.refresh()`, and the view model's `refreshState` is kept in step
 * with the refresh load state on every recomposition. Tapping a row stores two of its fields in
 * `GlobalValue` and then navigates with the record id in the route. A footer below the rows
 * reflects the append load state.
 */
package pro.runde.qa.view.RepairConfirmView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed

import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh

import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.BDMListViewGetDataRecord
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.BDMListView.rememberLazyListState

/**
 * Keeps the `NavController` for the back button and row navigation, and also passes it into the
 * view model through the default factory.
 */
@Composable
fun RepairConfirmView(
    navController: NavController,
    model: RepairConfirmViewModel = viewModel(
        RepairConfirmViewModel::class.java,
        factory = object : ViewModelProvider.Factory {
            // The factory ignores `modelClass` and always builds a `RepairConfirmViewModel`, using
            // an unchecked cast to `T`. `viewModel()` calls it only when the store owner has no
            // instance yet, so later recompositions reuse the same model.
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                RepairConfirmViewModel(navController) as T
        },
    ),
) {
    // The outer box insets content from the navigation bars at the start, end and bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            Column(
                modifier = Modifier
            ) {
                // This empty box has the status bar's height and pushes the title bar below it.
                Box(
                    modifier = Modifier
                        .statusBarsHeight()
                )
                // Title bar: the back icon is aligned to the start, and the title text sits in the
                // centre through `contentAlignment`.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_9).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        )
                ) {
                    // Tapping the icon pops the back stack and does not involve the view model.
                    Image(
                        painter = painterResource(id = R.drawable.elevator_details_back),
                        contentScale = ContentScale.Crop,
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            .align(Alignment.CenterStart)
                            .clickable { navController.popBackStack() }
                    )
                    Text(
                        text = "维修待确认",
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Collects the view model's paging flow into `LazyPagingItems`. Every
                        // later read of `datas` and its `loadState` in this block recomposes when
                        // loading progresses.
                        val datas = model.datas.collectAsLazyPagingItems()
                        // Writes the refresh state on each recomposition. This shows the swipe
                        // indicator while a refresh (initial or pulled) is loading and hides it
                        // otherwise.
                        model.refreshState.isRefreshing = datas.loadState.refresh is LoadState.Loading
                        // The list state is obtained from the paging items through the extension
                        // imported from `BDMListView`, not from `LazyListState` directly.
                        val state = datas.rememberLazyListState()
                        // If the refresh load fails, the whole list area is replaced by
                        // `ErrorPage`. Its lambda retries by refreshing the same paging items.
                        // Append errors are handled separately by the footer.
                        if (datas.loadState.refresh is LoadState.Error) {
                            ErrorPage {
                                datas.refresh()
                            }
                        } else {
                            // Pulling down calls `datas.refresh()`, which reloads the paging data
                            // from the start. Its `Loading` state then drives `isRefreshing`
                            // through the line above.
                            SwipeRefresh(
                                state = model.refreshState,
                                onRefresh = {
                                    datas.refresh()
                                },
                                modifier = Modifier.fillMaxSize(),
                            ) {
                                LazyColumn(
                                    state = state,
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // Each record renders as a fixed-height clickable column
                                    // followed by a divider. The item type is nullable because the
                                    // paging items API may hand out placeholders; the code asserts
                                    // it with `!!` before use.
                                    itemsIndexed(datas) { index, item: BDMListViewGetDataRecord? ->
                                        Column(
                                            verticalArrangement = Arrangement.SpaceBetween,
                                            modifier = Modifier
                                                .clickable {
                                                    // `failureTime` and `auditType` are written to
                                                    // `GlobalValue` before navigation, because the route
                                                    // string carries only the id. For example, id 42
                                                    // gives the route "RepairConfirmDetailsView/42".
                                                    GlobalValue.failureTime = item!!.failureTime
                                                    GlobalValue.auditType = item.auditType
                                                    navController.navigate("RepairConfirmDetailsView/" + item.id)
                                                }
                                                .height(ConvertUtils.value2dp(R.dimen.dp_40).dp)
                                                .padding(
                                                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                                    top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                )
                                        ) {
                                            // The top row puts the elevator name at the start and
                                            // the status label at the end, via `SpaceBetween`.
                                            Row(
                                                verticalAlignment = Alignment.Top,
                                                horizontalArrangement = Arrangement.SpaceBetween,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                            ) {
                                                // The name is read straight from the record with no
                                                // fallback text.
                                                Text(
                                                    text = item!!.eleName,
                                                    color = Color.Black,
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                )
                                                // Looks up the label for the item's status in the
                                                // dictionary list held by
                                                // `MyApplication.mRepairListType`. If that list is
                                                // empty or no entry matches, no status text is
                                                // shown.
                                                if (MyApplication.mRepairListType.value.size != 0) {
                                                    // The loop does not stop at the first match, so
                                                    // every entry whose key matches emits its own
                                                    // `Text`.
                                                    for (i in MyApplication.mRepairListType.value) {
                                                        // Keys are compared as strings, so a numeric status
                                                        // of 2 matches `dictKey` "2".
                                                        if (i.dictKey == item.status.toString()) {
                                                            val status = i.dictValue
                                                            // The label is red (`0xffFF5050`) when its first
                                                            // character is "待", and grey (`0xff909399`)
                                                            // otherwise.
                                                            Text(
                                                                text = status,
                                                                color = if ((status.subSequence(
                                                                        0,
                                                                        1
                                                                    )) == "待"
                                                                ) Color(0xffFF5050) else Color(0xff909399),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            // The submission line prefixes the record's
                                            // `updateTime` with a fixed label.
                                            Text(
                                                text = "提交时间：${item!!.updateTime}",
                                                color = Color.Black,
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            )
                                            // The address is drawn in the same grey as non-pending
                                            // status labels.
                                            Text(
                                                text = item!!.eleAddress,
                                                color = Color(0xff909399),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            )
                                        }
                                        // A 1 dp light grey box acts as the divider after each
                                        // row.
                                        Box(
                                            Modifier
                                                .height(1.dp)
                                                .fillMaxWidth()
                                                .background(color = Color(0xffEDEDED))
                                        ) { }
                                    }
                                    // The footer follows the append state. `Loading` shows
                                    // `FootLoading`. `NotLoading` shows `FootNoting`, whether or
                                    // not the end of pagination was reached, since that flag is
                                    // not checked. The remaining case, `Error`, shows `FootError`.
                                    when (datas.loadState.append) {
                                        is LoadState.Loading -> {
                                            // `FootLoading` is added as a single extra item after
                                            // all the records.
                                            item { FootLoading() }
                                        }

                                        is LoadState.NotLoading -> {
                                            // `FootNoting` is likewise added as one extra item
                                            // after the records.
                                            item { FootNoting() }
                                        }
                                        else -> {
                                            // `FootError` takes no retry callback here, so it gets
                                            // nothing from `datas`.
                                            item { FootError() }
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
}
