/*
 * Shows a video's name in white text, cut from its URL as the part after the last "name=" and
 * before the last "&". For example, "…?name=cam1.mp4&t=5" gives "cam1.mp4". If a marker is
 * missing, that step keeps the whole string.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.bean.ADVGDSosVideo
import pro.runde.qa.utils.ConvertUtils

@Composable
fun RowScope.VideoNameText(mViewModel: AlarmDetailsViewModel, index: Int){
    Text(
        text = (mViewModel.mSosVideoList.value as ArrayList<ADVGDSosVideo>)[index].videoUrl
            .substringAfterLast("name=")
            .substringBeforeLast("&"),
        color = Color.White,
        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
    )
}
