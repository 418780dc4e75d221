/*
 * Labels a status row with the name the view model's getServiceStatusName gives for the status
 * list entry at the index, in grey 13sp text.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.ServiceStatusItemLabel(mViewModel: AgendaViewModel, index:Int) {
    Text(
        text = mViewModel.getServiceStatusName(
            mViewModel.mServiceStatusSourceDropdownMenuList[index]),
        color = Color(0xFF999999), fontSize = 13.sp
    )
}
