/*
 * Renders the settings screen in Compose: a colored status-bar strip and a title bar with a back
 * arrow, then a gradient panel. The panel holds two navigation rows and, pinned to its bottom, a
 * switch-account button and a logout button. Every tap either navigates through the passed
 * NavController or sets the view model's mWindowsSwitch flag. That flag is read at the end of the
 * layout, so once it is true the logout dialog is drawn above the whole screen. Every size comes
 * from a dimension resource passed through ConvertUtils and wrapped in Dp.
 */
package pro.runde.qa.view.SettingsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils

/**
 * mViewModel defaults to the instance held by the current ViewModelStoreOwner. viewModel() calls
 * the factory only when that store has no SettingsViewModel yet, so the same view model, and its
 * flag, survives recomposition.
 */
@Composable
fun SettingsView(navController: NavController, mViewModel: SettingsViewModel = viewModel(factory = object : ViewModelProvider.Factory {
    // The factory ignores modelClass and always builds a SettingsViewModel, casting it to T
    // without a check; that matches the only class requested through it here.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SettingsViewModel() as T
    }
})
){
    // The outer box fills the screen and insets its content from the navigation bar on the start,
    // end and bottom edges, so the bottom buttons stay above the system navigation area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true),
        contentAlignment = Alignment.TopStart
    ){
        // Children of this box stack in order, so the dialog composed after the Column at its end
        // is drawn on top of the screen content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ){
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // This strip takes the status bar's height and the title bar's color, so the
                // header looks continuous beneath the system status icons.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsHeight()
                    .background(Color(0xFF014C6F))
                )
                // Title bar: the background is applied before the padding, so the color spans the
                // full width while the content is inset by dp_9 and dp_7. contentAlignment Center
                // puts the title in the middle.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(Dp(ConvertUtils.value2dp(R.dimen.dp_15).toFloat()))
                    .background(Color(0xFF014C6F))
                    .padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_9).toFloat()), end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
                    contentAlignment = Alignment.Center)
                {
                    // The back arrow overrides the box's centered alignment with CenterStart and
                    // pops the back stack on tap, returning to the previous destination.
                    Image(
                        painter = painterResource(id = R.drawable.elevator_details_back_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
                            .align(alignment = Alignment.CenterStart)
                            .clickable { navController.popBackStack() },
                        contentScale = ContentScale.Crop
                    )

                    // The title uses the same sp_5 size as every other label on this screen.
                    Text(
                        text = "设置",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }

                // The panel fills all the space below the title bar with a vertical gradient,
                // lighter blue at the top and darker at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFF01496A),
                                Color(0xFF012536)
                            )
                        )),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Small gap between the title bar and the first row.
                    Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_4).toFloat())))
                    // This column wraps its content, so the two rows keep their fixed dp_18 height
                    // no matter how tall the panel is.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 修改密码行
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .height(Dp(ConvertUtils.value2dp(R.dimen.dp_18).toFloat()))
                            .clickable { navController.navigate(NavigationScreen.UPDATE_PASSWORD_VIEW.name) },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Row children are laid out left to right: this inset, the icon, a
                            // gap, the label, then the arrow box that takes the remaining width.
                            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())))
                            Image(
                                painter = painterResource(id = R.mipmap.ic_update_password),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(Dp(ConvertUtils.value2dp(R.dimen.dp_10).toFloat()))
                            )
                            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())))
                            Text(
                                text = "修改密码",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            // fillMaxSize here takes only the width left after the inset, icon,
                            // gap and label. CenterEnd then pushes the arrow to the row's right
                            // edge minus the end padding, so the arrows of both rows line up
                            // whatever the label length.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
                                contentAlignment = Alignment.CenterEnd
                            ){
                                Image(
                                    painter = painterResource(id = R.mipmap.my_view_right_white),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(Dp(ConvertUtils.value2dp(R.dimen.dp_8).toFloat()))
                                )
                            }

                        }
                        // 注销账号行
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .height(Dp(ConvertUtils.value2dp(R.dimen.dp_18).toFloat()))
                            .clickable { navController.navigate("LogoutAccountView") },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The layout matches the password row, and only the label and the
                            // route string differ, so spacing changes made to one row need
                            // repeating in the other.
                            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())))
                            Image(
                                painter = painterResource(id = R.mipmap.ic_update_password),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(Dp(ConvertUtils.value2dp(R.dimen.dp_10).toFloat()))
                            )
                            Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())))
                            Text(
                                text = "注销账号",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
                                contentAlignment = Alignment.CenterEnd
                            ){
                                Image(
                                    painter = painterResource(id = R.mipmap.my_view_right_white),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(Dp(ConvertUtils.value2dp(R.dimen.dp_8).toFloat()))
                                )
                            }
                        }
                    }
                    // Inside a Column, weight(1f) makes this spacer take all the height left after
                    // the rows. That pushes both buttons to the bottom of the panel, and it relies
                    // on the panel's fillMaxSize to leave any height to take.
                    Spacer(modifier = Modifier.weight(1f))

                    // 退出登录，切换账号
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = Dp(ConvertUtils.value2dp(R.dimen.dp_9).toFloat()), end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each box only centers its button. The button itself fills the width
                        // inside the column's dp_9 start and dp_7 end padding, with a fixed dp_19
                        // height.
                        Box(contentAlignment = Alignment.Center){
                            // Switch-account pushes the "SelectAccountView" route onto the back
                            // stack without popping this screen, so back returns here.
                            Button(
                                onClick = {
                                    navController.navigate("SelectAccountView")
                                },
                                modifier = Modifier.fillMaxWidth().height(Dp(ConvertUtils.value2dp(R.dimen.dp_19).toFloat())),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.White
                                ),
                                content = {
                                    Text(
                                        text = "切换账号",
                                        color = Color(0xFF01496A),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                    )
                                }
                            )
                        }
                        // Gap between the two buttons.
                        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2sp(R.dimen.dp_7).toFloat())))
                        Box(contentAlignment = Alignment.Center){
                            // Logout does not navigate. It only sets mWindowsSwitch to true, and
                            // the check at the end of the layout then composes the logout dialog.
                            // Nothing in this function sets the flag back to false.
                            Button(
                                onClick = { mViewModel.mWindowsSwitch.value = true },
                                modifier = Modifier.fillMaxWidth().height(Dp(ConvertUtils.value2dp(R.dimen.dp_19).toFloat())),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(0xFF409EFE)
                                ),
                                content = {
                                    Text(
                                        text = "退出登录",
                                        color = Color.White,
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                    )
                                }
                            )
                        }
                        // Bottom margin that keeps the logout button off the panel's lower edge.
                        Spacer(modifier = Modifier.size(Dp(ConvertUtils.value2sp(R.dimen.dp_50).toFloat())))
                    }
                }
            }
            // This check sits after the Column, so the dialog, when shown, is composed over the
            // screen. It receives the whole view model, which holds the flag. While mWindowsSwitch
            // is false, nothing extra is composed.
            if(mViewModel.mWindowsSwitch.value) LogoutDialogWindows(mViewModel)
        }
    }
}
