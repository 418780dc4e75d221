/*
 * Builds a video call screen in Compose: a header with a back arrow and title, a black area
 * hosting the Android view returned by rememberMapViewWithLifecycle(model), a hang-up button, and
 * a LoadingView bound to the same view model. A custom factory creates the view model so that it
 * receives the navigation controller and the three string arguments. On each AndroidView update,
 * the renderer is handed to the model on the main thread. A pre-draw listener then sets the view's
 * height once from a fixed aspect ratio, guarded by the model's mHasMeasured flag.
 */
package pro.runde.qa.view.VideoCallView

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils

@Composable
fun VideoCallView(
    navController: NavController,
    fromSos: String,
    deviceCode: String,
    mSosId: String,
    model: VideoCallViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and builds a VideoCallViewModel for any request,
            // casting it to T.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return VideoCallViewModel(navController, fromSos, deviceCode, mSosId) as T
            }
        }
    )
) {

    // The renderer is created here, outside the layout, so the AndroidView factory and the update
    // block both use this one instance.
    val renderer = rememberMapViewWithLifecycle(model)

    // The outer box fills the screen and is inset from the navigation bars on the start, end and
    // bottom edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        Column {


            // This empty box is as tall as the status bar, so the header below starts underneath
            // it.
            Box(modifier = Modifier.statusBarsHeight())

            // Header sizes come from dimension resources that ConvertUtils turns into numbers,
            // which are then used as dp values.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                contentAlignment = Alignment.Center
            ) {

                // Tapping the back icon pops the navigation back stack and leaves the screen.
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable { navController.popBackStack() },
                    contentScale = ContentScale.Crop
                )

                Text(
                    text = "视频通话",
                    color = Color(0xff000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )


            }


            // The video area takes the rest of the column, with a black background behind the
            // renderer and the button.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {

                // The update block runs after the factory and again on later recompositions, and
                // each run adds another pre-draw listener.
                AndroidView(
                    factory = { renderer },
                    update = {view ->
                        CoroutineScope(Dispatchers.Main).launch {
                            // This runs on the main dispatcher because the model works with the
                            // view and the view tree observer.
                            model.setSurfaceViewRenderer(renderer)

                            // Splitting the string on the dash gives ["480", "640"], read as width
                            // and height.
                            val videoSize = "480-640"
                            val width2height = videoSize.split("-")

                            // The factor of 1.0 forces floating-point division: 480 / 640.0 =
                            // 0.75, whereas integer division would give 0.
                            val defaultScale = width2height[0].toInt() / (width2height[1].toInt() * 1.0)

                            // Size the view's height once to the video's aspect ratio
                            view.viewTreeObserver.addOnPreDrawListener {
                                // The flag lives in the view model, so it survives recomposition
                                // and only the first listener to fire resizes the view.
                                if (!model.mHasMeasured) {
                                    val width = view.measuredWidth
                                    // For example, a measured width of 1080 gives a height of
                                    // (0.75 * 1080).toInt() = 810.
                                    val height = (defaultScale * width).toInt()
                                    val lp: ViewGroup.LayoutParams = view.getLayoutParams()
                                    lp.height = height
                                    view.setLayoutParams(lp)
                                    model.mHasMeasured = true
                                }
                                // Returning true lets the current draw go ahead.
                                true
                            }
                        }
                    }
                )

                // The hang-up button sits at the bottom of the video area and delegates to
                // model.closeCall().
                Button(
                    onClick = { model.closeCall() },
                    modifier = Modifier
                        .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_10).dp)
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_19).dp)
                        .align(Alignment.BottomCenter),
                    content = {
                        Text(
                            text = "挂断通话",
                            color = Color.White,
                            fontSize = 20.sp
                        )
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xffFE4040)
                    )
                )

            }
        }
    }

    // LoadingView comes after the Box, so Compose draws it on top of the whole screen.
    LoadingView(model = model)
}
