/*
 * Builds the items of the status-source dropdown from the application-wide repair type list, one
 * item per entry, each showing its dictValue in grey 13sp text. Clicking an item stores that
 * item's index as the view model's selection and then closes the menu by setting its open flag to
 * false. Because invoke is an extension on ColumnScope, it can only be called inside a
 * column-scoped body such as a menu's content.
 */
package pro.runde.qa.view.AgendaView

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import java.util.ArrayList

import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.utils.ConvertUtils

class BdmStatusSourceDropdownContent(private val mViewModel: AgendaViewModel) {

    @Composable
    fun ColumnScope.invoke() {
        // 获取类型，根据唯一上报来源类型 来获取列表
        val list = MyApplication.mRepairListType.value as ArrayList<*>
        // 展开的列表数量
        val size = list.size
        val startIndex = 0
        // For an empty list endIndex is -1, so the range 0..-1 is empty and no item is drawn; with
        // 3 entries the loop runs for 0, 1 and 2.
        val endIndex = size - 1
        for (i1 in startIndex..endIndex) {

            // The lambda captures i1, so each item records its own position rather than the last
            // one.
            DropdownMenuItem(onClick = {
                                       // 记录当前点击的选项
                                       mViewModel.mBDMStatusSourceDropdownMenuSelectIndex = i1
                                       // 点击使菜单消失
                                       mViewModel.mBDMStatusSourceDropdownMenu.value = false
                                       },
                modifier = Modifier.height(Dp(ConvertUtils.value2dp(R.dimen.dp_16).toFloat())),
                contentPadding = PaddingValues(start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))) {
                // The list is cast again to DictionarySosTypeItem here and indexed with the same
                // i1 that the click handler stores.
                Text(
                    text = (MyApplication.mRepairListType.value as ArrayList<DictionarySosTypeItem>)[i1].dictValue,
                    fontSize = 13.sp,
                    color = Color(0xFF999999)
                )
            }

        }
    }


}
