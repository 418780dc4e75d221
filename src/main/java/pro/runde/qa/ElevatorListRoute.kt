/*
 * Shows the elevator list screen inside the shared enter animation, so an instance can serve as
 * one navigation destination.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.ElevatorListView.ElevatorListView

class ElevatorListRoute(
    val navController: NavHostController
) {
    /**
     * The view receives the same controller this route was built with, and nothing is read from
     * the back stack entry.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        ElevatorListView(navController)
    } }
}
