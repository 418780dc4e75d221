/*
 * Shows ServiceTaskConfirmedDetailsView inside EnterAnimation, passing the navigation controller
 * and the id route argument.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.ServiceTaskConfirmedDetailsView.ServiceTaskConfirmedDetailsView

class ServiceTaskConfirmedDetailsEntry(private val navController: NavHostController){
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry){
        EnterAnimation{
            // The id is read inline and left nullable, so a missing id reaches the view as null.
            ServiceTaskConfirmedDetailsView(navController = navController, id = backStackEntry.arguments?.getString("id"))
        }
    }
}
