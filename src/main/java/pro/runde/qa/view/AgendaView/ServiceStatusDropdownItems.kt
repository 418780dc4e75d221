/*
 * Emits one dropdown row per entry of the view model's status list, each row storing its index via
 * SelectStatusSourceAction and labelled by ServiceStatusItemLabel.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun ColumnScope.ServiceStatusDropdownItems(mViewModel: AgendaViewModel) {
    // Unlike the service source menu, the list comes from the view model, not the application.
    for (index  in 0 until mViewModel.mServiceStatusSourceDropdownMenuList.size) {
        DropdownMenuItem(
            onClick = SelectStatusSourceAction(mViewModel, index),
            modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
            contentPadding = PaddingValues(start = ConvertUtils.value2dp(R.dimen.dp_7).dp)
        ) {
            ServiceStatusItemLabel(mViewModel, index)
        }
    }
}
