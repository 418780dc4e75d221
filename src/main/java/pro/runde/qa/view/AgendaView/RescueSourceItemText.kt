/*
 * Shows the display value of one SOS type entry, chosen by list index, in grey 13sp text.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import pro.runde.qa.activity.MyApplication

@Composable
internal fun RowScope.RescueSourceItemText(index: Int) {
    // The index must lie within mSosTypeList. The dropdown only passes indices taken from that
    // same list.
    val dict = MyApplication.mSosTypeList.value[index]
    Text(
        text = dict.dictValue,
        color = Color(0xFF999999),
        fontSize = 13.sp
    )
}
