/*
 * Defines reusable content for a historical record list: white RowScope labels for the
 * view-details and delete actions, and a LazyItemScope loading row for a lazy list. Text sizes
 * come from dimension resources passed through ConvertUtils.value2sp.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal val viewDetailsText: @Composable RowScope.() -> Unit = {
    Text(
        text = "查看详情",
        style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
    )
}

internal val deleteText: @Composable RowScope.() -> Unit = {
    Text(
        text = "删除",
        style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
    )
}

/**
 * The LazyItemScope receiver means it can only run inside a lazy list item block, for example
 * item(content = loadingItem).
 */
internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier
            .fillMaxWidth()
            .height(50.dp),
        contentAlignment = Alignment.Center
    ) {
        // Sets color and fontSize directly on Text rather than through a TextStyle, unlike the
        // other labels here.
        Text(
            text = "加载中。。。",
            color = Color(0xFF909399),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}
