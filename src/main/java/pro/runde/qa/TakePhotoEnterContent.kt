/*
 * Destination content for the photo screen: it reads the item index from the entry's arguments and
 * renders TakePhotoView inside EnterAnimation, passing the form model given at construction.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel
import pro.runde.qa.view.MaintenanceSignFormView.TakePhotoView

class TakePhotoEnterContent(
    private val navController: NavHostController,
    private val maintenanceFormViewModel: MaintenanceFormViewModel
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        EnterAnimation {
            // A missing argument falls back to "0"; a non-numeric value makes toInt throw.
            val itemIndex = navBackStackEntry.arguments?.getString("itemIndex") ?: "0"
            TakePhotoView(
                navController,
                itemIndex.toInt(),
                maintenanceFormViewModel
            )
        }
    }
}
