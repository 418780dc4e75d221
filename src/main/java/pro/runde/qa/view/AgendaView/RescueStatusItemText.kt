/*
 * Shows the display name of one rescue status, chosen by list index and converted through
 * getRescueStatusName, in grey 13sp text.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.RescueStatusItemText(mViewModel: AgendaViewModel, index: Int) {
    Text(
        text = mViewModel.getRescueStatusName(mViewModel.mRescueStatusSourceDropdownMenuList[index]),
        color = Color(0xFF999999),
        fontSize = 13.sp
    )
}
