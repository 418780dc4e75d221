/*
 * Supplies the row content for one alarm status dropdown entry. It turns the status value at that
 * position of mStatusSourceDropdownMenuList into display text through getAlarmStatusName.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * index must be a valid position in mStatusSourceDropdownMenuList.
 */
internal class StatusSourceMenuItemText(private val mViewModel: AgendaViewModel, private val index: Int) {
    // Label of one alarm status entry in the dropdown
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = mViewModel.getAlarmStatusName(mViewModel.mStatusSourceDropdownMenuList[index]),
            color = Color(0xFF999999),
            fontSize = 13.sp
        )
    }

}
