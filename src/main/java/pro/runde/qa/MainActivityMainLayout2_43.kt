/*
 * Route entry that shows MainActivityMainLayout2_43_1 inside EnterAnimation, passing along only
 * the navigation controller it was built with.
 */
package pro.runde.qa

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
internal class MainActivityMainLayout2_43(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A new MainActivityMainLayout2_43_1 is built from the controller each time this block
        // runs, so this class keeps nothing between runs.
        EnterAnimation {
            MainActivityMainLayout2_43_1(navController).invoke()
        }
    }
}
