/*
 * Shows the maintenance scheme screen inside the enter animation, passing it the taskId and
 * refresh strings read from the back stack entry's arguments.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.InsMaintenanceSchemeView.InsMaintenanceSchemeView

class InsMaintenanceSchemeRoute(
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        InsMaintenanceSchemeView(
            navController,
            backStackEntry.arguments?.getString("taskId"),
            backStackEntry.arguments?.getString("refresh")
        )
    } }
}
