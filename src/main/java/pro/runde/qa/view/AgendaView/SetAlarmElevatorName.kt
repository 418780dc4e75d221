/*
 * Copies the text typed into the elevator name field into the view model.
 */
package pro.runde.qa.view.AgendaView

internal class SetAlarmElevatorName(private val mViewModel: AgendaViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        mViewModel.mAlarmElevatorName.value = it
    }
}
