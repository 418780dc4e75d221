/*
 * Supplies the row content for one entry of the alarm source dropdown. It reads that entry's label
 * by position from the shared MyApplication.mSosTypeList.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import pro.runde.qa.activity.MyApplication

/**
 * index must be a valid position in mSosTypeList.value when this composes, or the lookup throws.
 */
internal class AlarmSourceMenuItemText(private val index: Int) {
    // Label of one alarm source entry in the dropdown
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = MyApplication.mSosTypeList.value[index].dictValue,
            color = Color(0xFF999999),
            fontSize = 13.sp
        )
    }

}
