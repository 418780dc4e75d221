/*
 * Shows SelectRepairPartsView, passing on the navigation controller given at construction,
 * whenever the object is invoked from composition.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import pro.runde.qa.view.SelectRepairPartsView.SelectRepairPartsView

class SelectRepairPartsContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        SelectRepairPartsView(navController = navController)
    }
}
