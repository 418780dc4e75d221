/*
 * Route entry for the maintenance-sign screen: it wraps a freshly built MaintenanceSignContent in
 * EnterAnimation and gives it only the controller, because that content reads nothing from the
 * back-stack entry.
 */
package pro.runde.qa

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
internal class MaintenanceSignEntry(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        EnterAnimation() {
            MaintenanceSignContent(navController).invoke()
        }
    }
}
