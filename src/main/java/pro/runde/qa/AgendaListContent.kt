/*
 * Renders the agenda list screen by passing the held navigation controller to AgendaListView, and
 * keeps no other state, so each call draws that view with the same controller.
 */
package pro.runde.qa

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import pro.runde.qa.view.AgendaListView.AgendaListView

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
internal class AgendaListContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        AgendaListView(navController = navController)
    }
}
