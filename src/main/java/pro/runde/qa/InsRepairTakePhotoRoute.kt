/*
 * Shows the repair photo screen from the InsMaintenanceSchemeView package inside the enter
 * animation, as a navigation destination.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.InsMaintenanceSchemeView.InsRepairTakePhotoView

class InsRepairTakePhotoRoute(
    val navController: NavHostController
) {
    /**
     * Only the held controller reaches the view, and no arguments are read from the entry.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        InsRepairTakePhotoView(navController)
    } }
}
