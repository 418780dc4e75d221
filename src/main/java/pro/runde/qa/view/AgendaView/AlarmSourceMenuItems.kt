/*
 * Builds the alarm source dropdown body with one DropdownMenuItem per entry in
 * MyApplication.mSosTypeList. Each item selects its own position through SelectAlarmSource and
 * gets its label from AlarmSourceMenuItemText.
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
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

internal class AlarmSourceMenuItems(private val mViewModel: AgendaViewModel) {
    val content: @Composable ColumnScope.() -> Unit = {
        for (index in 0 until MyApplication.mSosTypeList.value.size) {
            // The loop reads the list size at composition, so an empty list gives an empty menu.
            // The index passed to both helpers is the same, so the stored selection always points
            // at the label that was shown.
            DropdownMenuItem(
                onClick = SelectAlarmSource(mViewModel, index),
                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                contentPadding = PaddingValues(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                content = AlarmSourceMenuItemText(index).content
            )
        }
    }
}
