/*
 * Holds the confirm button's white label as a RowScope composable, so it fits a Row-scoped content
 * slot.
 */
package pro.runde.qa.view.UpdatePassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Font size is ConvertUtils.value2sp of R.dimen.sp_5, applied as sp.
 */
internal val ConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(
        "确认修改",
        style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
    )
}
