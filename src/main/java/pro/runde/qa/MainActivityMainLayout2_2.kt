/*
 * Shows Layout1 inside EnterAnimation with the shared navigation controller; the back stack entry
 * parameter goes unused.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation

class MainActivityMainLayout2_2(private val navController: NavHostController){
    @Composable
    operator fun invoke(it:NavBackStackEntry){
        EnterAnimation {
            Layout1(nav = navController)
        }
    }
}
