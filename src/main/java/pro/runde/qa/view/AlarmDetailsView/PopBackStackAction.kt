/*
 * Wraps a back-stack pop on the given NavController as a no-argument callback.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
