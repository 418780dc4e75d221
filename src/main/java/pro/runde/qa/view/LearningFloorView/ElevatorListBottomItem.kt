/*
 * Draws a list footer row that is 50 dp high and full width, with its content centred both ways.
 * It always shows the caller's text. Only when bottomIcon equals "loading" is that text preceded
 * by a small grey progress spinner and a gap. The caller chooses both the message and the icon
 * key, so the same row serves every footer state.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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

/**
 * 列表底部提示行：bottomIcon 为 "loading" 时文字前显示加载圈，其余（如 "noMoreData"）只显示文字
 */
@Composable
fun ElevatorListBottomItem(text: String, bottomIcon: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The comparison is exact and case-sensitive, so a key such as "Loading" falls through and
        // shows the text alone.
        if (bottomIcon == "loading") {
            CircularProgressIndicator(
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                color = Color(0xFF909399)
            )
            // The spacer sits inside the same branch as the spinner. Without a spinner there is no
            // gap either, and the text is centred on its own.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
        }
        // Text colour matches the spinner colour, so both parts of the loading footer read as one
        // element.
        Text(
            text = text,
            color = Color(0xFF909399),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
}
