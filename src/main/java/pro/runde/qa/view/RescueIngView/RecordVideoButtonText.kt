/*
 * Draws a fixed white text label; as a RowScope extension it can only be called inside a row.
 */
package pro.runde.qa.view.RescueIngView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.RecordVideoButtonText() {
    Text(text = "录制视频", color = Color.White)
}
