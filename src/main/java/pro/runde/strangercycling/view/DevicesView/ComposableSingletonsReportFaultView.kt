/*
 * Holds two reusable composable text blocks for the fault-report screen: a prompt asking for a
 * detailed description of the problem, and a "report fault" label. Both are mutable vars rather
 * than constants.
 */
package pro.runde.strangercycling.view.DevicesView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@JvmField
var `lambda-1`: @Composable() (() -> Unit) =  @Composable {
	// The colour 0xFFE5E5E5 is a fully opaque light gray. The font size comes from the sp_5
	// dimension resource through ConvertUtils.
	Text(text = "请详述问题的现象", style =  TextStyle(color = Color(0xFFE5E5E5), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
}

@JvmField
var `lambda-2`: @Composable() (RowScope.() -> Unit) =  @Composable {
	// The alpha byte 0xE6 is 230 of 255, so this label is white at about 90% opacity. The RowScope
	// receiver lets it fill Row-content slots such as a Button's content.
	Text(text = "上报故障", style =  TextStyle(color = Color(0xFFE6FFFFFF), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
}
