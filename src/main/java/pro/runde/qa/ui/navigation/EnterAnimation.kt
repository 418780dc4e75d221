/*
 * Wraps any page content in a slide-in-from-the-right plus fade-in entrance.
 */
package pro.runde.qa.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 页面进入动画：从右侧滑入并淡入
 */
@Composable
fun EnterAnimation(content: @Composable () -> Unit) {
    // The state starts hidden with visible as its target, so the enter transition plays on first
    // composition; remember keeps it from replaying on recomposition.
    val state = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(
        visibleState = state,
        enter = slideInHorizontally(initialOffsetX = { it }) + fadeIn(),
        exit = slideOutHorizontally(targetOffsetX = { -it }) + fadeOut(),
    ) {
        content()
    }
}
