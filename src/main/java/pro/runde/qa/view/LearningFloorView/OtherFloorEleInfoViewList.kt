/*
 * Builds the paged record list: each loaded record becomes a row drawn by
 * OtherFloorEleInfoItemContent with the shared view model, then one footer item is appended
 * according to the paging append state.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed

import pro.runde.qa.bean.OtherEleRecordRecord

class OtherFloorEleInfoViewList (private val datas: LazyPagingItems<OtherEleRecordRecord>,
                                 private val mViewModel: OtherFloorEleInfoViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.itemsIndexed(datas) { index, record ->
            OtherFloorEleInfoItemContent(mViewModel)(this, index, record)
        }
        datas.apply {
            when {
                loadState.append is LoadState.Loading -> {
                    lazyColumn.item(content = ComposableSingletonsOtherEleListViewKt2.content)
                }
                loadState.append is LoadState.NotLoading -> {
                    lazyColumn.item(content = listEndFooter)
                }
                else -> {
                    lazyColumn.item(content = loadErrorFooter)
                }
            }
        }
    }
}
