/*
 * Navigates back by popping the NavController's back stack each time it is invoked.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.navigation.NavController

private class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
