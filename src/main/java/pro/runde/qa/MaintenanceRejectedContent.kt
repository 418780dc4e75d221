/*
 * Shows the rejected-maintenance screen for one task by reading the task id from the navigation
 * arguments and passing it, with the controller, to MaintenanceRejectedView.
 */
package pro.runde.qa

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.view.MaintenanceRejectedView.MaintenanceRejectedView

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
internal class MaintenanceRejectedContent(
    private val navBackStackEntry: NavBackStackEntry,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        // The safe call yields null when the arguments bundle is absent, and getString yields null
        // when the key is missing.
        val taskId = navBackStackEntry.arguments?.getString("taskId")
        // Without a task id this composable emits nothing, so the screen stays blank.
        if (taskId != null) {
            MaintenanceRejectedView(
                navController = navController,
                id = taskId
            )
        }
    }
}
