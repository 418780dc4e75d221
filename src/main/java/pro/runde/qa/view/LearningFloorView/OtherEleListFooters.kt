/*
 * Two ready-made footer slots for lazy lists. Each is a full-width box 50 dp high that centres one
 * grey line of text: listEndFooter shows "已经到底啦" for the end of the data, and loadErrorFooter
 * shows "--加载错误--" for a failed load. Their LazyItemScope receiver matches the content type of a
 * LazyColumn item block, so either can be passed straight to item().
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

val listEndFooter: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        contentAlignment = Alignment.Center
    ) {
        // Text size comes from the sp_5 dimension resource through ConvertUtils.value2sp, so it
        // follows that resource rather than a fixed sp value.
        Text(
            text = "已经到底啦",
            color = Color(0xFF909399),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}
/**
 * Same 50 dp box, grey colour and text size as listEndFooter; only the message differs.
 */
val loadErrorFooter: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "--加载错误--",
            color = Color(0xFF909399),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}
