/*
 * Confirms a floor change when the device in the cached element detail is online; otherwise it
 * only raises the device-offline dialog.
 */
package pro.runde.qa.view.LearningFloorView

class ConfirmFloorChangeAction(private val mViewModel: LearningFloorViewModel) : () -> Unit {
    override fun invoke() {
        if (mViewModel.mWsGetEleDetail.value.data.deviceData.isOnline) {
            mViewModel.mConfirmLearningFloorDialog.value = false
            // mFirstInit selects the command sent: start_set_floor on first setup,
            // start_reset_floor afterwards.
            if (mViewModel.mFirstInit) {
                // 学习楼层
                mViewModel.learningFloor("start_set_floor")
            } else {
                // 重置学习楼层
                mViewModel.learningFloor("start_reset_floor")
            }
        } else {
            mViewModel.mDeviceOfflineDialog.value = true
        }
    }
}
