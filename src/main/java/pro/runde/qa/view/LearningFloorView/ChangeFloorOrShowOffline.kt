/*
 * Calls changeFloor on the view model when the loaded device data reports online; otherwise sets
 * mDeviceOfflineDialog to true.
 */
package pro.runde.qa.view.LearningFloorView

import pro.runde.qa.bean.WsGetEleDetail

internal class ChangeFloorOrShowOffline(
    private val viewModel: LearningFloorViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        with (viewModel) {
            // Requires mWsGetEleDetail to already hold a WsGetEleDetail, or the cast throws.
            if ((mWsGetEleDetail.value as WsGetEleDetail).data.deviceData.isOnline) {
                changeFloor()
            } else {
                mDeviceOfflineDialog.value = true
            }
        }
    }
}
