/*
 * Stores each string it receives as the search location, replacing the previous value.
 */
package pro.runde.qa.view.ElevatorView

/**
 * 查找对话窗口，设置将要查找的电梯安装位置
 */
internal class SetElevatorLocation(private val mViewModel: ElevatorViewModel) : (String) -> Unit {

    override fun invoke(it: String) {
        mViewModel.mElevatorLocation.value = it
    }
}
