/*
 * Clears the search by hiding the dialog and emptying the name and location inputs, then flags the
 * visible page's list to refresh.
 */
package pro.runde.qa.view.ElevatorView

/**
 * 重置查找对话窗口
 */
internal class ResetSearchDialog(private val mViewModel: ElevatorViewModel) : () -> Unit {

    override fun invoke() {
        mViewModel.mSearchDialogWindows.value = false
        mViewModel.mElevatorName.value = ""
        mViewModel.mElevatorLocation.value = ""
        // 校验当前的页面索引
        when (mViewModel.mCurrentPageIndex) {
            0 -> { mViewModel.mOnlineListRefresh.value = true }
            1 -> { mViewModel.mAllListRefresh.value = true }
            2 -> { mViewModel.mOfflineListRefresh.value = true }
        }
    }
}
