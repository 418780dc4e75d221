/*
 * Shows the loading overlay while the view model's mIsLoading flag is true. Because the flag's
 * value is read during composition, the overlay appears or disappears when the flag changes.
 * loadingAnimation is a separate 100 dp Lottie animation that loops forever.
 */
package pro.runde.qa.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import pro.runde.qa.R
import pro.runde.qa.base.BaseViewModel

/**
 * 加载中遮罩：model.mIsLoading 为 true 时盖住整个页面
 */
@Composable
fun LoadingView(model: BaseViewModel) {
    if (model.mIsLoading.value) {
        LoadingViewBox()
    }
}

@Composable
fun loadingAnimation() {
    // The composition loads asynchronously and stays null until then, so nothing is drawn on the
    // first frames.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
    LottieAnimation(composition, iterations = LottieConstants.IterateForever, modifier = Modifier.size(100.dp))
}
