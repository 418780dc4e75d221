/*
 * Footer rows for the bottom of the service task list: a centred white spinner while a page loads,
 * a bare spacer when idle, and a centred grey "no more" text after the last page. Every size goes
 * through ConvertUtils.value2dp or value2sp with a dimen resource id, so it follows the resource
 * values rather than a dp written in the code.
 */
package pro.runde.qa.view.ServiceTaskListView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// 维保任务列表（ServiceTaskListItems）底部的加载状态项

//加载更多显示
@Composable
fun LoadingItem() {
    // Full width with Arrangement.Center keeps the spinner centred whatever the width of the list.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ConvertUtils.value2dp(R.dimen.dp_5).dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // The dp_7 size is the one ResourcesTest expects to resolve to 18, so the spinner is 18 dp
        // square.
        CircularProgressIndicator(
            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            color = Color.White
        )
    }
}

//未在加载：只留出底部间距
@Composable
fun NormalItem() {
    // Only the dp_5 height, which leaves space under the last row.
    Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
}

//没有更多显示
@Composable
fun NoMoreItem() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ConvertUtils.value2dp(R.dimen.dp_5).dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // sp_5 resolves to 13 in ResourcesTest, so the text is 13 sp; the colour is a fixed grey,
        // not a theme colour.
        Text(
            text = "没有更多了",
            color = Color(0xFF909399),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}
