/*
 * Restores the search filters to their defaults: empty elevator name, first status source, and
 * placeholder date text. It then closes the dialog and sets the refresh flag, so the list is
 * refreshed with the cleared filters.
 */
package pro.runde.qa.view.AgendaView

class ResetBdmSearchFilters(private val mViewModel: AgendaViewModel): () -> Unit {

    override fun invoke() {
        mViewModel.mBDMElevatorName.value = ""

        // 状态来源
        mViewModel.mBDMStatusSourceDropdownMenuSelectIndex = 0

        // 起始时间
        mViewModel.mBDMStartDate.value = "选择时间"
        // 结束时间
        mViewModel.mBDMEndDate.value = "选择时间"

        // 将弹窗状态改为关
        mViewModel.mBDMSearchDialogWindows.value = false

        // 利用数据流直接刷新
        mViewModel.mBDMListRefresh.value = true

    }


}
