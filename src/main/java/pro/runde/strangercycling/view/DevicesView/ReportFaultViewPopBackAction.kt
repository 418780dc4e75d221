/*
 * Wraps a NavController in a no-argument callback that pops the back stack once each time it is
 * invoked.
 */
package pro.runde.strangercycling.view.DevicesView

import androidx.navigation.NavController

internal class ReportFaultViewPopBackAction internal constructor (private val `$navController`: NavController, ): Function0<Unit> {
	override fun invoke() {
		`$navController`.popBackStack()
	}
}
