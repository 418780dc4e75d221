/*
 * Writes the "back" key into the previous entry's saved state, skipped when no previous entry
 * exists, then pops the back stack and returns popBackStack's result.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import kotlinx.coroutines.CoroutineScope

internal class AbandonRepairDialogAffirm3Pop(
    val viewModel: RepairConfirmDetailsViewModel
){
    suspend operator fun invoke(
        scope: CoroutineScope
    ) : Boolean {
        viewModel.mNavController.previousBackStackEntry?.savedStateHandle?.set("back", "")
        return viewModel.mNavController.popBackStack()
    }
}
