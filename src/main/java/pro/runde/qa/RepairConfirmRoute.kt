/*
 * Shows the repair confirmation screen inside the enter animation as a navigation destination.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.RepairConfirmView.RepairConfirmView

class RepairConfirmRoute(
    val navController: NavHostController
) {
    /**
     * The view gets only the controller this route was constructed with, and the entry is not
     * read.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        RepairConfirmView(navController)
    } }
}
