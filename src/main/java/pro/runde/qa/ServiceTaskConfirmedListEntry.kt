/*
 * Shows ServiceTaskConfirmedListView inside EnterAnimation with the navigation controller; the
 * back stack entry is ignored, so no route arguments are read from it.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.ServiceTaskConfirmedListView.ServiceTaskConfirmedListView

class ServiceTaskConfirmedListEntry(private val navController: NavHostController){
    @Composable
    operator fun invoke(it:NavBackStackEntry){
        EnterAnimation{
            ServiceTaskConfirmedListView(navController = navController)
        }
    }
}
