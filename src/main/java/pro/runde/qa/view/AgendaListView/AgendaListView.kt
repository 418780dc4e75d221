/*
 * Reuses AgendaView as a standalone page, with this page's own view model driving the loading
 * overlay.
 */
package pro.runde.qa.view.AgendaListView

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.view.AgendaView.AgendaView

/**
 * 待办列表：与底部“待办”页相同的列表，作为单独的一页打开
 */
@Composable
fun AgendaListView(
    navController: NavController,
    model: AgendaListViewModel = viewModel()
) {
    AgendaView(navController)
    // This is drawn after AgendaView so the overlay sits on top of the list.
    LoadingView(model)
}
