/*
 * Holds a loading placeholder: a full-width, 50dp-tall box with the text "加载中。。。" (loading)
 * centered in it. It is typed as a LazyItemScope lambda so a lazy list can emit it as an item.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// 加载中占位项
internal object ComposableSingletonsOtherEleListViewKt2 {
    /**
     * The fixed 50dp height keeps the placeholder row the same size, whatever the text size
     * resolves to.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            contentAlignment = Alignment.Center
        ) {
            // The gray 0xFF909399, fully opaque, is set through Text's color parameter directly
            // instead of a TextStyle, unlike the button labels.
            Text(
                text = "加载中。。。", color = Color(0xFF909399),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
    }
}
