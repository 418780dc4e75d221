/*
 * Shows the maintenance sign form for one task: it reads three string arguments from the
 * back-stack entry and passes them, with the controller and a caller-supplied form view model, to
 * MaintenanceSignFormView.
 */
package pro.runde.qa

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceSignFormView

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
internal class MaintenanceSignFormContent(
    private val navController: NavHostController,
    private val navBackStackEntry: NavBackStackEntry,
    private val model: MaintenanceFormViewModel
) {
    @Composable
    operator fun invoke() {
        // Each argument falls back to an empty string when the bundle is null or the key is
        // missing, so the view always receives non-null strings.
        val taskId = navBackStackEntry.arguments?.getString("taskId") ?: ""
        val refresh = navBackStackEntry.arguments?.getString("refresh") ?: ""
        val status = navBackStackEntry.arguments?.getString("status") ?: ""
        // The arguments are positional, and three of them are strings, so reordering taskId,
        // refresh or status would still compile while passing the wrong values.
        MaintenanceSignFormView(
            navController,
            taskId,
            refresh,
            model,
            status
        )
    }
}
