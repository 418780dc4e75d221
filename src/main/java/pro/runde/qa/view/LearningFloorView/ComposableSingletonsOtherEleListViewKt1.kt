/*
 * Holds the "应用" (apply) button label as a plain composable lambda, exposed directly without a
 * keyed wrapper.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// 应用按钮文字
internal object ComposableSingletonsOtherEleListViewKt1 {
    /**
     * Sized from sp_4 rather than the sp_5 used by the other labels here.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "应用",
            style = TextStyle(
                Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
            )
        )
    }
}
