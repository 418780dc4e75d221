/*
 * Supplies the app's Material theme from a light palette; any color not listed keeps the
 * lightColors default.
 */
package pro.runde.qa.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColorPalette = lightColors(
    primary = Color(0xFF409EFE),
    primaryVariant = Color(0xFF01293C),
    secondary = Color(0xFF03DAC5),
    background = Color.White,
)

@Composable
fun BaseComposeCodeTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = LightColorPalette, content = content)
}
