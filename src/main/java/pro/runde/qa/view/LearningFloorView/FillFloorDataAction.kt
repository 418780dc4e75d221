/*
 * Copies floor height and underground floor count from the cached element detail into the dialog's
 * text states, then opens the change-floor dialog with those values.
 */
package pro.runde.qa.view.LearningFloorView

class FillFloorDataAction(private val mViewModel: LearningFloorViewModel) : () -> Unit {
    override fun invoke() {
        mViewModel.mFloorData.value =
            "${mViewModel.mWsGetEleDetail.value.data.floorHeight}"
        mViewModel.mUndergroundFloorData.value =
            "${mViewModel.mWsGetEleDetail.value.data.underFloor}"
        mViewModel.mChangeFloorDialog.value = true
    }
}
