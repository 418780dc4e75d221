/*
 * Shows the alarm details screen inside EnterAnimation, passing it the navigation controller plus
 * the id, sosStatus and sosType route arguments.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.AlarmDetailsView.AlarmDetailsView

class AlarmDetailsEntry(private val navController: NavHostController){
    @Composable
    operator fun invoke(backStackEntry:NavBackStackEntry){
        EnterAnimation{
            var id = backStackEntry.arguments?.getString("id")
            var sosStatus = backStackEntry.arguments?.getString("sosStatus")
            var sosType = backStackEntry.arguments?.getString("sosType")
            // Each !! throws NullPointerException if that argument is absent from the back stack
            // entry.
            AlarmDetailsView(navController = navController, id!!, sosStatus!!, sosType!!)
        }
    }
}
