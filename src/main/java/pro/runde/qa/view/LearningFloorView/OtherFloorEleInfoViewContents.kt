/*
 * Three composable slot contents built the same way: a single Text whose colour and size come from
 * a TextStyle, with sizes read from dimension resources through ConvertUtils.value2sp.
 * elevatorNameHint has no receiver, matching a text field placeholder slot. The two RowScope
 * lambdas match the content slot of a Button.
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
 * Light grey hint "请输入电梯名称" at the sp_5 size.
 */
val elevatorNameHint: @Composable () -> Unit = {
    Text(
        text = "请输入电梯名称",
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
/**
 * White "查询" label at the smaller sp_4 size.
 */
val queryButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "查询",
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
        )
    )
}
/**
 * White "使用到本电梯" label, styled the same as queryButtonContent.
 */
val useElevatorButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "使用到本电梯",
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
        )
    )
}
