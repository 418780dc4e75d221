/*
 * Shows RescueIngView inside EnterAnimation, passing it the navigation controller and the
 * elevatorName, id and refresh route arguments.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.RescueIngView.RescueIngView

class RescueIngEntry(private val navController: NavHostController){
    @Composable
    operator fun invoke(backStackEntry:NavBackStackEntry){
        EnterAnimation{
            var elevatorName = backStackEntry.arguments?.getString("elevatorName")
            var id = backStackEntry.arguments?.getString("id")
            var refresh = backStackEntry.arguments?.getString("refresh")
            // All three stay nullable strings, so an absent argument reaches the view as null.
            RescueIngView(navController = navController, elevatorName, id, refresh)
        }
    }
}
