/*
 * Hides the search dialog, then sets the refresh flag of only the page currently shown, so that
 * list reloads.
 */
package pro.runde.qa.view.ElevatorView

/**
 * 关闭对话窗口并且刷新列表
 */
internal class CloseSearchDialogAndRefresh(private val mViewModel: ElevatorViewModel) : () -> Unit {

    override fun invoke() {
        mViewModel.mSearchDialogWindows.value = false
        // 校验当前的页面索引
        when (mViewModel.mCurrentPageIndex) {
            0 -> { mViewModel.mOnlineListRefresh.value = true }
            1 -> { mViewModel.mAllListRefresh.value = true }
            2 -> { mViewModel.mOfflineListRefresh.value = true }
        }
    }
}
