/*
 * Renders one entry of the view model's fault-source dropdown list as gray text inside a Row.
 */
package pro.runde.strangercycling.view.DevicesView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.ReportFaultViewSourceItem(viewModel: ReportFaultViewModel, index: Int) {
	// The 13sp font size is fixed here, unlike the resource-derived sizes used by the other
	// fault-report text.
	Text(text = viewModel.mFaultSourceDropdownMenuList.get(index), color = Color(0xFF999999), fontSize = 13.sp)
}
