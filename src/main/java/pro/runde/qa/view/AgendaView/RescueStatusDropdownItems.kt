/*
 * Renders one dropdown menu item per value in the view model's rescue status list, sized and
 * padded like the source dropdown. Clicking an item stores its index as the selected status and
 * closes the menu.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
internal fun ColumnScope.RescueStatusDropdownItems(mViewModel: AgendaViewModel) {
    // Iterating over indices keeps each click handler bound to a position in the list. Each label
    // is looked up by that same position.
    mViewModel.mRescueStatusSourceDropdownMenuList.indices.forEach { index ->
        DropdownMenuItem(
            onClick = SelectRescueStatusItem(mViewModel = mViewModel, index = index),
            modifier = Modifier.height(Dp(ConvertUtils.value2dp(R.dimen.dp_16).toFloat())),
            contentPadding = PaddingValues(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
        ) {
            RescueStatusItemText(mViewModel = mViewModel, index = index)
        }
    }
}
