/*
 * Draws one fixed string in a set colour; the RowScope receiver lets it fill a RowScope content
 * slot, such as a Material Button's.
 */
package pro.runde.qa.view.RescueSignView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ButtonTextArrived: @Composable RowScope.() -> Unit = {
    Text(
        "\u6211\u5df2\u5230\u573a",
        color = Color(0xFF409EFE)
    )
}
