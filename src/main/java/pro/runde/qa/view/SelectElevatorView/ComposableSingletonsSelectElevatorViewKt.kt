/*
 * Holds five composable lambdas as object properties, so each instance is built once when the
 * object initializes and the same instance goes to every caller. All five size their text from one
 * dimension resource through ConvertUtils.value2sp, so changing that resource rescales them
 * together. Three are lazy-list item bodies with the same full-width, 50dp, centered layout,
 * differing only in their text.
 */
package pro.runde.qa.view.SelectElevatorView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

object ComposableSingletonsSelectElevatorViewKt {
    /**
     * Has no receiver, so it fits any plain composable content slot; it styles text through a
     * TextStyle, not separate color and size arguments.
     */
    val lambda_1: @Composable () -> Unit = {
        Text("\u8f93\u5165\u7535\u68af\u540d\u79f0\u8fdb\u884c\u641c\u7d22", style = TextStyle(color = Color(0xFFC0C4CC), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
    }

    /**
     * Needs a LazyItemScope receiver, so it can only be used as a lazy-list item body.
     */
    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(50.dp), contentAlignment = Alignment.Center) {
            Text("\u52a0\u8f7d\u4e2d\u3002\u3002\u3002", color = Color(0xFF909399), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
    }

    /**
     * Keeps the same 50dp box as the item above, so swapping between these rows does not change
     * the list height.
     */
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(50.dp), contentAlignment = Alignment.Center) {
            Text("\u5df2\u7ecf\u5230\u5e95\u5566", color = Color(0xFF909399), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
    }

    val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(50.dp), contentAlignment = Alignment.Center) {
            Text("--\u52a0\u8f7d\u9519\u8bef--", color = Color(0xFF909399), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
    }

    /**
     * Needs a RowScope receiver, so it can only run as content of a Row-based container.
     */
    val lambda_5: @Composable RowScope.() -> Unit = {
        Text("\u786e\u5b9a", style = TextStyle(color = Color(0xFFE6FFFFFF), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
    }
}
