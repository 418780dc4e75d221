/*
 * Shows a full-screen error state on a light background: an image, a gap and one line of text, all
 * centred. The caller supplies onclick, which runs only when the blue second text is tapped, not
 * the grey first text. Every size comes from a dimension resource, passed through ConvertUtils and
 * then wrapped as dp or sp.
 */
package pro.runde.qa.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun ErrorPage(onclick:()->Unit){
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color = Color(0xFFF4F8FB)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The empty contentDescription gives accessibility services no label to read. Crop fills
        // the given width and height and trims whatever overflows.
        Image(painter = painterResource(id = R.drawable.alarm_details_no_video_image), contentDescription = "",
            modifier = Modifier.size(ConvertUtils.value2dp(
                R.dimen.dp_60).dp,
                ConvertUtils.value2dp(
                    R.dimen.dp_65).dp
            )
                ,contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_18).dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ){
            // Reads "the server is having a hiccup,". It is plain grey and has no click handler,
            // so tapping it does nothing.
            Text(
                text = "服务器开小差了，",
                color = Color(0xFF898989),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            // Reads "please refresh and retry". Only this text is clickable, so only this phrase
            // triggers onclick.
            Text(
                text = "请刷新重试",
                modifier = Modifier.clickable { onclick() },
                color = Color(0xFF409EFE),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
    }
}
