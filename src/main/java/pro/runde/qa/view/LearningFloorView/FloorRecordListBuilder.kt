/*
 * Fills a lazy list with one row per paged floor record, then adds a single footer chosen by the
 * append load state. Each row is drawn by HistoricalRecordItem with the shared view model,
 * elevator name, elevator id and navigation controller, so every row can act on those. The builder
 * is itself a function of LazyListScope, so it can be passed wherever a lazy list content block is
 * expected.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import pro.runde.qa.bean.FloorRecord

class FloorRecordListBuilder(private val datas:LazyPagingItems<FloorRecord>,
                       private val mViewModel: HistoricalRecordViewModel,
                       private val elevatorName:String,
                       private val navController: NavController,
                       private val eleId:String): (LazyListScope) -> (Unit) {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            itemsIndexed(datas) { index, item ->
                // 列表item
                HistoricalRecordItem(mViewModel,elevatorName,navController,eleId)(this, index, item)
            }
            // 底部"正在加载更多"提示
            when (datas.loadState.append) {
                is LoadState.Loading -> {
                    // While the next page is being fetched, the footer shows the loading-more text
                    // with the loading icon.
                    item {
                        ElevatorListBottomItem(text = "正在加载更多...", bottomIcon = "loading")
                    }
                }
                is LoadState.Error -> {
                    // 加载失败时的底部项
                    item {
                    }
                }
                is LoadState.NotLoading -> {
                    // When no append is running or failing, the footer shows the end-of-list text
                    // with its own icon.
                    item {
                        ElevatorListBottomItem(text = "已经到底了哦...", bottomIcon = "noMoreData")
                    }
                }
            }
        }
    }

}
