/*
 * Shows a modal logout confirmation prompt for the settings screen, driven by a SettingsViewModel.
 * Visibility hangs on the view model's mWindowsSwitch flag: dismissing the dialog or pressing
 * cancel sets it to false, while the confirm button calls logout() instead. All sizes and font
 * sizes come from dimension resources passed through ConvertUtils before being turned into dp or
 * sp.
 */
package pro.runde.qa.view.SettingsView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Shows the prompt "是否确认退出登录" ("confirm logout?") with a cancel button on the left and a confirm
 * button on the right.
 */
@Composable
fun LogoutDialogWindows(mViewModel: SettingsViewModel) {

    val height = ConvertUtils.value2dp(R.dimen.dp_192).dp

    // Runs on back press or a tap outside the dialog. This only clears the flag; the Dialog stays
    // on screen for as long as the caller keeps composing it.
    Dialog(onDismissRequest = {
        mViewModel.mWindowsSwitch.value = false
    }) {

        // The background comes before padding, so the white rounded card also covers the padded
        // margin around the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
                .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Centres the title horizontally across the full card width.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "是否确认退出登录",
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            Spacer(
                modifier = Modifier
                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            // The fixed row height is also the height of both buttons, because their boxes use
            // fillMaxHeight.
            Row(
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weights 1 : 0.3 : 1 split the row width by 2.3. A 230dp row gives each button
                // slot 100dp and the gap 30dp.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The fixed button width is centred in its slot. When the slot is narrower
                    // than that width, the width is held to the slot.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                color = Color(0xFFFF9B27),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable {
                                // Cancel only clears the visibility flag and does not touch login
                                // state.
                                mViewModel.mWindowsSwitch.value = false
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                // This empty weighted box is the gap between the two buttons.
                Box(
                    modifier = Modifier
                        .weight(.3f)
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                color = Color(0xFF409EFE),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable {
                                // Confirm does not clear mWindowsSwitch here, so whether the
                                // dialog closes depends on what logout() does.
                                mViewModel.logout()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "确认",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }

        }
    }
}
