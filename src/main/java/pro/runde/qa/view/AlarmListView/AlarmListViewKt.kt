/*
 * Shows a paged list of alarm records from AlarmListViewModel.datas, with pull-to-refresh, an
 * error page when the refresh load fails, and a footer that follows the append load state. A
 * refresh can start in three ways: a swipe, the error page, or AgendaViewModel setting
 * mAlarmListRefresh, which this composable consumes by resetting it to false. The swipe and flag
 * paths both set model.mIsRefresh and clear model.mStateMap before calling items.refresh(). Row
 * rendering then reads both of these to decide whether a status label comes from the cache, is
 * cached now, or is left out. Tapping a row passes its id, status and type to model.toDetails.
 */
package pro.runde.qa.view.AlarmListView

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.paging.ExperimentalPagingApi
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

@SuppressLint("StateFlowValueCalledInComposition")
@ExperimentalFoundationApi
@ExperimentalPagingApi
@OptIn(ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class)
@Composable
fun AlarmListView(
    navController: NavController,
    mAgendaViewModel: AgendaViewModel,
    model: AlarmListViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The factory runs only when no AlarmListViewModel exists yet for the current
        // ViewModelStoreOwner. Later recompositions reuse that first instance and the
        // navController and mAgendaViewModel it captured. The unchecked cast assumes the requested
        // class is AlarmListViewModel.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AlarmListViewModel(navController, mAgendaViewModel) as T
        }
    })
) {

    val items = model.datas.collectAsLazyPagingItems()

    val state = items.rememberLazyListState()

    // This is derived from the paging refresh state, so the SwipeRefresh spinner shows for any
    // refresh, including ones started by the error page or the external flag. It hides once the
    // refresh becomes NotLoading or Error.
    val isRefreshing= items.loadState.refresh is LoadState.Loading

    // This is written on every recomposition rather than inside an effect, and SwipeRefresh below
    // reads the same state object.
    model.refreshState.isRefreshing = isRefreshing

    // 刷新数据
    val refresh=mAgendaViewModel.mAlarmListRefresh.value
    // The flag works as a one-shot request: it is reset to false right away, so the next
    // recomposition skips this block and one request causes one refresh.
    if (refresh){
        mAgendaViewModel.mAlarmListRefresh.value=false
        model.mIsRefresh=true
        // With the map cleared and mIsRefresh set, a row whose id is not cached shows no status
        // label and is not re-cached for as long as mIsRefresh stays true (see the else branch
        // below).
        model.mStateMap.value.clear()
        items.refresh()
        // Keyed on Unit, this effect launches when the branch enters composition. It is cancelled
        // when a recomposition skips the branch, which the flag reset above causes.
        LaunchedEffect(Unit) {
            state.scrollToItem(0)
        }
    }

    // All sizes in this layout come from dimension resources converted through
    // ConvertUtils.value2dp and value2sp, not from fixed dp or sp literals.
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_20).dp)
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){

            // Only a failed refresh load replaces the list with ErrorPage; append failures are
            // handled by the footer below. The retry lambda calls items.refresh() directly,
            // without clearing mStateMap or setting mIsRefresh as the other two refresh paths do.
            if (items.loadState.refresh is LoadState.Error) {

                ErrorPage {
                    items.refresh()
                }
            }else{
                // onRefresh repeats the same reset as the mAlarmListRefresh branch, but it does
                // not scroll the list back to the top.
                SwipeRefresh(
                    state = model.refreshState,
                    onRefresh = {
                        model.mIsRefresh=true
                        model.mStateMap.value.clear()
                        items.refresh()
                    },
                    modifier = Modifier.fillMaxSize()
                ) {

                    LazyColumn(
                            modifier = Modifier
                                    .fillMaxSize(),
                            state = state
                    ) {

                        // record is nullable, and the force unwraps below require it to be loaded
                        // both when the row is composed and when it is clicked. Each row's
                        // modifier applies outer padding, then the 1dp green border, then inner
                        // padding, so the border is inset from the row edges and the text is inset
                        // from the border.
                        itemsIndexed(items) { index, record ->

                            Column(
                                    modifier = Modifier
                                            .clickable {
                                                // The click reads the record captured for this row.
                                                // sosStatus is passed as its string form, while
                                                // sosType is passed unchanged.
                                                val id = record!!.id
                                                val ss = record!!.sosStatus.toString()
                                                val sst = record!!.sosType
                                                model.toDetails(id, ss, sst)
                                            }
                                            .height(ConvertUtils.value2dp(R.dimen.dp_34).dp)
                                            .padding(start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                                    end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                                    top = ConvertUtils.value2dp(R.dimen.dp_4).dp)
                                            .border(
                                                    1.dp,
                                                    Color(0xFF206F44),
                                                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                            )
                                            .padding(start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                                    end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                                    top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp),
                                    verticalArrangement = Arrangement.SpaceBetween) {

                                // SpaceBetween places eleName at the start of the first line and
                                // sosTime at its end.
                                Row(modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.Top) {

                                    Text(text = record!!.eleName,
                                            color = Color.White,
                                            fontSize = ConvertUtils.value2sp(
                                                    R.dimen.sp_5
                                            ).sp)

                                    Text(text = record.sosTime,
                                            color = Color.White,
                                            fontSize = ConvertUtils.value2sp(
                                                    R.dimen.sp_5
                                            ).sp)

                                }

                                Row(modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.Top) {

                                    // The type label is looked up in the app-wide mSosTypeList by
                                    // comparing each entry's dictKey with sosType converted to a
                                    // string. For example, sosType 3 matches only an entry whose
                                    // dictKey is "3". An empty list or no match shows nothing, and
                                    // each matching entry adds its own Text.
                                    MyApplication.mSosTypeList.value.let {
                                        if (it.size!=0) {
                                            for (entity in MyApplication.mSosTypeList.value) {
                                                if (entity.dictKey == record!!.sosType.toString()) {
                                                    Text(text = entity.dictValue,
                                                        color = Color.White,
                                                        fontSize = ConvertUtils.value2sp(
                                                            R.dimen.sp_5
                                                        ).sp)
                                                }

                                            }
                                        }
                                    }

                                // Prefer the cached status; otherwise cache the record's own status on first display
                                if (model.mStateMap.value.containsKey(record!!.id)){
                                    // Status codes 1 to 4 map to labels. Code 1 uses the highlight
                                    // color 0xFFFF5050, codes 2, 3 and 4 use gray 0xFF909399, and
                                    // any other code renders no label.
                                    when(model.mStateMap.value.get(record.id)){
                                        1-> Text(text = "待处理",
                                            color =Color(0xFFFF5050),
                                            fontSize = ConvertUtils.value2sp(
                                                    R.dimen.sp_5
                                            ).sp)
                                        2-> Text(text = "已处理",
                                            color =Color(0xFF909399),
                                            fontSize = ConvertUtils.value2sp(
                                                    R.dimen.sp_5
                                            ).sp)
                                        3-> Text(text = "进行中",
                                            color =Color(0xFF909399),
                                            fontSize = ConvertUtils.value2sp(
                                                    R.dimen.sp_5
                                            ).sp)
                                        4-> Text(text = "已完成",
                                            color =Color(0xFF909399),
                                            fontSize = ConvertUtils.value2sp(
                                                    R.dimen.sp_5
                                            ).sp)
                                    }
                                }else{
                                    // The status is stored during composition. A record first
                                    // shown with sosStatus 1 keeps showing the label for 1 from
                                    // the cache on later compositions, even if reloaded data
                                    // carries 2, until mStateMap is cleared.
                                    if (!model.mIsRefresh){
                                        model.mStateMap.value.put(record.id,record.sosStatus)
                                        when(record.sosStatus){
                                            1-> Text(text = "待处理",
                                                color =Color(0xFFFF5050),
                                                fontSize = ConvertUtils.value2sp(
                                                        R.dimen.sp_5
                                                ).sp)
                                            2-> Text(text = "已处理",
                                                color =Color(0xFF909399),
                                                fontSize = ConvertUtils.value2sp(
                                                        R.dimen.sp_5
                                                ).sp)
                                            3-> Text(text = "进行中",
                                                color =Color(0xFF909399),
                                                fontSize = ConvertUtils.value2sp(
                                                        R.dimen.sp_5
                                                ).sp)
                                            4-> Text(text = "已完成",
                                                color =Color(0xFF909399),
                                                fontSize = ConvertUtils.value2sp(
                                                        R.dimen.sp_5
                                                ).sp)
                                        }
                                    }
                                }

                                }
                            }
                        }

                        // The footer is added after the rows. It shows a loading item while the
                        // next page loads and an empty item once appending is idle. The else
                        // branch covers LoadState.Error, so an append failure also shows the
                        // loading item.
                        items.apply {
                            when (loadState.append) {
                                is LoadState.Loading -> {
                                    item { ListLoadingItem() }
                                }

                                is LoadState.NotLoading -> {
                                    item { }
                                }

                                else -> {
                                    item { ListLoadingItem() }
                                }
                            }
                        }
                    }

                }

            }

        }

    }

}
