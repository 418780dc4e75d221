/*
 * Hides the search dialog by clearing its flag on ElevatorViewModel and triggers no list refresh.
 */
package pro.runde.qa.view.ElevatorView

/**
 * 关闭对话窗口
 */
internal class CloseSearchDialog(private val mViewModel: ElevatorViewModel) : () -> Unit {

    override fun invoke() {
        mViewModel.mSearchDialogWindows.value = false
    }
}
