/*
 * Renders one dropdown menu item per entry in the application's SOS type list, each with a fixed
 * height and start padding taken from dimension resources. Clicking an item stores its index as
 * the selected rescue source and closes the menu.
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
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

@Composable
internal fun ColumnScope.RescueSourceDropdownItems(mViewModel: AgendaViewModel) {
    // The selection is a position in mSosTypeList, not the entry itself, so if the list changes
    // order the same index points at a different type.
    MyApplication.mSosTypeList.value.indices.forEach { index ->
        DropdownMenuItem(
            onClick = SelectRescueSourceItem(mViewModel = mViewModel, index = index),
            modifier = Modifier.height(Dp(ConvertUtils.value2dp(R.dimen.dp_16).toFloat())),
            contentPadding = PaddingValues(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
        ) {
            RescueSourceItemText(index = index)
        }
    }
}
