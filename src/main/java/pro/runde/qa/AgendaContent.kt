/*
 * Renders the agenda screen by handing the stored navigation controller to AgendaView, and holds
 * no other state of its own.
 */
package pro.runde.qa

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import pro.runde.qa.view.AgendaView.AgendaView

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
internal class AgendaContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        AgendaView(navController = navController)
    }
}
