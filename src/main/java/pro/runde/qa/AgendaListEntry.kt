/*
 * Route entry for the agenda list: its invoke wraps the screen in EnterAnimation and builds an
 * AgendaListContent from the same controller, so control runs from this entry to the content class
 * and then to AgendaListView.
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
internal class AgendaListEntry(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        EnterAnimation() {
            AgendaListContent(navController).invoke()
        }
    }
}
