/*
 * Provides three list footer states, for loading, end of data and load error. Each renders a fixed
 * string through FootText, a 50 dp full-width box with centred grey text. Because all three share
 * that height, switching between states does not shift the end of the list.
 */
package pro.runde.qa.view.RepairConfirmView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// 列表底部：正在加载下一页
@Composable
fun FootLoading() {
    FootText("加载中。。。")
}

// 列表底部：没有更多数据
@Composable
fun FootNoting() {
    FootText("已经到底啦")
}

// 列表底部：加载下一页失败
@Composable
fun FootError() {
    FootText("--加载错误--")
}

@Composable
private fun FootText(text: String) {
    // The fixed 50 dp height keeps every footer state the same size regardless of text length or
    // font scale.
    Box(modifier = Modifier.fillMaxWidth().height(50.dp), contentAlignment = Alignment.Center) {
        Text(text, color = Color(0xFF909399), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
    }
}
