/*
 * Wraps ElevatorDetailsView in EnterAnimation as the composable content for one navigation
 * destination, using the controller given at construction.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.ElevatorDetailsView.ElevatorDetailsView

class MainLayoutElevatorDetailsEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation {
            // Both arguments are passed on as null when the entry has no arguments bundle or lacks
            // that key, because nothing here rejects them.
            ElevatorDetailsView(
                navController,
                backStackEntry.arguments?.getString("id"),
                backStackEntry.arguments?.getString("deviceCode")
            )
        }
    }
}
