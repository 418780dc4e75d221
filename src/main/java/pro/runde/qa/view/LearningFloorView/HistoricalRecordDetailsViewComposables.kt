/*
 * Provides the button labels for a historical record details screen. Both are RowScope composable
 * lambdas showing white text: one applies the floor information to the current elevator, and the
 * other applies it to other elevators.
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

/**
 * The RowScope receiver matches the content slot type of Material Button, so the lambda can be
 * passed to it directly.
 */
internal val applyCurrentLiftText: @Composable RowScope.() -> Unit = {
    Text(
        text = "将此楼层信息应用到本电梯",
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

internal val applyOtherLiftsText: @Composable RowScope.() -> Unit = {
    Text(
        text = "应用到其他电梯",
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
