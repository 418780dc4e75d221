/*
 * Draws an About screen inside a Compose navigation graph. A strip behind the status bar and a
 * title bar share one dark blue, so the header reads as one band, and the title bar's back arrow
 * pops the NavController. Below it, a vertical gradient panel stacks the logo, the app name, a
 * platform tagline and the version text, with two agreement links pushed to the bottom. Each link
 * starts a web view activity from the application context and passes it a page address and a
 * title. Sizes come from dimension resources, converted through value2dp and value2sp before being
 * wrapped in dp or sp units.
 */
package pro.runde.qa.view.AboutUsView

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.activity.GeneralWebViewLoadingActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.AppVersionCodeName
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp

/**
 * The default factory ignores the requested modelClass and always builds a fresh AboutUsViewModel,
 * cast unchecked to T, so it only fits when T is AboutUsViewModel.
 */
@Composable
fun AboutUsView(navController: NavController, model: AboutUsViewModel = viewModel(modelClass = AboutUsViewModel::class.java, factory = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AboutUsViewModel() as T
    }
})) {
    // The outer box fills the screen and applies navigationBarsPadding, so nothing below it,
    // including the bottom links, is drawn under the navigation bar.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart) {
        Box(Modifier.fillMaxWidth().fillMaxHeight()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Fills the area behind the status bar
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsHeight()
                        .background(Color(0xFF014C6F))
                )
                // Title bar, painted the same colour as the status-bar strip above it. Its
                // contentAlignment of Center places the title in the middle, while the back arrow
                // overrides this with CenterStart; the start and end padding keep the arrow off
                // the screen edge.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(value2dp(R.dimen.dp_15).dp)
                    .background(Color(0xFF014C6F))
                    .padding(
                        start = value2dp(R.dimen.dp_9).dp,
                        end = value2dp(R.dimen.dp_7).dp
                    ),
                    contentAlignment = Alignment.Center) {
                    // The back arrow is the only navigation control on this screen.
                    Image(
                        painter = painterResource(id = R.drawable.elevator_details_back_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(value2dp(R.dimen.dp_7).dp)
                            .align(Alignment.CenterStart)
                            .clickable {
                                // Returns to whichever destination opened this screen on the
                                // NavController's back stack.
                                navController.popBackStack()
                            },
                        contentScale = ContentScale.Crop
                    )
                    // The title joins the literal "关于" (About) with the app name resource, so the
                    // title bar changes with the app name string.
                    Text(
                        text = "关于" + stringResource(id = R.string.app_name),
                        color = Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp
                    )
                }
                // fillMaxSize takes all the height left below the header, and the gradient runs
                // from the lighter blue at the top to the darker blue at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFF01496A),
                                    Color(0xFF012536))
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Fixed gap between the header and the logo group.
                    Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_30).dp))
                    // This column fills the panel, but the weighted spacer further down takes all
                    // spare height, so Arrangement.Center has nothing left to spread. The logo
                    // group stays at the top and the links sit at the bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ){
                        // CircleShape clips the square logo to a circle, and align centres it,
                        // because the column's default horizontal alignment is Start.
                        Image(
                            painter = painterResource(id = R.mipmap.ic_logo_qa),
                            contentDescription = "Contact profile picture",
                            modifier = Modifier
                                .size(value2dp(R.dimen.dp_21).dp)
                                .clip(CircleShape).align(Alignment.CenterHorizontally),
                        )
                        Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_7).dp))
                        // The name, tagline and version texts fill the width and use
                        // TextAlign.Center. Because of that, the text centring comes from
                        // textAlign, not from align.
                        Text(
                            text = stringResource(id = R.string.app_name),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = value2sp(R.dimen.sp_7).sp
                            )
                        )
                        Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_7).dp))
                        Text(
                            text = "数字化电梯安全监管平台",
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = value2sp(R.dimen.sp_7).sp
                            )
                        )
                        Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_7).dp))
                        // toString() turns the version value into a String; if getAppVersionName
                        // returns null, Kotlin's nullable toString shows the literal text null.
                        Text(
                            text = AppVersionCodeName.getAppVersionName().toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = value2sp(R.dimen.sp_7).sp
                            )
                        )
                        // weight(1f) gives this spacer all of the column's leftover height. It
                        // pushes the two links down to the bottom edge, whatever the screen
                        // height.
                        Spacer(modifier = Modifier.weight(1f))
                        // First agreement link, drawn in blue so it reads as clickable.
                        Text(
                            text = "《用户注册和服务协议》",
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .clickable {
                                    // The intent is built from the application context, not an
                                    // activity, so the target activity is found by class rather
                                    // than through the current task.
                                    val intent = Intent(MyApplication.mAppContext, GeneralWebViewLoadingActivity().javaClass)
                                    // Starting an activity from a non-activity context requires
                                    // FLAG_ACTIVITY_NEW_TASK; without it Android throws at
                                    // startActivity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // The page address and the title travel as extras under the
                                    // keys url and titleName, and the receiving activity must read
                                    // these exact keys.
                                    intent.putExtra("url", "https://portal.example/public/user/yhxy.html")
                                    intent.putExtra("titleName", "用户注册和服务协议")
                                    // Passing null options starts the activity with no extra
                                    // launch bundle.
                                    ContextCompat.startActivity(
                                        MyApplication.mAppContext,
                                        intent,
                                        null
                                    )
                                },
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color(0xFF409EFE),
                                fontSize = value2sp(R.dimen.sp_7).sp
                            )
                        )
                        Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_7).dp))
                        // Second link, built the same way as the first; only the page address and
                        // the title differ.
                        Text(
                            text = "《用户隐私协议》",
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .clickable {
                                    // Same application-context launch as the first link, so the
                                    // same NEW_TASK flag is needed.
                                    val intent = Intent(MyApplication.mAppContext, GeneralWebViewLoadingActivity().javaClass)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // As with the first link, changing this page means keeping the
                                    // url and titleName keys unchanged.
                                    intent.putExtra("url", "https://portal.example/public/user/yszc.html")
                                    intent.putExtra("titleName", "用户隐私协议")
                                    ContextCompat.startActivity(
                                        MyApplication.mAppContext,
                                        intent,
                                        null
                                    )
                                },
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color(0xFF409EFE),
                                fontSize = value2sp(R.dimen.sp_7).sp
                            )
                        )
                        // Closing gap below the last link, so it does not sit flush against the
                        // bottom edge of the panel.
                        Spacer(modifier = Modifier.size(value2sp(R.dimen.dp_30).dp))
                    }
                }
            }
        }
    }
}
