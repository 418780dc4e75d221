/*
 * Shows a centered white spinner as the last row of the alarm list while the next page loads.
 */
package pro.runde.qa.view.AlarmListView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

//报警列表底部：加载更多显示
@Composable
fun ListLoadingItem() {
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
