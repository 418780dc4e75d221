/*
 * Draws a page title bar: a full-width Box with a dark blue fill, a close icon at the start edge
 * and the title centred on the whole bar. Heights, insets and font size come from dimen resources
 * passed through ConvertUtils.value2dp and value2sp rather than fixed literals. Tapping the icon
 * calls onBack, and nothing else in the bar is clickable.
 */
package pro.runde.qa.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * 页面通用文字组件
 */
object UIText {

    /**
     * 标题栏：中间为标题，左侧关闭按钮点击时调用 onBack
     */
    @Composable
    fun getTitleText(title: String, onBack: () -> Unit) {
        // A Box aligns each child on its own, so the title stays centred on the full bar whatever
        // the icon's width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_30).dp)
                .background(Color(0xFF014C6F))
        ) {
            // padding comes before size in the chain, so the icon sits dp_7 in from the start
            // edge. clickable comes after size, so the tap area is just the dp_7 square, not the
            // padding.
            Image(
                painter = painterResource(id = R.drawable.register_close_white),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                    .clickable(onClick = onBack)
            )
            // Centred on the whole bar rather than on the space beside the icon, so a long title
            // extends toward the icon.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp
                )
            )
        }
    }
}
