/*
 * Provides one reusable composable lambda that draws a fixed text label inside a RowScope, such as
 * a button's content.
 */
package pro.runde.qa.view.SelectRepairPartsView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * The font size is read from a dimension resource through ConvertUtils.value2sp and then used as
 * sp.
 */
val lambda1: @Composable RowScope.() -> Unit = { Text(text = "确定", style = TextStyle(color = Color(
    0xFFE6FFFFFF
), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)) }
