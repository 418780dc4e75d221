/*
 * Shows the dictValue of the application-wide service type at the given index in grey 13sp text;
 * the index must be within the list's bounds.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import pro.runde.qa.activity.MyApplication

@Composable
fun RowScope.ServiceSourceItemLabel(index:Int) {
    Text(
        text = MyApplication.mServiceTypeList.value[index].dictValue,
        color = Color(0xFF999999), fontSize = 13.sp
    )
}
