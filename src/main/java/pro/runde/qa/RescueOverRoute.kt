/*
 * Shows the RescueOverView screen inside the enter animation, passing it the elevatorName and id
 * arguments from the back stack entry.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.RescueOverView.RescueOverView

class RescueOverRoute(
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        RescueOverView(
            navController,
            backStackEntry.arguments?.getString("elevatorName"),
            backStackEntry.arguments?.getString("id"),
        )
    } }
}
