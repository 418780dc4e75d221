/*
 * Renders the maintenance-sign screen by passing the held navigation controller to
 * MaintenanceSignView; it reads no navigation arguments, so every call draws the same view for the
 * same controller.
 */
package pro.runde.qa

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import pro.runde.qa.view.MaintenanceSignView.MaintenanceSignView

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
internal class MaintenanceSignContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        MaintenanceSignView(navController = navController)
    }
}
