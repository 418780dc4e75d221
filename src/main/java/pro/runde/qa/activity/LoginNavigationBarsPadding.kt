/*
 * Holds three side flags and applies them when invoked, using the window insets current at that
 * point in the composition.
 */
package pro.runde.qa.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the navigation bar insets on the selected sides.
private class LoginNavigationBarsPadding(
    private val start: Boolean,
    private val end: Boolean,
    private val bottom: Boolean
) {
    /**
     * Reads LocalWindowInsets.current and remembers the padding values, so it can only be called
     * from a composable; the constructor flags pick the sides.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.navigationBars,
                applyStart = start,
                applyEnd = end,
                applyBottom = bottom,
            )
        )
}
