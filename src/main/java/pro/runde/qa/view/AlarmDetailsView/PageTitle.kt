/*
 * Draws a pager tab title in bold when the view model's current pager page equals index, and in
 * normal weight otherwise, with the size taken from the sp_5 dimension in both cases.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PageTitle(
    mViewModel: AlarmDetailsViewModel,
    index: Int,
    title: String,
) {
    if ((mViewModel.mPagerState.value as PagerState).currentPage == index)
        Text(text = title, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp, fontWeight = FontWeight.Bold)
    else
        Text(text = title, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
}
