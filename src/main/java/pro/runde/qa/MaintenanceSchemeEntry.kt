/*
 * Wraps MaintenanceSchemeContent in EnterAnimation, handing it the back-stack entry whose "taskId"
 * and "refresh" arguments it requires.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation

class MaintenanceSchemeEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation { MaintenanceSchemeContent(navController = navController, backStackEntry = backStackEntry)() }
    }
}
