/*
 * Sets an empty "back" value on the previous entry's saved state, then pops and returns the pop's
 * Boolean.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

internal fun RepairConfirmDetailsViewModel.submitFormInfoPopBack()
    = with(mNavController) {
        previousBackStackEntry?.savedStateHandle?.set("back","")
        popBackStack()
    }
