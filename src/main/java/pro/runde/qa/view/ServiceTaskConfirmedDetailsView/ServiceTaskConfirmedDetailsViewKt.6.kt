/*
 * Shows one maintenance item's status as a row of three labelled radio options and records the
 * user's pick. The selection lives in remembered local state seeded from the item. A tap on an
 * option's row or its button writes the status into that state and into the passed item, then
 * calls the view model's cacheItems. With isClickable false, both tap targets are disabled.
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
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel

@Composable
private fun MyRadioButtonList(model: MaintenanceFormViewModel,item: MaintenanceItem,isClickable: Boolean) {
    // Item status is 1-based: the n-th option stands for status n
    val radioOptions = listOf(
        MyApplication.mAppContext.getString(R.string.normal),
        MyApplication.mAppContext.getString(R.string.exception),
        MyApplication.mAppContext.getString(R.string.no_action))
    // On each tap this state gets a new MaintenanceItem instead of having its status changed, so
    // Compose sees a new value and redraws the buttons.
    val selectedButton = remember { mutableStateOf(item) }
    // Padding is start 3, top 0, end 7, bottom 5, each read from dimension resources through
    // ConvertUtils.
    Row(Modifier.fillMaxWidth()
        .padding(ConvertUtils.value2dp(R.dimen.dp_3).dp,0
            .dp, ConvertUtils.value2dp(R.dimen.dp_7).dp,ConvertUtils.value2dp(R.dimen.dp_5).dp )
        ,horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
        // Index 0..2 maps to status 1..3, so tapping the second label sets status 2.
        radioOptions.forEachIndexed { index, text ->
            val isCurrentRadioSelected = (index + 1 == selectedButton.value.status)

            // Tapping the label as well as the button selects the option, with the same effect as
            // the button's onClick.
            Row(Modifier.clickable(enabled = isClickable) {
                selectedButton.value = MaintenanceItem(false).apply { status = index+1 }
                // Changing the passed item is what cacheItems stores, so it must come before that
                // call.
                item.status = index+1
                model.cacheItems()
            }
                ,horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically,

                ) {
                RadioButton(
                selected = isCurrentRadioSelected,
                    onClick = {
                        val item2 = MaintenanceItem(false)
                        item2.status = index+1
                        selectedButton.value = item2
                        item.status = index+1
                        System.out.println("selectedButton.status ${selectedButton.value.status} index " +
                                "${index + 1} $text SORC:${item.status}")
                        model.cacheItems()
                              },
                    enabled=isClickable,
                    )
                Text(text,
                    fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                )
                // Keeps 12dp between one option's label and the next button.
                Spacer(Modifier.width(12.dp))

            }

        }

    }
}
