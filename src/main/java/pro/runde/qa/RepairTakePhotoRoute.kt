/*
 * Shows the repair photo screen from the MaintenanceSchemeView package inside the enter animation.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.MaintenanceSchemeView.RepairTakePhotoView

class RepairTakePhotoRoute(
    val navController: NavHostController
) {
    /**
     * Only the held controller is passed to the view, and no arguments are read from the entry.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        RepairTakePhotoView(navController)
    } }
}
