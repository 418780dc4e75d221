// Shim for paging-compose's old LazyListScope.items(lazyPagingItems) / itemsIndexed(lazyPagingItems),
// which paging-compose 3.4 (the only line served here) no longer has. Same behaviour: one list item
// per loaded position; reading an item through get() lets the pager load the next page.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(value: T?) -> Unit
) {
    items(items.itemCount) { index -> itemContent(items[index]) }
}

fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit
) {
    items(items.itemCount) { index -> itemContent(index, items[index]) }
}
