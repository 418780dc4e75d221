/*
 * Shows CheckBigPhotoView for the file named by the back-stack entry's "fileName" string argument.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.view.MaintenanceSignFormView.CheckBigPhotoView

class CheckBigPhotoContent(private val navController: NavHostController,
    private val backStackEntry: NavBackStackEntry) {
    @Composable
    operator fun invoke() {
        // When the arguments bundle or the "fileName" key is null, nothing is composed and the
        // screen stays empty.
        backStackEntry.arguments?.getString("fileName")?.let {
            CheckBigPhotoView(navController = navController, it)
        }
    }
}
