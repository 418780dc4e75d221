/*
 * Backs a repair-part picker. It seeds a fixed list of parts as Compose state and holds the search
 * text. select() returns the checked names to the previous back-stack entry, then pops this
 * screen.
 */
package pro.runde.qa.view.SelectRepairPartsView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import pro.runde.qa.base.BaseViewModel

class SelectRepairPartsViewModel(
    var closeAction: () -> Unit,
    var mNavController: NavController
) : BaseViewModel() {

    var mSearchString = mutableStateOf("")
    /**
     * Compose state readers see a change only when a new list is assigned through value.
     */
    var mRepairPartsItem: MutableState<ArrayList<RepairPartsItemItem>> = mutableStateOf(ArrayList())

    init {
        mRepairPartsItem.value = RepairPartsItem().apply {
            add(RepairPartsItemItem("电气控制装置", false))
            add(RepairPartsItemItem("限速器", false))
            add(RepairPartsItemItem("变频器", false))
            add(RepairPartsItemItem("门电机", false))
            add(RepairPartsItemItem("编码器", false))
            add(RepairPartsItemItem("安全保护装置", false))
            add(RepairPartsItemItem("液压缓冲器", false))
            add(RepairPartsItemItem("弹簧缓冲器", false))
            add(RepairPartsItemItem("聚氨酯缓冲器", false))
            add(RepairPartsItemItem("限速器", false))
            add(RepairPartsItemItem("双向限速器", false))
            add(RepairPartsItemItem("轿厢", false))
            add(RepairPartsItemItem("紧急救援装置", false))
            add(RepairPartsItemItem("驱动主机", false))
            add(RepairPartsItemItem("轿门", false))
            add(RepairPartsItemItem("门刀", false))
            add(RepairPartsItemItem("门锁", false))
            add(RepairPartsItemItem("门锁子锁", false))
            add(RepairPartsItemItem("层门", false))
            add(RepairPartsItemItem("直板挂轮", false))
            add(RepairPartsItemItem("厅门挂板组件", false))
            add(RepairPartsItemItem("三角锁", false))
            add(RepairPartsItemItem("安全门和活跃门", false))
        }
    }

    /**
     * Gathers the names whose show flag is true, in list order, and each duplicate name counts
     * separately. With none checked, it shows a toast and leaves navigation untouched. Otherwise
     * it stores a JSON array string under "name" on the previous entry; with two items checked,
     * that is a two-element array. It stores the value before popping, so the value is already set
     * when that screen resumes. With no previous entry, only the pop happens.
     */
    fun select() {
        val list: MutableList<String> = ArrayList()
        mRepairPartsItem.value.forEach {
            if (it.show){
                list.add(it.name)
            }
        }
        if(list.size==0){
            ToastUtils.show("请选择配件")
            return
        }
        mNavController.previousBackStackEntry?.savedStateHandle?.set("name",JSONObject.toJSON(list).toString())
        mNavController.popBackStack()
    }

    override fun onCleared() {
        super.onCleared()
    }

}
