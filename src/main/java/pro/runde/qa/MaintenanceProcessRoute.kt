/*
 * Shows the maintenance process screen inside the enter animation for the task named by the
 * entry's taskId argument.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.MaintenanceProcessView.MaintenanceProcessView

class MaintenanceProcessRoute(
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        // A missing arguments bundle or a missing taskId key yields null, which is passed to the
        // view unchanged.
        MaintenanceProcessView(navController, backStackEntry.arguments?.getString("taskId"))
    } }
}
