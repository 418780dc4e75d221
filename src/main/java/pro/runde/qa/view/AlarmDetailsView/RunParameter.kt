/*
 * Shows a grey header row with a label and its unit, above a line chart fed from
 * AlarmDetailsViewModel. RunParameter lays out the header and a padded box, then hands the view
 * model to LineChartRow, which passes the chart data, point drawer and horizontal offset to the
 * library's LineChart.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.melnenia.charts.line.LineChart
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun RunParameter(mViewModel: AlarmDetailsViewModel) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Height and side padding come from dimension resources through ConvertUtils; children sit
        // at the start and are vertically centred.
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "加速度:",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color(0xFF909399)
            )
            // The unit is its own Text placed right after the label with no spacing, using the
            // same size and grey colour.
            Text(
                text = "m/S2",
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                color = Color(0xFF909399)
            )
        }
        // Start and end padding come from different dimension resources, so the chart is inset
        // unevenly.
        Box(
            modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_2).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_5).dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            LineChartRow(mViewModel)
        }
    }
}

@Composable
fun LineChartRow(mViewModel: AlarmDetailsViewModel) {
    // The 250dp height is a fixed literal, unlike the header's sizes, and the chart spans the full
    // width.
    Box(
        modifier = Modifier
            .height(250.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Reads lineChartData.value each time this composes; the other two arguments pass through
        // from the view model unchanged.
        LineChart(
            lineChartData = mViewModel.lineChartData.value,
            pointDrawer = mViewModel.pointDrawer,
            horizontalOffset = mViewModel.horizontalOffset
        )
    }
}
