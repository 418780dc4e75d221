/*
 * Each use of this modifier reads the current window insets during composition, merges the two
 * types and applies the result as padding.
 */
package pro.runde.qa.view.HelpView

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

// 按键盘与导航栏的合并 insets 设置左、右、下方的内边距
val HelpViewInsetsPadding: Modifier = Modifier.composed {
    val ime = LocalWindowInsets.current.ime
    val navigationBars = LocalWindowInsets.current.navigationBars
    // The key is both insets, so the merged type is rebuilt only when either one changes.
    val insets = remember(ime, navigationBars) { derivedWindowInsetsTypeOf(ime, navigationBars) }
    this.padding(
        rememberInsetsPaddingValues(insets, applyStart = true, applyEnd = true, applyBottom = true)
    )
}
