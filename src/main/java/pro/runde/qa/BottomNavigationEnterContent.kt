/*
 * Navigation destination content for the bottom navigation screen: when NavHost invokes it with a
 * back stack entry, it ignores the entry and renders BottomNavigationView with the stored
 * controller inside EnterAnimation.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.strangercycling.view.BottomNavigationView.BottomNavigationView

class BottomNavigationEnterContent(
    private val navController: NavHostController
) :@Composable (NavBackStackEntry) -> Unit{
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        EnterAnimation {
            BottomNavigationView(navController)
        }
    }
}
