/*
 * Shows a paged list of past floor-learning records for one elevator, below a status-bar strip and
 * a title bar with a back icon and a "学习步骤" link. The composable gets its
 * HistoricalRecordViewModel from an inline factory, so the model receives the nav controller,
 * eleId and a pop-back close action. The paging items from model.datas drive two things: the
 * refresh indicator kept in model.refreshState, and the choice between an error page and a
 * swipe-refresh list built by FloorRecordListBuilder. LoadingView(model) is emitted after the main
 * Box.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.Brush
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
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh
import pro.runde.qa.R
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.BDMListView.rememberLazyListState

@Composable
fun HistoricalRecordView(
    navController: NavController, eleId: String?, elevatorName: String?, model: HistoricalRecordViewModel = viewModel(
        HistoricalRecordViewModel::class.java, factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because this factory always builds a
            // HistoricalRecordViewModel, whatever modelClass asks for. viewModel() passes
            // HistoricalRecordViewModel::class.java here, so the types match.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // viewModel() calls the factory only when its owner holds no model of this class
                // yet. Later recompositions reuse the stored instance, so an eleId passed on a
                // later call does not reach the model.
                val viewModel = HistoricalRecordViewModel(
                    closeAction = PopBackStackAction(navController),
                    eleId = eleId,
                    navController = navController
                )
                return viewModel as T
            }
        }
    )
) {
    // Turns the model's paging flow into LazyPagingItems. Reading their loadState below recomposes
    // this screen whenever loading starts, ends or fails.
    val items = model.datas.collectAsLazyPagingItems()
    val lazyListState = items.rememberLazyListState()

    // This is reassigned on every recomposition, so the pull-to-refresh spinner shows only while a
    // refresh load is in flight. Append loads do not set it.
    model.refreshState.isRefreshing = items.loadState.refresh is LoadState.Loading
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(true, true, true),
        contentAlignment = Alignment.TopStart
    ) {
        //基本布局
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This strip is only as tall as the system status bar. It uses the same colour as
                // the title bar, so both read as one header.
                Box(
                    modifier = Modifier
                        .statusBarsHeight()
                        .fillMaxWidth()
                        .background(Color(0xFF014C6F)),
                )
                /**
                 * 标题布局
                 */
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF014C6F))
                        .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_9).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.elevator_details_back_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            .align(Alignment.CenterStart)
                            .clickable {
                                // This pops the back stack directly instead of going through the
                                // model's closeAction.
                                navController.popBackStack()
                            },
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = "历史记录",
                        color = Color.White,
                        fontSize = ConvertUtils
                            .value2sp(R.dimen.sp_6)
                            .sp,
                    )
                    Text(
                        text = "学习步骤",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable {
                                // The route string must match a destination in the NavController's
                                // graph, or navigate() fails at runtime.
                                navController.navigate("LearningFloorViewSpecification")
                            },
                        color = Color.White,
                        fontSize = ConvertUtils
                            .value2sp(R.dimen.sp_5)
                            .sp,
                    )
                }

                // This is the only weighted child of its Column, so it takes all the height left
                // after the status strip and title bar. The value 3.4f matters only in relation to
                // other weights.
                Column(
                    modifier = Modifier
                        .weight(3.4f)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFF01496A), Color(0xFF012536)
                                )
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only a failed refresh swaps the list for ErrorPage, and its retry
                            // reloads from the start. A failed append leaves the list in place.
                            if (items.loadState.refresh is LoadState.Error) {
                                ErrorPage {
                                    items.refresh()
                                }
                            } else {
                                // onRefresh sets mIsRefresh and empties mDeleteId before calling
                                // items.refresh(), so the model sees both changes when the new
                                // pages arrive.
                                SwipeRefresh(state = model.refreshState, onRefresh = {
                                    model.mIsRefresh = true
                                    model.mDeleteId.value.clear()
                                    items.refresh()
                                },
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // The row content comes from FloorRecordListBuilder. It gets
                                    // the paging items and the model, so rows can act on the same
                                    // mDeleteId and refresh flags used above.
                                    LazyColumn(
                                        modifier = Modifier.fillMaxSize(),
                                        state = lazyListState,
                                        content = FloorRecordListBuilder(
                                            datas = items,
                                            mViewModel = model,
                                            elevatorName = elevatorName!!,
                                            navController = navController,
                                            eleId = eleId!!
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
    // LoadingView receives the whole model rather than a flag, so its visibility is decided from
    // the model's own state.
    LoadingView(model)
}
