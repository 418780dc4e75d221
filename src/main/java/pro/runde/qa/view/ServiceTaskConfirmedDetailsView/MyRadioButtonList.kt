/*
 * Shows a maintenance item's status as three radio options in one horizontal row, and writes the
 * chosen status back into the passed item. The selection is kept in remembered state, which starts
 * as the item itself. Each choice replaces that state with a new MaintenanceItem, so Compose sees
 * a changed value and redraws the buttons. The status is then set on both the new object and the
 * caller's item. Tapping an option's row or its radio button does the same update, and isClickable
 * turns both off.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.MaintenanceItem
import pro.runde.qa.utils.ConvertUtils

// Radio button list composable: lays out three selectable options and updates the selected item.
@Composable
fun MyRadioButtonList(model: ServiceTaskConfirmedDetailsViewModel,item: MaintenanceItem, isClickable: Boolean) {
    // The label order must match the status numbers, because status n reads index n - 1.
    val list = listOf(
        MyApplication.mAppContext.getString(R.string.normal),
        MyApplication.mAppContext.getString(R.string.exception),
        MyApplication.mAppContext.getString(R.string.no_action)
    )
    // The state starts as the caller's item, so its current status shows as selected at first
    // display.
    val selectedButton = remember { mutableStateOf(item) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Status values 1..3 map to the options list at index - 1
        for (status in 1..3) {
            // A status outside 1..3, such as 0, leaves all three buttons unselected.
            val isSelected = selectedButton.value.status == status
            val onClick: (() -> Unit) =
                remember(selectedButton, status, item) {
                    {
                        // A new object is assigned so the state changes and the row recomposes;
                        // setting status on the old object alone would not change the state.
                        selectedButton.value = MaintenanceItem(false)
                        selectedButton.value.status = status
                        // Writes through to the caller's item, so the choice stays on that item
                        // after this view.
                        item.status = status
                    }
                }
            // The click is on the whole option row, so tapping the label also selects it.
            val rowModifier = Modifier
                .clickable(enabled = isClickable, onClick = onClick)

            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This handler repeats the row's update and also prints the new status with its
                // label.
                RadioButton(
                    selected = isSelected,
                    onClick = {
                        selectedButton.value = MaintenanceItem(false)
                        selectedButton.value.status = status
                        item.status = status
                        println("selectedButton.status " + selectedButton.value.status + " index " + status + " " + list[status - 1] + " SORC:" + item.status)
                              },
                    enabled = isClickable
                )
                // Label at index status - 1, for example status 2 shows the exception text.
                Text(
                    text = list[status - 1],
                    fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp// .sp is for font size
                )

                // Puts a fixed 12 dp gap after each option.
                Spacer(
                    modifier = Modifier.width(12.dp)
                )
            }
        }
    }
}
