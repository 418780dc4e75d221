/*
 * Shows a paged, pull-to-refresh list of elevator records from the view model's paging flow, and
 * each row opens a details route when tapped. The composable gets its view model through an inline
 * factory that passes in the nav controller and the shared ElevatorViewModel, then collects
 * model.datas into LazyPagingItems. On every recomposition it copies the refresh load state into
 * the swipe indicator and consumes two one-shot reload flags: one on its own model and one on the
 * shared ElevatorViewModel. A refresh error replaces the whole list with ErrorPage; otherwise the
 * rows are followed by one footer item chosen from the append load state.
 */
package pro.runde.qa.view.ElevatorListOfflineView

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.google.accompanist.swiperefresh.SwipeRefresh
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LoadingNetworkImage
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

/**
 * The default model comes from viewModel with a custom factory, so the factory runs only the first
 * time this ViewModelStoreOwner asks for the class. Later recompositions get the stored instance.
 * This means a different navController or mElevatorViewModel passed in later does not reach an
 * existing model.
 */
@Composable
fun ElevatorListOfflineView(
    navController: NavController,
    mElevatorViewModel: ElevatorViewModel,
    model: ElevatorListOfflineViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds ElevatorListOfflineViewModel. The
            // cast to T is correct only because viewModel asks for exactly that class from this
            // call site.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast to the generic T cannot be checked at runtime, so the warning is
                // suppressed instead of adding a type test.
                @Suppress("UNCHECKED_CAST")
                return ElevatorListOfflineViewModel(navController,mElevatorViewModel) as T
            }
        }
    ),
) {
    // The paging flow is collected into a state-backed snapshot. Every new page and every
    // load-state change recomposes this function, which re-runs the flag checks below.
    val datasPagingItems: LazyPagingItems<ELOVRecord> = model.datas.collectAsLazyPagingItems()
    // The swipe state is written during composition on each pass. isRefreshing is true only while
    // the refresh load is Loading, so the indicator spins for a pull, for ErrorPage retries and
    // for the flag-driven refreshes below alike.
    model.refreshState.isRefreshing = datasPagingItems.loadState.refresh is LoadState.Loading
    // One-shot request owned by this screen's model: refresh once, then clear it so the next
    // recomposition does not refresh again. If both this flag and the shared one are set in the
    // same pass, refresh is called twice.
    if (model.mIsRefresh.value) {
        datasPagingItems.refresh()
        model.mIsRefresh.value = false
    }
    // Reload request carried by the shared ElevatorViewModel, so code holding that model can make
    // this list reload. The flag is cleared before refresh is called.
    if (mElevatorViewModel.mOfflineListRefresh.value) {
        mElevatorViewModel.mOfflineListRefresh.value = false
        datasPagingItems.refresh()
    }
    // The outer box keeps a bottom gap of the dp_20 resource value, converted through
    // ConvertUtils.value2dp like every size in this layout.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_20).dp),
        contentAlignment = Alignment.TopStart
    ){
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the refresh state picks the branch. Loading and NotLoading both keep the list
            // on screen, so current rows stay visible under the spinning indicator while a reload
            // runs.
            when (datasPagingItems.loadState.refresh) {
                is LoadState.Error -> {
                    // The retry lambda calls refresh. Once the refresh state leaves Error, this
                    // when picks the list branch again.
                    ErrorPage(){
                        datasPagingItems.refresh()
                    }
                }
                else -> {
                    // A pull gesture calls refresh on the same paging items. The indicator is
                    // stopped only by the load-state copy above, not by this callback.
                    SwipeRefresh(
                        state = model.refreshState,
                        onRefresh = {
                            datasPagingItems.refresh()
                        },
                        modifier = Modifier.fillMaxSize()
                    ){
                        LazyColumn(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // value is typed nullable by the paging API, and index is not read. In
                            // the Row below, the first padding acts as an outer margin around the
                            // green border and the second insets the content inside it; swapping
                            // their order would move the border.
                            itemsIndexed(datasPagingItems) { index, value ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ConvertUtils.value2dp(R.dimen.dp_48).dp)
                                        .padding(
                                            start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                            top = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                                            end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        )
                                        .border(
                                            width = 1.dp,
                                            color = Color(0xFF206F44), //边框颜色
                                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp) //边框形状
                                        )
                                        .padding(
                                            top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                            end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                            bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        )
                                        .clickable {
                                            // An empty deviceCode becomes "0" so the last route
                                            // segment is never blank. For example, id 12 with
                                            // deviceCode "" navigates to
                                            // "ElevatorDetailsView/12/0", and with "A7" it
                                            // navigates to "ElevatorDetailsView/12/A7".
                                            var deviceCode = value!!.deviceCode
                                            if (deviceCode == "") {
                                                deviceCode = "0"
                                            }
                                            navController.navigate("ElevatorDetailsView/" + value.id+"/"+deviceCode)
                                        },
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The three weights 1.5, 5 and 0.5 add up to 7. The image cell
                                    // takes about 21% of the row width, the text column about 71%
                                    // and the status cell about 7%.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .weight(1.5f),
                                        contentAlignment = Alignment.Center
                                    ){
                                        // 电梯图片 左侧
                                        Box(//这里起个盒子专门限定图片大小
                                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_23).dp),
                                            contentAlignment = Alignment.TopStart
                                        ){
                                            // The picture for value.imgUrl is drawn inside the
                                            // inner box, which fixes its size at dp_23.
                                            LoadingNetworkImage.LoadPicture(value!!.imgUrl)
                                        }
                                    }
                                    Column(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .weight(5f),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.Start
                                    ){
                                        // When isInit is 0, the name gets the "(无楼层记录)" suffix;
                                        // any other value adds nothing.
                                        val nm = if(value!!.isInit == 0)"(无楼层记录)" else ""
                                        // 电梯名称
                                        Text(
                                            text = value.name + nm,
                                            style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                                        )
                                        // mSosTypeList is shared application state read on every
                                        // row. One "最新异常" line is emitted for each dictionary
                                        // entry whose dictKey equals the string form of sosType.
                                        // With no match there is no line, and duplicate keys give
                                        // duplicate lines.
                                        if (MyApplication.mSosTypeList.value.size != 0) {
                                            for (i in MyApplication.mSosTypeList.value) {
                                                // sosType is turned into a string before the
                                                // comparison, so sosType 3 matches dictKey "3" and
                                                // does not match "03".
                                                if (i.dictKey == value.eleElevatorSosDTO.sosType.toString()) {
                                                    Text(
                                                        text = "最新异常:" + i.dictValue + value.eleElevatorSosDTO.sosTime,
                                                        color = Color.White,
                                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                    )
                                                }
                                            }
                                        }
                                        // 电梯地址
                                        Text(
                                            text = value.eleAddress,
                                            style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                                        )
                                    }
                                    // The status cell shows the online icon for 1 and the offline
                                    // icon for 2. Any other status leaves the cell empty but keeps
                                    // its width.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .weight(.5f),
                                        contentAlignment = Alignment.Center
                                    ){
                                        //status: 1 在线 2 离线
                                        if (value!!.status == 1){
                                            Image(
                                                painter = painterResource(id = R.drawable.elevator_details_online),
                                                contentDescription ="",
                                                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                            )
                                        }else  if (value.status == 2){
                                            Image(
                                                painter = painterResource(id = R.drawable.elevator_details_offline),
                                                contentDescription ="",
                                                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                            )
                                        }
                                    }
                                }
                            }
                            // apply makes loadState readable without a receiver. Exactly one
                            // footer item is added after the rows, chosen in the order Loading,
                            // NotLoading, then everything else.
                            datasPagingItems.apply {
                                when {
                                    // The next page is loading, so the footer shows a small
                                    // spinner.
                                    loadState.append is LoadState.Loading -> {
                                        //加载更多显示
                                        item {
                                            Row(
                                                modifier = Modifier
                                                    .fillParentMaxWidth()
                                                    .padding(
                                                        start = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        end = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                                    ),
                                                horizontalArrangement = Arrangement.Center
                                            ) {
                                                // The spinner uses the same dp_7 size as the status
                                                // icons and is centred by the Row's arrangement.
                                                CircularProgressIndicator(
                                                    modifier = Modifier
                                                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                                    color = Color.White
                                                )
                                            }
                                        }

                                    }
                                    // The append side is idle, so the footer shows the "没有更多了"
                                    // text.
                                    loadState.append is LoadState.NotLoading -> {
                                        //没有更多显示
                                        item {
                                            Row(
                                                modifier = Modifier
                                                    .fillParentMaxWidth()
                                                    .padding(
                                                        start = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        end = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                                    ),
                                                horizontalArrangement = Arrangement.Center
                                            ) {
                                                // The text uses the same white style and sp_5 size
                                                // as the row texts.
                                                Text(
                                                    text = "没有更多了",
                                                    style = TextStyle(
                                                        color = Color.White,
                                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    else -> {
                                        //错误加载更多
                                        item {
                                            // An append error falls into this branch and shows
                                            // "加载失败", as the online list does.
                                            Row(
                                                modifier = Modifier
                                                    .fillParentMaxWidth()
                                                    .padding(
                                                        start = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        end = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                                    ),
                                                horizontalArrangement = Arrangement.Center
                                            ) {
                                                // Same style as the idle footer. Only the text
                                                // differs.
                                                Text(
                                                    text = "加载失败",
                                                    style = TextStyle(
                                                        color = Color.White,
                                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                    )
                                                )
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
}
