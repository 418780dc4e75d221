/*
 * Provides three footer rows for the confirmed service task list. Each is full width, vertically
 * centred and uses the same height from the dp_20 resource, so swapping states keeps the list end
 * steady. The loading row pairs a blue spinner with grey text. The finished row shows grey text,
 * and the error row shows red text. None of them reacts to clicks; they only display state.
 */
package pro.runde.qa.view.ServiceTaskConfirmedListView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// 列表底部：加载下一页中
@Composable
fun LoadMorePage() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // strokeWidth is set to 2 dp, thinner than the default indicator stroke, to suit the small
        // size taken from dp_7.
        CircularProgressIndicator(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            color = Color(0xFF409EFE),
            strokeWidth = 2.dp
        )
        // A horizontal spacer, since the spinner and text sit side by side in the row.
        Spacer(modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_4).dp))
        Text(
            text = "加载中…",
            color = Color(0xFF909399),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}

// 列表底部：当前没有在加载
@Composable
fun LoadFinishPage() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shown whenever the caller is not loading, with no spinner, in the same grey as the
        // loading text.
        Text(
            text = "没有更多了",
            color = Color(0xFF909399),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}

// 列表底部：下一页加载失败
@Composable
fun LoadErrorPage() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Red text is the only cue that this row means failure; the layout is otherwise the same
        // as the finished row.
        Text(
            text = "加载失败",
            color = Color(0xFFFF0000),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}
