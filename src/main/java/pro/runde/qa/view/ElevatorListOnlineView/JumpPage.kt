/*
 * Provides the footer rows for a paged list: a spinner while the next page loads, or a short white
 * message when there is no more data or the load failed. The two message rows share one centered
 * text layout with the same padding as the spinner row.
 */
package pro.runde.qa.view.ElevatorListOnlineView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * 列表底部：正在加载下一页
 */
@Composable
fun JumpPage() {
    // Padding and spinner size match the alarm list's loading footer, so both lists show the same
    // footer.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ConvertUtils.value2dp(R.dimen.dp_5).dp),
        horizontalArrangement = Arrangement.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            color = Color.White
        )
    }
}

/**
 * 列表底部：没有更多数据
 */
@Composable
fun JumpPageNotData() {
    // This footer marks the end of the data and offers no retry.
    JumpPageText("没有更多了")
}

/**
 * 列表底部：加载下一页失败
 */
@Composable
fun JumpPageException() {
    JumpPageText("加载失败")
}

@Composable
private fun JumpPageText(text: String) {
    // The row fills the width and centers its text, with padding and font size taken from
    // dimension resources.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ConvertUtils.value2dp(R.dimen.dp_5).dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        )
    }
}
