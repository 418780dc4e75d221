/*
 * Supplies two composable lambdas, a title and a hint, for a dialog that asks for a floor; both
 * show the same black prompt text.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal val changeFloorTitle = @Composable {
    Text(
        text = "请输入楼层",
        style = TextStyle(color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
    )
}

/**
 * Defined separately from changeFloorTitle, so editing one string or size leaves the other
 * unchanged.
 */
internal val changeFloorHint = @Composable {
    Text(
        text = "请输入楼层",
        style = TextStyle(color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
    )
}
