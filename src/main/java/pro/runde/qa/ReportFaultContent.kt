/*
 * Shows ReportFaultView, which is imported from another package, passing on the navigation
 * controller given at construction.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import pro.runde.strangercycling.view.DevicesView.ReportFaultView

class ReportFaultContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        ReportFaultView(navController = navController)
    }
}
