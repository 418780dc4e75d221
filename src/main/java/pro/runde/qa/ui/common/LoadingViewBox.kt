/*
 * Covers the whole screen with an overlay that centres loadingAnimation above whatever lies
 * beneath.
 */
package pro.runde.qa.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun LoadingViewBox(){
    Box(modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth()
        .background(color = Color(0x115545))
        .clickable(onClick = {}),
        contentAlignment = Alignment.Center){
            loadingAnimation()
    }
}
