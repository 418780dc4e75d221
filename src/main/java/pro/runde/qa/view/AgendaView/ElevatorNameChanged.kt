/*
 * Writes the passed string into the view model's elevator-name state unchanged.
 */
package pro.runde.qa.view.AgendaView

class ElevatorNameChanged(private val mViewModel: AgendaViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        mViewModel.mServiceElevatorName.value = it
    }
}
