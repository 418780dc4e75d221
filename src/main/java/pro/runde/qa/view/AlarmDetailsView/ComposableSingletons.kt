/*
 * Holds three row-scoped composable lambdas. Each draws one fixed button label in white text,
 * sized from the sp_4 dimension resource through ConvertUtils.value2sp. They differ only in the
 * label text.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// Button labels for the alarm handling options
internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = "误报(关闭)",
        style = TextStyle(Color.White, ConvertUtils.value2sp(R.dimen.sp_4).sp)
    )
}
/**
 * Uses the same style as lambda1, so any size or colour change must be made in all three.
 */
internal val lambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = "电梯故障(维修)",
        style = TextStyle(Color.White, ConvertUtils.value2sp(R.dimen.sp_4).sp)
    )
}
/**
 * The text size is read from the resource inside the lambda body, so it is converted again each
 * time this content composes.
 */
internal val lambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = "电梯困人(救援)",
        style = TextStyle(Color.White, ConvertUtils.value2sp(R.dimen.sp_4).sp)
    )
}
