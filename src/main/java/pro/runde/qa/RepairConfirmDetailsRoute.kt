/*
 * Shows the repair confirmation details screen inside the enter animation, handing it the
 * controller and the taskId string taken from the back stack entry.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.RepairConfirmDetailsView.RepairConfirmDetailsView

class RepairConfirmDetailsRoute(
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        RepairConfirmDetailsView(
            navController,
            backStackEntry.arguments?.getString("taskId")
        )
    } }
}
