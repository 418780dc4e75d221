/*
 * Renders a screen with a back-arrow title bar and a pull-to-refresh list of maintenance tasks,
 * each paged in from the view model's datas flow. The composable reads the paging items, copies
 * their refresh state into the view model's refreshState, and picks one of three layouts: an error
 * page when the first load fails, the list otherwise, and a footer item that follows the append
 * state. Each row shows elevator name, a status label chosen by the task's numeric status, the
 * completion time and the address. Tapping a row navigates to a details route built from the task
 * id, and the back arrow pops the back stack.
 */
package pro.runde.qa.view.ServiceTaskConfirmedListView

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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed

import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh

import pro.runde.qa.R
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.BDMListView.rememberLazyListState

/**
 * The model parameter defaults to a view model obtained through viewModel() with a custom factory,
 * so the navController can be passed to its constructor. Because viewModel() reuses the instance
 * already stored for the current ViewModelStoreOwner, the factory runs only on first creation, and
 * later navController arguments do not reach an existing model.
 */
@Composable
fun ServiceTaskConfirmedListView(
    navController: NavController,
    model: ServiceTaskConfirmedListViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and builds the same class every time, so the cast is
            // unchecked but matches the one type this call site requests.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ServiceTaskConfirmedListViewModel(navController) as T
            }
        }
    )
) {

    // The outer full-size Box anchors its content to the top-start corner, and the inner Box
    // repeats the same sizing and alignment.
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This spacer takes the status bar's height from accompanist insets, so the title
                // bar starts below the system status bar rather than under it.
                Box(
                    modifier = Modifier.statusBarsHeight(),
                )

                // The title bar height and side paddings come from dimension resources passed
                // through ConvertUtils.value2dp, whose returned number is then used as a dp value.
                // Content is centered, so the title text sits in the middle while the back icon is
                // pushed to the start.
                Box(
                    modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_15).dp).padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_9).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The back icon overrides the Box's center alignment with CenterStart, and
                    // tapping it pops the current destination off the NavController's back stack.
                    Image(
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp).align(
                            Alignment.CenterStart
                        ).clickable {
                            navController.popBackStack()
                        },
                        painter = painterResource(R.drawable.elevator_details_back),
                        contentScale = ContentScale.Crop,
                        contentDescription = "",
                    )

                    // Title text of the screen, drawn in black at the sp size resolved from the
                    // sp_5 resource.
                    Text(
                        text = "维保待确认",
                        color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    )
                }

                // Fills the space left under the title bar and hosts either the error page or the
                // refreshable list.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // collectAsLazyPagingItems subscribes to the model's paging flow within
                        // this composition, and every later branch reads its loadState and items.
                        var datas = model.datas.collectAsLazyPagingItems()
                        // This assignment runs on every recomposition, keeping the model's refresh
                        // indicator in step with the paging refresh: it is true while the refresh
                        // is Loading and false for NotLoading or Error.
                        model.refreshState.isRefreshing = datas.loadState.refresh is LoadState.Loading
                        // The list state comes from the rememberLazyListState extension imported
                        // from BDMListView and is handed to the LazyColumn below.
                        var listState = datas.rememberLazyListState()

                        // A failed initial or pull-to-refresh load replaces the whole list with
                        // the error page, so no stale rows are shown in that case.
                        if (datas.loadState.refresh is LoadState.Error) {
                            // The error page's action calls datas.refresh(), which restarts paging
                            // from the first page. While that reload runs, refresh is Loading
                            // rather than Error, so the list branch is composed again.
                            ErrorPage {
                                datas.refresh()
                            }
                        } else {
                            // Pulling down calls datas.refresh(). The spinner shown here is driven
                            // by model.refreshState, which the assignment above keeps updated from
                            // the paging load state.
                            SwipeRefresh(
                                state = model.refreshState,
                                onRefresh = {
                                    datas.refresh()
                                },
                                modifier = Modifier.fillMaxSize(),
                            ) {
                                // The lazy list first holds one entry per paged task, then exactly
                                // one footer item chosen by the append state.
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    state = listState
                                ) {
                                    // itemsIndexed from paging-compose gives each row its task.
                                    // Reading an index near the end of the loaded items is what
                                    // makes the paging library request the next page.
                                    itemsIndexed(datas) { index, value ->
                                        Column(
                                            modifier = Modifier.clickable {
                                                // The route is the fixed prefix plus the task's id,
                                                // so tapping a task with id 17 navigates to
                                                // ServiceTaskConfirmedDetailsView/17.
                                                navController.navigate("ServiceTaskConfirmedDetailsView/${value!!.id}")
                                            }.height(ConvertUtils.value2dp(R.dimen.dp_40).dp).padding(
                                                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                                top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                                bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                            ),
                                            verticalArrangement = Arrangement.SpaceBetween,
                                            horizontalAlignment = Alignment.Start,
                                        ) {
                                            // The top line places the elevator name at the start
                                            // and the status label at the end, with SpaceBetween
                                            // pushing them apart.
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                horizontalArrangement = Arrangement.SpaceBetween,
                                                verticalAlignment = Alignment.Top,
                                            ) {
                                                Text(
                                                    text = value!!.eleName,
                                                    color = Color(0xFF000000),
                                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                )

                                                // The status label is picked by the numeric status:
                                                // 2, 3, 4 and 5 each get their own text. Any other
                                                // value adds no label, so the row shows only the
                                                // name on its top line.
                                                if (value!!.status == 2) {
                                                    // For status 2 the label text is drawn in red and
                                                    // the maintenance type name follows in black inside
                                                    // full-width parentheses, for example 待确认（name）.
                                                    Text(text = buildAnnotatedString {
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = Color(0xFFFF0000),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
                                                            )
                                                        ) {
                                                            append("待确认")
                                                        }
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = Color(0xFF000000),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
                                                            )
                                                        ) {
                                                            append("（${value!!.maintainTypeName}）")
                                                        }
                                                    })
                                                } else if (value!!.status == 3) {
                                                    // Status 3 uses the same two-span layout as status 2
                                                    // with a different label, but both spans are black.
                                                    Text(text = buildAnnotatedString {
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = Color(0xFF000000),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
                                                            )
                                                        ) {
                                                            append("已驳回")
                                                        }
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = Color(0xFF000000),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
                                                            )
                                                        ) {
                                                            append("（${value!!.maintainTypeName}）")
                                                        }
                                                    })
                                                } else if (value!!.status == 4) {
                                                    // Status 4 keeps the all-black two-span layout and
                                                    // shows its own label followed by the maintenance
                                                    // type name in parentheses.
                                                    Text(text = buildAnnotatedString {
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = Color(0xFF000000),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
                                                            )
                                                        ) {
                                                            append("已完成")
                                                        }
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = Color(0xFF000000),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
                                                            )
                                                        ) {
                                                            append("（${value!!.maintainTypeName}）")
                                                        }
                                                    })
                                                } else if (value!!.status == 5) {
                                                    // Status 5 uses the same all-black layout with a
                                                    // longer label, followed by the maintenance type
                                                    // name in parentheses.
                                                    Text(text = buildAnnotatedString {
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = Color(0xFF000000),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
                                                            )
                                                        ) {
                                                            append("超期后完成")
                                                        }
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = Color(0xFF000000),
                                                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp,
                                                            )
                                                        ) {
                                                            append("（${value!!.maintainTypeName}）")
                                                        }
                                                    })
                                                }
                                            }

                                            // The update time is prefixed with a fixed label and
                                            // shown as the task's completion time.
                                            Text(
                                                text = "完成时间：${value!!.updateTime}",
                                                color = Color(0xFF000000),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            )

                                            // The address is drawn in grey (0xFF909399) to set it
                                            // apart from the black name and time lines.
                                            Text(
                                                text = value!!.eleAddress,
                                                color = Color(0xFF909399),
                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                            )
                                        }

                                        // This 1 dp light-grey line, emitted after each row's
                                        // Column, separates consecutive tasks.
                                        Box(
                                            modifier = Modifier.height(1.dp).fillMaxWidth().background(Color(0xFFEDEDED)),
                                        )
                                    }

                                    // The footer depends only on the append state, so it is added
                                    // once after all rows: Loading shows the load-more item,
                                    // NotLoading shows the finished item, and any other state,
                                    // which is Error, shows the load-error item.
                                    when (datas.loadState.append) {
                                        is LoadState.Loading -> {
                                            // Shown while the next page is being fetched.
                                            item { LoadMorePage() }
                                        }

                                        is LoadState.NotLoading -> {
                                            // Shown when no append is in progress. This includes
                                            // the short gap before the next page request starts,
                                            // not only the point where paging has no more data.
                                            item { LoadFinishPage() }
                                        }

                                        else -> {
                                            // Shown when loading a further page failed. The rows
                                            // already loaded stay visible above it.
                                            item { LoadErrorPage() }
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
