package pro.runde.qa.view.SelectElevatorView

import androidx.navigation.NavController
import pro.runde.qa.bean.ELOVRecord

internal class SaveRecordAndPopAction(private val navController: NavController, private val data: ELOVRecord?): () -> Unit {
    override fun invoke() {
        // Hand the selected record back to the previous screen before leaving
        navController.previousBackStackEntry?.savedStateHandle?.set("id", data!!.id)
        // Both keys must be set before popping, because after the pop the previous entry becomes
        // current and a null data throws here.
        navController.previousBackStackEntry?.savedStateHandle?.set("name", data!!.name)
        navController.popBackStack()
    }
}
