/*
 * Stores each string it receives as the search name, replacing the previous value.
 */
package pro.runde.qa.view.ElevatorView

/**
 * 查找对话窗口，设置将要查找的电梯名称
 */
internal class SetElevatorName(private val mViewModel: ElevatorViewModel) : (String) -> Unit {

    override fun invoke(it: String) {
        mViewModel.mElevatorName.value = it
    }
}
