/*
 * Hands a background colour, an elevation and a row of items straight to Material's
 * BottomNavigation, making those two styling values required arguments.
 */
package pro.runde.strangercycling.view.CustomBottomNavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * 底部导航栏容器：给定背景色和阴影高度，content 中按行排列各个 BottomNavigationItem
 */
@Composable
fun CustomBottomNavigation(
    backgroundColor: Color,
    elevation: Dp,
    content: @Composable RowScope.() -> Unit
) {
    BottomNavigation(
        backgroundColor = backgroundColor,
        elevation = elevation,
        content = content
    )
}
