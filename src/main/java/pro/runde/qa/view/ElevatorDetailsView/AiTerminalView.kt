/*
 * Shows the terminal's device readings from mViewModel.mlevatorDetails.value.data.deviceData as a
 * list of labelled rows. Each row passes a fixed label and a display string to itemView. Most
 * fields are shown as they are, with an empty string replaced by "-". The two SD-card sizes are
 * converted with toString, and the power mode is mapped from a numeric flag to text.
 */
package pro.runde.qa.view.ElevatorDetailsView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AiTerminalView(mViewModel: ElevatorDetailsViewModel) {
    // With fillMaxSize and verticalScroll, the eleven rows scroll once they are taller than the
    // screen. rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A charging value of 0 means "DC供电", and any other value shows "铝电池供电".
        itemView("供电模式", if (mViewModel.mlevatorDetails.value.data.deviceData.charging == 0) "DC供电" else "铝电池供电")
        // Shows "-" when deviceData is null. Otherwise it shows the raw number as text, with no
        // unit added.
        itemView(
            "SD卡存储空间",
            if (mViewModel.mlevatorDetails.value.data.deviceData == null) "-" else mViewModel.mlevatorDetails.value.data.deviceData.sdTotalSize.toString()
        )
        itemView(
            "SD卡可用空间",
            if (mViewModel.mlevatorDetails.value.data.deviceData == null) "-" else mViewModel.mlevatorDetails.value.data.deviceData.sdAvailableSize.toString()
        )
        // Only an exact empty string becomes "-". A whitespace-only value is passed through
        // unchanged, and the same holds for the rows below.
        itemView(
            "流量",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.daySimNum) "-" else mViewModel.mlevatorDetails.value.data.deviceData.daySimNum
        )
        itemView(
            "信号强度",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.netStrenth) "-" else mViewModel.mlevatorDetails.value.data.deviceData.netStrenth
        )
        itemView(
            "IP地址",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.ethIp) "-" else mViewModel.mlevatorDetails.value.data.deviceData.ethIp
        )
        itemView(
            "DNS",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.DNS) "-" else mViewModel.mlevatorDetails.value.data.deviceData.DNS
        )
        itemView(
            "网关",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.gateway) "-" else mViewModel.mlevatorDetails.value.data.deviceData.gateway
        )
        itemView(
            "SIM卡号",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.SIM) "-" else mViewModel.mlevatorDetails.value.data.deviceData.SIM
        )
        itemView(
            "心跳时间",
            if ("" == mViewModel.mlevatorDetails.value.data.deviceData.reportTime) "-" else mViewModel.mlevatorDetails.value.data.deviceData.reportTime
        )
        // The same empty-to-"-" rule, with the test reversed: a non-empty imei4g is shown, and ""
        // becomes "-".
        itemView(
            "4G模块ID",
            if ("" != mViewModel.mlevatorDetails.value.data.deviceData.imei4g
            ) mViewModel.mlevatorDetails.value.data.deviceData.imei4g else "-"
        )
    }
}
