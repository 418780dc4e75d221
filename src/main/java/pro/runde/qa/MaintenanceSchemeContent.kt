/*
 * Shows MaintenanceSchemeView for the task and refresh values read as strings from the back-stack
 * entry's arguments.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.view.MaintenanceSchemeView.MaintenanceSchemeView

class MaintenanceSchemeContent(private val navController: NavHostController,
                               private val backStackEntry: NavBackStackEntry) {
    @Composable
    operator fun invoke() {
        // Both "taskId" and "refresh" must be present; a null bundle or a missing key makes !!
        // throw NullPointerException during composition.
        MaintenanceSchemeView(navController = navController,
            taskId = backStackEntry.arguments?.getString("taskId")!!,
            refresh = backStackEntry.arguments?.getString("refresh")!!)
    }
}
