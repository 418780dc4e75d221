/*
 * Footer rows for the repair list: a spinner while loading, a pull-up hint while more pages may
 * come, and a "no more" text at the end. ReadMore and NoMore differ only in their text and both go
 * through FooterText, so they share its padding, grey colour and sp_5 size.
 */
package pro.runde.qa.view.StatisticsView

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// 维修列表（RepairListContent）底部的加载状态项

//加载更多显示
@Composable
fun Loading() {
    // The same layout as the spinner row of the service task footer, with a different name in this
    // package.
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

//未在加载：提示上拉查看更多
@Composable
fun ReadMore() {
    // Shown when nothing is loading; the text asks the user to pull up to see more.
    FooterText("上拉查看更多")
}

//没有更多显示
@Composable
fun NoMore() {
    FooterText("没有更多了")
}

/**
 * Private, so callers choose a state through ReadMore or NoMore rather than passing text of their
 * own.
 */
@Composable
private fun FooterText(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ConvertUtils.value2dp(R.dimen.dp_5).dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = text,
            color = Color(0xFF909399),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}
