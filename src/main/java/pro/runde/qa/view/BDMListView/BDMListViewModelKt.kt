/*
 * Gives a paged list its scroll state, using a separately remembered state while no items are
 * loaded.
 */
@file:JvmName("BDMListViewModelKt")

package pro.runde.qa.view.BDMListView

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyListState(): LazyListState {
    // 没有数据时按items记住一个新的列表状态
    return if (itemCount == 0) {
        // Keyed on this LazyPagingItems, so a new instance starts again at index 0, offset 0.
        remember(this) {
            LazyListState(0, 0)
        }
    } else {
        // 有数据就默认
        androidx.compose.foundation.lazy.rememberLazyListState()
    }
}
