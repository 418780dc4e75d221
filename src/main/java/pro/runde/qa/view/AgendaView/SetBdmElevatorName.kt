/*
 * Copies each string it is given into the view model's elevator name filter.
 */
package pro.runde.qa.view.AgendaView

class SetBdmElevatorName(private val mViewModel: AgendaViewModel): (String) -> Unit {
    override fun invoke(it: String) {
        mViewModel.mBDMElevatorName.value = it
    }

}
