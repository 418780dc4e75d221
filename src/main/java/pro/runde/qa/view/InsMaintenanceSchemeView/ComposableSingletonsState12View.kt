/*
 * Holds three composable lambdas that draw nothing: two take no receiver and one takes a RowScope
 * receiver.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsState12View {
    internal val lambda1: @Composable () -> Unit = { }
    internal val lambda2: @Composable () -> Unit = { }
    internal val lambda3: @Composable RowScope.() -> Unit = { }
}
