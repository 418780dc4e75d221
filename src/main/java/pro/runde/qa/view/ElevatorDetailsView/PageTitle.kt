/*
 * Renders the title for one pager tab, bold only while the view model's pager is on this tab's
 * index. Both branches use the same text and font size.
 */
package pro.runde.qa.view.ElevatorDetailsView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

class PageTitle(
    private val viewModel: ElevatorDetailsViewModel,
    private val index: Int,
    private val title: String
) {
    @Composable
    operator fun invoke() {
        // For example, with index 2 the title is bold only while currentPage equals 2.
        if (viewModel.mPagerState.value.currentPage == index) {
            Text(
                text = title,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            Text(
                text = title,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
    }
}
