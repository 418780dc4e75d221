/*
 * Draws one fixed string in white; the RowScope receiver lets it serve as a Material Button's
 * content.
 */
package pro.runde.qa.view.RescueSignView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ButtonTextVideoCall: @Composable RowScope.() -> Unit = {
    Text("\u89c6\u9891\u901a\u8bdd", color = Color.White)
}
