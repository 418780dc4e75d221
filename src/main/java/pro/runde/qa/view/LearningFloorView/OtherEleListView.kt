/*
 * Shows the elevators that the record named by recordId can be applied to, as a paged,
 * pull-to-refresh list under a coloured status strip and title bar. OtherEleListViewModel is built
 * through an inline factory and supplies the paging flow datas, the SwipeRefresh state, the state
 * LoadingView reads and the change action. The screen turns datas into LazyPagingItems; their
 * refresh state chooses between an error page and the list, and their append state chooses the
 * footer row. Pressing "应用" on a row hands that row's deviceCode and id to model.change, and
 * pulling down flags the model as refreshing and empties its mStateMap before reloading.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.Image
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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

import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh

import pro.runde.qa.R
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.BDMListView.rememberLazyListState

/**
 * @description 应用其他电梯
 */
@Composable
fun OtherEleListView(
    navController: NavController,
    recordId: String,
    model:OtherEleListViewModel = viewModel(
    factory = object :ViewModelProvider.Factory{
        // viewModel() calls this factory only when the current ViewModelStoreOwner holds no
        // OtherEleListViewModel yet. The recordId and navController captured here are therefore
        // those of the composition that first created the model, and later compositions reuse that
        // instance.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory ignores modelClass and always builds OtherEleListViewModel. The
            // unchecked cast to T holds because viewModel() requests exactly that class through
            // the model parameter's type.
            return (OtherEleListViewModel(
                {
                    // The first constructor argument is a callback the model can call to leave
                    // this screen by popping the back stack.
                    navController.popBackStack()
                },
                recordId,
                navController
            )) as T
        }
    }
)

){
    // Collects the model's PagingData flow into LazyPagingItems, which recompose the screen
    // whenever pages or load states change.
    val items = model.datas.collectAsLazyPagingItems()
    // Scroll state for the LazyColumn, taken from the rememberLazyListState extension on the
    // paging items imported from BDMListView.
    val state = items.rememberLazyListState()
    // Written on every composition. The pull-to-refresh spinner is on exactly while the refresh
    // load is Loading, so it shows for the first load and for pull-downs, and it turns off after
    // either success or an error.
    model.refreshState.isRefreshing = items.loadState.refresh is LoadState.Loading
    // Outer container that keeps the page clear of the system navigation bar.
    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .navigationBarsPadding()) {
      Box(modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight()) {
        // Stacks the status strip, the title bar and the content area. The content Column is the
        // only weighted child, so weight(3.4f) simply gives it all the height left after the two
        // bars.
        Column(modifier = Modifier) {
        //状态栏
        Box(modifier = Modifier
            .statusBarsHeight()
            .fillMaxWidth()
            .background(Color(0xFF014C6F)))
        //导航栏
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF014C6F))
                .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_9).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // Back arrow aligned to the start of the title bar; tapping it pops this screen off
            // the back stack.
            Image(
                painter = painterResource(id = R.drawable.elevator_details_back_white),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        navController.popBackStack()
                    }
            )
            // Title text, centred by the Box's contentAlignment.
            Text(
                text = "应用到其他电梯",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp
            )

            // Link aligned to the end of the title bar that opens the learning-steps page.
            Text(
                text = "学习步骤",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // This route string must match a destination registered in the NavHost, or
                        // navigate throws IllegalArgumentException.
                        navController.navigate("LearningFloorViewSpecification")
                    }
            )
        }
        // Top-to-bottom gradient colours for the content area behind the list.
        val colors =
            listOf(
                Color(0xFF01496A), Color(0xFF012536)
            )
        //页面的渐变背景
        Column(modifier = Modifier
            .weight(3.4f)
            .background(
                brush = Brush.verticalGradient(
                    colors = colors
                )
            )) {
            // Full-size box whose only child is the column that holds either the error page or the
            // list.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // A failed refresh replaces the whole list with ErrorPage, whose retry reloads
                    // the paging data. Loading and NotLoading both show the list, so existing rows
                    // stay visible while a reload runs.
                    when(items.loadState.refresh){
                        is LoadState.Error -> ErrorPage(onclick = {
                            items.refresh()
                        })
                        else ->{
                            // Pull-down handler. It sets model.mIsRefresh and empties the map held
                            // in model.mStateMap in place, both before items.refresh() starts a
                            // new load, so both are already changed when the new pages arrive.
                            SwipeRefresh(state = model.refreshState, onRefresh = {
                                model.mIsRefresh = true

                                model.mStateMap.value.clear()
                                items.refresh()

                            }, modifier = Modifier.fillMaxSize() ) {
                                // Holds the record rows, followed by one footer item chosen from
                                // the append load state.
                                LazyColumn(modifier = Modifier.fillMaxSize(),
                                    state = state
                                ){
                                    // The index is unused. record is nullable because the paging
                                    // items may return null for a position, and the ?. accesses
                                    // below allow for it.
                                    itemsIndexed(items) { _, record ->
                                        Box(
                                            modifier = Modifier
                                        ) {
                                            // Card body. The first padding acts as an outer
                                            // margin, then the border and dark background are
                                            // drawn, and the second padding insets the three text
                                            // lines inside them. Reordering these modifiers would
                                            // move the border or the background.
                                            Column(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .clickable(onClick = {
                                                    })
                                                    .padding(
                                                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                                        top = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                                                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                                    )
                                                    .border(
                                                        width = 1.dp,
                                                        shape = RoundedCornerShape(
                                                            ConvertUtils
                                                                .value2dp(R.dimen.dp_2)
                                                                .dp
                                                        ),
                                                        color = Color(0xFF206F44)
                                                    )
                                                    .background(Color(0xFF01344C))
                                                    .padding(
                                                        start = ConvertUtils
                                                            .value2dp(R.dimen.dp_8)
                                                            .dp,
                                                        top = ConvertUtils
                                                            .value2dp(R.dimen.dp_5)
                                                            .dp,
                                                        end = ConvertUtils
                                                            .value2dp(R.dimen.dp_3)
                                                            .dp,
                                                        bottom = ConvertUtils
                                                            .value2dp(R.dimen.dp_5)
                                                            .dp
                                                    ),
                                                verticalArrangement = Arrangement.SpaceBetween,
                                                horizontalAlignment = Alignment.Start
                                            ) {
                                                //电梯名称
                                                Text(
                                                    text = "电梯名称：${record?.name}",
                                                    color = Color.White,
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                )
                                                // Vertical gap between the text lines, sized from
                                                // the dp_3 resource.
                                                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))
                                                // Number of floors the elevator must learn, read
                                                // from record.floorHeight.
                                                Text(
                                                    text = "电梯需学楼层：${record?.floorHeight}层",
                                                    color = Color.White,
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                )
                                                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))
                                                // Number of underground floors, read from
                                                // record.underFloor.
                                                Text(
                                                    text = "电梯地下楼层：${record?.underFloor}层",
                                                    color = Color.White,
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                                )

                                            }
                                            // The button sits over the card inside the enclosing
                                            // Box, aligned top-end and pushed down by its top
                                            // padding. On click it passes deviceCode and id as
                                            // strings to model.change; for a null record or field,
                                            // toString() on null yields the text "null".
                                            Button(onClick = {
                                                model.change(record?.deviceCode.toString(),record?.id.toString() )

                                            },
                                                modifier = Modifier
                                                    .padding(
                                                        top = ConvertUtils
                                                            .value2dp(R.dimen.dp_25)
                                                            .dp,
                                                        end = ConvertUtils
                                                            .value2dp(R.dimen.dp_11)
                                                            .dp
                                                    )
                                                    .width(
                                                        ConvertUtils
                                                            .value2sp(R.dimen.dp_31)
                                                            .dp
                                                    )
                                                    .height(
                                                        ConvertUtils
                                                            .value2dp(R.dimen.dp_11)
                                                            .dp
                                                    )
                                                    .align(Alignment.TopEnd),

                                                //背景色
                                                colors = ButtonDefaults.buttonColors(
                                                    backgroundColor = Color(0xFF409EFE)
                                                ),
                                                content = {
                                                    Text(
                                                        "应用",
                                                        style =  TextStyle(
                                                            fontSize = 18.sp
                                                        )
                                                    )
                                                },)
                                        }
                                    }
                                    // Footer row placed after the records. It is chosen by the
                                    // append load state, so it tracks the loading of further
                                    // pages.
                                    items.apply {
                                        when (loadState.append) {
                                            // While the next page loads, a 52 dp row shows
                                            // "加载中...".
                                            LoadState.Loading -> {
                                                item {
                                                    Row(
                                                        horizontalArrangement = Arrangement.Center,
                                                        verticalAlignment = Alignment.CenterVertically,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .height(ConvertUtils.value2dp(R.dimen.dp_52).dp)
                                                    ) {
                                                        Text(text = "加载中...")
                                                    }
                                                }
                                            }
                                            is LoadState.NotLoading -> {
                                                // NotLoading covers both "more pages may follow" and
                                                // "end reached". In both cases an empty row of the
                                                // same 52 dp height is added, which keeps space at
                                                // the bottom of the list.
                                                item {
                                                    Row(
                                                        horizontalArrangement = Arrangement.Center,
                                                        verticalAlignment = Alignment.CenterVertically,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .height(ConvertUtils.value2dp(R.dimen.dp_52).dp)
                                                    ) {
                                                        Text(text = "")
                                                    }
                                                }
                                            }
                                            else -> {
                                                // The remaining case is LoadState.Error for an
                                                // append load, and the row shows "加载失败".
                                                item {
                                                    Row(
                                                        horizontalArrangement = Arrangement.Center,
                                                        verticalAlignment = Alignment.CenterVertically,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .height(ConvertUtils.value2dp(R.dimen.dp_52).dp)
                                                    ) {
                                                        Text(text = "加载失败")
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


        }
      }
    }
    // Emitted after the page content, so LoadingView is drawn after it. It receives the whole
    // model and decides from it what to show.
    LoadingView(model = model)
}
