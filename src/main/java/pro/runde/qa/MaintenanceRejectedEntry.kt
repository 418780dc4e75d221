/*
 * Route entry for the rejected-maintenance screen: unlike the agenda entries, it passes the
 * back-stack entry on to MaintenanceRejectedContent, which needs it to read the task id, and draws
 * that content inside EnterAnimation.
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
internal class MaintenanceRejectedEntry(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        EnterAnimation() {
            MaintenanceRejectedContent(navBackStackEntry, navController).invoke()
        }
    }
}
