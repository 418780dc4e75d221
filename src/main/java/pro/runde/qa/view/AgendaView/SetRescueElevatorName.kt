/*
 * Text-change callback that copies each entered string into the elevator name filter unchanged.
 */
package pro.runde.qa.view.AgendaView

internal class SetRescueElevatorName(private val mViewModel: AgendaViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        mViewModel.mRescueElevatorName.value = it
    }
}
