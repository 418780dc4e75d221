/*
 * Serves the maintenance sign form as a navigation destination. Calling the object with a
 * back-stack entry runs EnterAnimation around a MaintenanceSignFormContent built from the
 * controller, that entry and the shared form view model.
 */
package pro.runde.qa

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
internal class MaintenanceSignFormEntry(
    private val navController: NavHostController,
    private val model: MaintenanceFormViewModel
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        EnterAnimation() {
            // The content object is built anew on each recomposition and invoked at once, so
            // anything that must last between frames has to live in the model or in Compose state,
            // not in that object.
            MaintenanceSignFormContent(navController, navBackStackEntry, model).invoke()
        }
    }
}
