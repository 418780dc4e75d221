/*
 * Callback that pops the top destination off the navigation back stack.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
