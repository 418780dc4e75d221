/*
 * Shows InsMaintenanceProcessView inside EnterAnimation for the task named by the back-stack
 * entry's "taskId" argument.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.InsMaintenanceProcessView.InsMaintenanceProcessView

class MainLayoutInsMaintenanceEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation {
            // The !! makes a missing arguments bundle or "taskId" key throw during composition
            // instead of passing null to the view.
            InsMaintenanceProcessView(
                navController,
                backStackEntry.arguments?.getString("taskId")!!
            )
        }
    }
}
