/*
 * Builds the alarm status dropdown body with one DropdownMenuItem per entry of the view model's
 * mStatusSourceDropdownMenuList. Each item selects its own position through SelectStatusSource and
 * gets its label from StatusSourceMenuItemText.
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

internal class StatusSourceMenuItems(private val mViewModel: AgendaViewModel) {
    val content: @Composable ColumnScope.() -> Unit = {
        for (index in 0 until mViewModel.mStatusSourceDropdownMenuList.size) {
            // Height and start padding come from the same dimension resources as the alarm source
            // menu, converted by ConvertUtils.value2dp, so both dropdowns have matching rows.
            DropdownMenuItem(
                onClick = SelectStatusSource(mViewModel, index),
                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                contentPadding = PaddingValues(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                content = StatusSourceMenuItemText(mViewModel, index).content
            )
        }
    }
}
