/*
 * Renders the elevator's details as a vertically scrolling column of label and value rows, reading
 * every value from the view model's elevator details data at composition time. Each row goes
 * through itemView with a fixed label, and any field that is exactly an empty string is shown as
 * "-" so the row is never blank.
 */
package pro.runde.qa.view.ElevatorDetailsView

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ElevatorParameterView(mViewModel: ElevatorDetailsViewModel) {
    // fillMaxSize with verticalScroll lets the rows run past the screen height and scroll, and
    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // Only an exact empty string becomes "-"; a value such as " " fails the check and is shown
        // unchanged.
        itemView(
            "电梯名称", if ("" == mViewModel.mlevatorDetails.value.data.name) {
                "-"
            } else {
                mViewModel.mlevatorDetails.value.data.name
            }
        )
        itemView(
            "注册代码", if ("" == mViewModel.mlevatorDetails.value.data.code) {
                "-"
            } else {
                mViewModel.mlevatorDetails.value.data.code
            }
        )
        itemView(
            "电梯品牌", if ("" == mViewModel.mlevatorDetails.value.data.brandName) {
                "-"
            } else {
                mViewModel.mlevatorDetails.value.data.brandName
            }
        )
        itemView(
            "维保单位", if ("" == mViewModel.mlevatorDetails.value.data.maintainUnitName) {
                "-"
            } else {
                mViewModel.mlevatorDetails.value.data.maintainUnitName
            }
        )
        // The device code field is what fills the camera ID row.
        itemView(
            "AI摄像头ID", if ("" == mViewModel.mlevatorDetails.value.data.deviceCode) {
                "-"
            } else {
                mViewModel.mlevatorDetails.value.data.deviceCode
            }
        )
        itemView(
            "制造单位", if ("" == mViewModel.mlevatorDetails.value.data.manufacturingUnitName) {
                "-"
            } else {
                mViewModel.mlevatorDetails.value.data.manufacturingUnitName
            }
        )
        itemView(
            "使用单位", if ("" == mViewModel.mlevatorDetails.value.data.propertyUnitName) {
                "-"
            } else {
                mViewModel.mlevatorDetails.value.data.propertyUnitName
            }
        )
        itemView(
            "设备系统版本", if ("" == mViewModel.mlevatorDetails.value.data.caVer) {
                "-"
            } else {
                mViewModel.mlevatorDetails.value.data.caVer
            }
        )
        // The condition is written the other way round here, but it gives the same result: a
        // non-empty address is shown and an empty one becomes "-".
        itemView(
            "安装位置", if ("" != mViewModel.mlevatorDetails.value.data.address) {
                mViewModel.mlevatorDetails.value.data.address
            } else {
                "-"
            }
        )
    }
}
