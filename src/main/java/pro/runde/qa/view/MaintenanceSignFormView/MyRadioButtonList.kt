/*
 * Lays out Compose rows for a maintenance form, where CreateItem shows a key and value in white
 * text at the two ends of a full-width row, and MyRadioButtonList offers three choices for a
 * MaintenanceItem's status. The selection is held in remembered state seeded from the passed item.
 * Each click writes the chosen status, 1 to 3, both into that state and into the item itself, then
 * calls model.cacheItems().
 */
package pro.runde.qa.view.MaintenanceSignFormView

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.MaintenanceItem
import pro.runde.qa.utils.ConvertUtils

@Composable
fun CreateItem(key:String, value:String) {
    // SpaceBetween pushes the key to the left edge and the value to the right, with no bottom
    // padding so stacked rows sit close together.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            bottom = (0).dp),
            horizontalArrangement = Arrangement.SpaceBetween)
    {
        Text(text = key,
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)

        Text(text = value,
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
    }
}

@Composable
fun MyRadioButtonList(model:MaintenanceFormViewModel,  item: MaintenanceItem, isClickable:Boolean)
{
    // The order here must match the status values, since status i is shown with label i - 1, so
    // status 1 gets the normal label.
    val mRadioOptions = listOf<String>(
        MyApplication.mAppContext.getString(R.string.normal),
        MyApplication.mAppContext.getString(R.string.exception),
        MyApplication.mAppContext.getString(R.string.no_action),
    )

    // On a click a new MaintenanceItem is assigned rather than changing a field of the held one,
    // because only replacing the state value is seen by Compose and triggers recomposition.
    val selectedButton = remember { mutableStateOf(item) }

    Row (modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
            top = (0).dp,
            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            bottom =  ConvertUtils.value2dp(R.dimen.dp_5).dp
        ),
        horizontalArrangement = Arrangement.Start
        )
    {
        // status values 1..3 map to the options normal, exception, no action
        for(i in 1..3 )
        {
            // At most one of the three options matches; a status outside 1..3, such as 0, leaves
            // none selected.
            val isSelected: Boolean =  i == selectedButton.value.status

            // The clickable covers the whole option, label included, and is turned off together
            // with the radio button when isClickable is false.
            Row(
                Modifier
                    .clickable(
                        enabled = isClickable
                    ) {
                        // The remembered state is replaced with a new MaintenanceItem and status
                        // is written to item, as in the radio button path, so the selection
                        // recomposes and cacheItems() stores the change.
                        val newItem = MaintenanceItem(false)
                        newItem.status = i
                        selectedButton.value = newItem
                        item.status = i
                        model.cacheItems()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio button's own onClick repeats the row's update path and also prints the
                // new status and its label.
                RadioButton(selected = isSelected,
                    onClick = {
                        val newItem = MaintenanceItem(false)
                        newItem.status = i
                        selectedButton.value = newItem

                        item.status = i

                        val itemStatus =  item.status
                        println("selectedButton.status ${selectedButton.value.status } index ${i} ${mRadioOptions[ i - 1]} SORC:$itemStatus")

                        model.cacheItems()
                    },
                    enabled = isClickable
                )
                Text(text = mRadioOptions[ i - 1 ], color = Color. White, fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                // Keeps a 12 dp gap before the next option in the row.
                Spacer(Modifier.width(12.dp))
            }
        }
    }
}
