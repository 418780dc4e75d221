/*
 * Fills a lazy list from the paged maintenance records. It adds one row per record, then a single
 * footer whose kind depends on the append load state.
 */
package pro.runde.qa.view.ServiceTaskListView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import pro.runde.qa.bean.MaintenanceListRecord

class ServiceTaskListItems(
    private val datas: LazyPagingItems<MaintenanceListRecord>,
    private val mViewModel: ServiceTaskListViewModel,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each row is a ServiceTaskListItem built from the view model and NavController and
        // drawn for its record.
        scope.itemsIndexed(datas) { index, data ->
            ServiceTaskListItem(mViewModel, navController)(this, index, data)
        }

        // Only loadState.append decides the footer. Loading gives LoadingItem, NotLoading gives
        // NormalItem, and the remaining Paging case, Error, gives NoMoreItem.
        datas.apply {
            when {
                loadState.append is LoadState.Loading -> scope.item {
                    LoadingItem()
                }
                loadState.append is LoadState.NotLoading -> scope.item {
                    NormalItem()
                }
                else -> scope.item {
                    NoMoreItem()
                }
            }
        }
    }
}
