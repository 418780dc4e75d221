/*
 * Shows every elevator as a paged, pull-to-refresh list whose data comes from the paging flow of
 * ElevatorListAllViewModel. Each row is built from one paged record and opens a details route when
 * tapped. Three things can reload the list: a swipe, a tap on the error page, or one of two shared
 * Boolean flags. Those flags are model.mIsRefresh and mElevatorViewModel.mAllListRefresh, and each
 * is cleared once it is seen. Alarm text under each name is looked up in the app-wide
 * MyApplication.mSosTypeList, so it appears only after that list has been filled.
 */
package pro.runde.qa.view.ElevatorListAllView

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
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.google.accompanist.swiperefresh.SwipeRefresh
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LoadingNetworkImage
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

/**
 * The composable takes the NavController and the ElevatorViewModel, and both are passed on into
 * the list's own view model. The caller must supply the ElevatorViewModel because this screen
 * reads and clears its mAllListRefresh flag.
 */
@Composable
fun ElevatorListAllView(
    navController: NavController,
    mElevatorViewModel: ElevatorViewModel,
    model: ElevatorListAllViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The anonymous factory ignores modelClass and always builds an
            // ElevatorListAllViewModel. The unchecked cast to T is only correct because this
            // factory is used only for that type.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The model is cached by viewModel(), so later recompositions keep the
                // NavController and ElevatorViewModel passed in at first creation.
                return ElevatorListAllViewModel(navController,mElevatorViewModel) as T
            }
        }
    )
) {
    // The adapter turns the model's paging flow into LazyPagingItems, and its loadState drives the
    // spinner, the error page and the footer item.
    val items = model.datas.collectAsLazyPagingItems()


    // 用于列表的刷新
    model.refreshState.isRefreshing = items.loadState.refresh is LoadState.Loading
    // 响应列表的刷新广播
    if(model.mIsRefresh.value){
        // Setting mIsRefresh to true from anywhere reloads the list from its first page on the
        // next recomposition.
        items.refresh()
        // The flag is cleared once used; if it stayed true, every later recomposition would start
        // another refresh.
        model.mIsRefresh.value = false
    }

    // 特殊刷新借口被调用
    if(mElevatorViewModel.mAllListRefresh.value){
        // This flag is cleared before the refresh starts, whereas mIsRefresh is cleared after;
        // either way the reload runs only once per request.
        mElevatorViewModel.mAllListRefresh.value = false
        items.refresh()
    }

    // The outer Box fills the screen and leaves a bottom inset equal to the dp_20 dimension,
    // converted by ConvertUtils.value2dp.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp, 0.dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_20).dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only a failed refresh replaces the whole list with ErrorPage, and its retry reloads
            // from the first page. A failed append is handled in the footer further down.
            if (items.loadState.refresh is LoadState.Error) {
                // 加载错误页面
                ErrorPage(onclick = { items.refresh() })
            } else {
                // The spinner follows refreshState, which is set from items.loadState.refresh on
                // every recomposition.
                SwipeRefresh(
                    state = model.refreshState,
                    onRefresh = { items.refresh() },
                    modifier = Modifier.fillMaxSize()
                ) {
                    // 显示列表
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Each record is a nullable paged item, so it is unwrapped with !! before
                        // its fields are read.
                        itemsIndexed(items) { index, record ->

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(ConvertUtils.value2dp(R.dimen.dp_48).dp)
                                    .padding(
                                        ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        ConvertUtils.value2dp(R.dimen.dp_4).dp, ConvertUtils.value2dp(R.dimen.dp_3).dp, 0.dp
                                    )
                                    .border(
                                        1.dp,
                                        Color(0xFF206F44),
                                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .padding(
                                        0.dp,
                                        ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        ConvertUtils.value2dp(R.dimen.dp_5).dp
                                    )
                                    .clickable {
                                        // 点击进入详情
                                        val deviceCode = if(record!!.deviceCode != "") record.deviceCode else "0"
                                        // The route needs a non-empty last segment, so a blank
                                        // deviceCode is replaced with "0". For example, id 12 with
                                        // deviceCode "" navigates to ElevatorDetailsView/12/0.
                                        navController.navigate("ElevatorDetailsView/${record.id}/${deviceCode}")
                                    },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The row's weights are 1.5, 5 and 0.5, which add up to 7. The
                                // icon cell therefore gets about 21% of the width, the text column
                                // about 71% and the status cell about 7%.
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(1.5f),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The icon is drawn in a fixed square of the dp_23 dimension,
                                    // centered in its cell, whatever size the network image has.
                                    Box(

                                        modifier = Modifier
                                            .size(ConvertUtils.value2dp(R.dimen.dp_23).dp),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // 加载网络图片
                                        LoadingNetworkImage.LoadPicture(record!!.imgUrl)
                                    }
                                }
                                // The text lines are centered vertically inside the 48-dimension
                                // row height, so extra lines such as alarms share that fixed
                                // height.
                                Column(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(5f),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // When isInit is 0, the name gets a "no floor record" suffix;
                                    // any other value leaves the name unchanged.
                                    val noFloor = if(record!!.isInit == 0)"(无楼层记录)" else ""
                                    // 电梯名称 + 无楼层记录
                                    Text(
                                        text = "${record.name}${noFloor}",
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                        )
                                    )
                                    // If the alarm type list is still empty, no alarm line is
                                    // drawn at all.
                                    if(MyApplication.mSosTypeList.value.size != 0) {
                                        // The loop checks every dictionary entry, so duplicate
                                        // keys would add one alarm line each.
                                        for (item in MyApplication.mSosTypeList.value) {
                                            // The numeric sosType is turned into a string and
                                            // matched against dictKey. For example, sosType 3
                                            // matches dictKey "3", and that entry's dictValue is
                                            // shown followed directly by sosTime.
                                            if (item.dictKey == "${record.eleElevatorSosDTO.sosType}"){
                                                Text(
                                                    text = "最新异常:${item.dictValue}${record.eleElevatorSosDTO.sosTime}",
                                                    color = Color.White,
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                )
                                            }
                                        }
                                    }
                                    // 所属站点
                                    Text(
                                        text = record.eleAddress,
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                        )

                                    )
                                }
                                // 状态
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(0.5f),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A status of 1 shows the online icon and a status of 2 shows
                                    // the offline icon. Any other value leaves the status cell
                                    // empty.
                                    if(record!!.status == 1) {
                                        // 在线
                                        Image(
                                            painterResource(id = R.drawable.elevator_details_online),
                                            contentDescription = "",
                                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                        )
                                    }else if(record.status == 2) {
                                        // 离线
                                        Image(
                                            painterResource(id = R.drawable.elevator_details_offline),
                                            contentDescription = "",
                                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                        )
                                    }
                                }
                            }
                        }
                        // 增加加载下一页
                        items.loadState.apply {
                            // The footer reflects the append state, meaning the loading of the
                            // next page. Whatever that state is, exactly one extra item is added
                            // after the records.
                            when (append) {
                                is LoadState.NotLoading -> {
                                    // When append is not loading, the footer item is added but has
                                    // no content.
                                    item {
                                    }
                                }
                                is LoadState.Error -> {
                                    // When append has failed, the footer item likewise has no
                                    // content and gives no retry.
                                    item {
                                    }
                                }
                                is LoadState.Loading -> {
                                    // While the next page loads, the footer item is sized with
                                    // fillParentMaxSize, so it takes up a whole viewport of the
                                    // list.
                                    item {
                                        // This Row centers its children, but it has none, so it
                                        // shows blank space the size of the viewport.
                                        Row(
                                            modifier = Modifier.fillParentMaxSize(),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Center
                                        ) {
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
