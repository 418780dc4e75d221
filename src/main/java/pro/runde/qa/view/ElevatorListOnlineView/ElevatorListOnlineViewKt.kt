/*
 * Renders the paged list of online elevators as a Compose screen backed by
 * ElevatorListOnlineViewModel, which a custom factory builds so it can receive the NavController
 * and the shared ElevatorViewModel. Paging data from model.datas is collected into
 * LazyPagingItems, whose refresh state drives the SwipeRefresh indicator and whose items become
 * bordered rows. Two flags, model.mIsRefresh and mElevatorViewModel.mOnlineListRefresh, let other
 * code ask for a reload; each is read and cleared while composing. Tapping a row opens the details
 * route with the elevator id and device code.
 */
package pro.runde.qa.view.ElevatorListOnlineView

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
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

//在线电梯列表主页面
@Composable
fun ElevatorListOnlineView(navController: NavController,
                           mElevatorViewModel: ElevatorViewModel,
                           model: ElevatorListOnlineViewModel = viewModel(
                               factory = object : ViewModelProvider.Factory {
                                   // The factory ignores modelClass and always returns an
                                   // ElevatorListOnlineViewModel, so the navController and
                                   // mElevatorViewModel of the first composition are the ones the
                                   // stored model keeps.
                                   override fun <T : ViewModel> create(modelClass: Class<T>): T {
                                       return ElevatorListOnlineViewModel(navController,mElevatorViewModel) as T
                                   }
                               }
                           )) {
    // Collecting here ties the paging flow to this composition; items recomposes the screen
    // whenever pages or load states change.
    val items: LazyPagingItems<ELOVRecord> = model.datas.collectAsLazyPagingItems()
    // Rewritten on every recomposition, so the pull indicator shows exactly while the initial or
    // refresh load is in progress.
    model.refreshState.isRefreshing = items.loadState.refresh is LoadState.Loading

    //判断刷新监听
    if (model.mIsRefresh.value){
        // The flag is cleared straight after the reload is triggered, so later recompositions do
        // not start it again.
        items.refresh()
        model.mIsRefresh.value = false
    }
    //判断在线和离线监听
    if (mElevatorViewModel.mOnlineListRefresh.value){
        // This flag lives in the shared ElevatorViewModel, letting that screen request a reload of
        // this list; it is cleared before refresh so it fires once per request.
        mElevatorViewModel.mOnlineListRefresh.value = false
        items.refresh()
    }
    // The bottom padding keeps the list clear of the screen edge, with its size taken from dimen
    // dp_20 via ConvertUtils.value2dp.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp, 0.dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_20).dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A failed refresh replaces the whole list with ErrorPage, whose retry action starts a
            // new refresh of the same paging source.
            if(items.loadState.refresh is LoadState.Error){
                ErrorPage { items.refresh() }
            }else{
                // The SwipeRefresh state comes from the model, so its isRefreshing follows the
                // load state set above.
                SwipeRefresh(
                    state = model.refreshState,
                    onRefresh = {
                        items.refresh()
                    },
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // One bordered row per loaded record; the first padding acts as outer
                        // spacing before the border is drawn, and the second padding insets the
                        // content inside it.
                        itemsIndexed(items) { index, mData ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(ConvertUtils.value2dp(R.dimen.dp_48).dp)
                                    .padding(
                                        ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        ConvertUtils.value2dp(R.dimen.dp_4).dp,
                                        ConvertUtils.value2dp(R.dimen.dp_3).dp, 0.dp
                                    )
                                    .border(
                                        1.dp,
                                        color = Color(0xFF206F44),
                                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .padding(
                                        0.dp,
                                        ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        ConvertUtils.value2dp(R.dimen.dp_5).dp
                                    )
                                    .clickable    {
                                        // An empty deviceCode is replaced with "0" so the route
                                        // keeps a non-empty second segment.
                                        val mDeviceCode = if (mData!!.deviceCode != "")
                                            mData.deviceCode else "0"

                                        // For example, id 12 with an empty deviceCode navigates to
                                        // "ElevatorDetailsView/12/0".
                                        navController.navigate("ElevatorDetailsView/" + mData.id + "/" + mDeviceCode)
                                    },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The three children split the row width by weight 1.5 : 5 : 0.5,
                                // so of a total of 7 the image column gets about 21%, the text
                                // about 71% and the status icon about 7%.
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(1.5f),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(ConvertUtils.value2dp(R.dimen.dp_23).dp),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        LoadingNetworkImage.LoadPicture((mData!!.imgUrl))
                                    }
                                }
                                // The text column stacks the name line, zero or more
                                // latest-exception lines, and the address.
                                Column(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(5f),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    var mNewAbnormal: String

                                    // isInit equal to 0 adds the "no floor record" suffix to the
                                    // name; any other value leaves the name unchanged.
                                    val mIsInCar = if (mData!!.isInit == 0) "(无楼层记录)" else ""
                                    val mInfo = mData.name + mIsInCar//电梯名字+无楼层记录提示
                                    Text(
                                        text = mInfo,
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        )
                                    )

                                    // The SOS type dictionary is read from MyApplication; an empty
                                    // list shows no exception line.
                                    if (MyApplication.mSosTypeList.value.size != 0){
                                        for (mNewAbnormalList in MyApplication.mSosTypeList.value){
                                            // The numeric sosType is compared as a string, so
                                            // sosType 3 matches an entry whose dictKey is "3";
                                            // every matching entry yields its own line.
                                            if (mNewAbnormalList.dictKey == mData.eleElevatorSosDTO.sosType.toString()){
                                                // The dictionary label and the sosTime are joined
                                                // with no separator between them.
                                                mNewAbnormal = mNewAbnormalList.dictValue + mData.eleElevatorSosDTO.sosTime
                                                Text(
                                                    text = "最新异常:${mNewAbnormal}",
                                                    color = Color.White,
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                )
                                            }
                                        }
                                    }

                                    // The address line is always drawn last, under any exception
                                    // lines.
                                    Text(
                                        text = mData.eleAddress,
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                        )
                                    )
                                }
                                // status 1 shows the online icon, status 2 the offline icon, and
                                // any other value leaves this cell empty.
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(0.5f),
                                    contentAlignment = Alignment.Center
                                ) {
                                    if (mData!!.status == 1) {
                                        Image(
                                            painter = painterResource(id = R.drawable.elevator_details_online),
                                            contentDescription = "",
                                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                        )
                                    } else if (mData.status == 2) {
                                        Image(
                                            painter = painterResource(id = R.drawable.elevator_details_offline),
                                            contentDescription = "",
                                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                        )
                                    }
                                }
                            }
                        }

                        // After the records, one footer item is added based on the append (next
                        // page) load state.
                        items?.apply {
                            when {
                                // A next page is being fetched, so JumpPage is shown at the end of
                                // the list.
                                loadState.append is LoadState.Loading -> {//正在加载
                                    item {
                                        JumpPage()
                                    }
                                }
                                // NotLoading covers every idle append state, so JumpPageNotData is
                                // shown whenever no next-page load is running.
                                loadState.append is LoadState.NotLoading -> {//加载已完成
                                    item {
                                        JumpPageNotData()
                                    }
                                }
                                else -> {
                                    // The remaining case is an append error, shown with
                                    // JumpPageException.
                                    item {
                                        JumpPageException()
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
