// Stands in for the Compose 1.1 grid API of androidx.compose.foundation.lazy
// (`LazyVerticalGrid(cells = GridCells.Fixed(n)) { items(count) { index -> … } }`, removed in
// Compose 1.2): only the members the app calls, delegating to androidx.compose.foundation.lazy.grid.
// As in 1.1, item content runs with a LazyItemScope receiver; its "parent" is the grid's viewport.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import kotlin.math.roundToInt

/**
 * Only Fixed is declared in this stub, whereas Compose 1.1's GridCells also has Adaptive, which
 * sets the column count from a minimum cell width.
 */
sealed class GridCells {
    class Fixed(val count: Int) : GridCells()
}

interface LazyGridScope {
    fun items(count: Int, itemContent: @Composable LazyItemScope.(index: Int) -> Unit)
}

@Composable
fun LazyVerticalGrid(
    cells: GridCells,
    modifier: Modifier = Modifier,
    content: LazyGridScope.() -> Unit
) {
    // Compose 1.1's LazyVerticalGrid also takes state and contentPadding arguments; this stub
    // takes neither and always remembers its own grid state.
    val state = rememberLazyGridState()
    val columns = when (cells) {
        is GridCells.Fixed -> androidx.compose.foundation.lazy.grid.GridCells.Fixed(cells.count)
    }
    androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = state
    ) {
        val gridScope = this
        val itemScope = GridItemScope(state)
        object : LazyGridScope {
            override fun items(count: Int, itemContent: @Composable LazyItemScope.(index: Int) -> Unit) {
                gridScope.items(count) { index -> itemScope.itemContent(index) }
            }
        }.content()
    }
}

private class GridItemScope(private val state: LazyGridState) : LazyItemScope {
    override fun Modifier.fillParentMaxSize(fraction: Float): Modifier =
        fillParentMaxWidth(fraction).fillParentMaxHeight(fraction)

    override fun Modifier.fillParentMaxWidth(fraction: Float): Modifier = layout { measurable, constraints ->
        val width = (state.layoutInfo.viewportSize.width * fraction).roundToInt()
        val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    override fun Modifier.fillParentMaxHeight(fraction: Float): Modifier = layout { measurable, constraints ->
        val height = (state.layoutInfo.viewportSize.height * fraction).roundToInt()
        val placeable = measurable.measure(constraints.copy(minHeight = height, maxHeight = height))
        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}
