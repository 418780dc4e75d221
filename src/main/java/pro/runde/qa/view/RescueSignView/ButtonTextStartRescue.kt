/*
 * Draws one fixed string in a set colour, as a RowScope content lambda that a Material Button's
 * content slot accepts.
 */
package pro.runde.qa.view.RescueSignView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ButtonTextStartRescue: @Composable RowScope.() -> Unit = {
    Text(
        "\u5f00\u59cb\u6551\u63f4",
        color = Color(0xFF409EFE)
    )
}
