/*
 * Route entry for the agenda screen: when invoked with a back-stack entry, it draws a freshly
 * built AgendaContent inside EnterAnimation.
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
internal class AgendaEntry(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Everything that AgendaContent draws, and so everything AgendaView draws, sits inside
        // this EnterAnimation block.
        EnterAnimation {
            AgendaContent(navController).invoke()
        }
    }
}
