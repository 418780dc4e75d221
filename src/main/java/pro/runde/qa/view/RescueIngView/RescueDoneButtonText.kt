/*
 * Draws a fixed text label in blue 0xFF409EFE; the RowScope receiver limits it to row content.
 */
package pro.runde.qa.view.RescueIngView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.RescueDoneButtonText() {
    Text(text = "救援完成", color = Color(0xFF409EFE))
}
