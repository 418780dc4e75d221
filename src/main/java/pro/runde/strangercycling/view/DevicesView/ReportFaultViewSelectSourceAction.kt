/*
 * A no-argument callback that selects the fault source at its fixed index in the view model, then
 * closes the dropdown menu.
 */
package pro.runde.strangercycling.view.DevicesView

internal class ReportFaultViewSelectSourceAction(private val `$viewModel`: ReportFaultViewModel, private val `$index`: Int, ): Function0<Unit> {
	override fun invoke() {
		`$viewModel`.FaultSourceSelectStatus(`$index`)
		`$viewModel`.mFaultSourceDropdownMenu.value = false
	}
}
