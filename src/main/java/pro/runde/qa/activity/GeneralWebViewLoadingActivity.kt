/*
 * Shows a page with a fixed, colored title bar and an embedded WebView that loads a URL passed in
 * by whoever started the activity. The "url" and "titleName" Intent extras are read once per
 * composition of mainLayout. The title bar has a back control that finishes the activity, and the
 * WebView takes the rest of the column. BaseActivity calls build(), which simply delegates to
 * mainLayout().
 */
package pro.runde.qa.activity

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.base.BaseActivity
import pro.runde.qa.utils.ConvertUtils

class GeneralWebViewLoadingActivity : BaseActivity() {
    @Composable
    override fun build() {
        mainLayout()
    }

    @Composable
    fun mainLayout() {
        val intent: Intent = intent
        // If an extra is absent, toString() on the null result gives the text "null", so url and
        // titleName are never null.
        val url = intent.getStringExtra("url").toString()
        val titleName = intent.getStringExtra("titleName").toString()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.background(Color(0xFF014C6F))
        ) {
            // Sized to the status bar height and painted the bar color, so the title row starts
            // below the system status bar.
            Spacer(
                modifier = Modifier
                    .statusBarsHeight()
                    .fillMaxWidth()
                    .background(Color(0xFF014C6F))
            )
            // The Box overlays its children, so the title text can be centered across the whole
            // bar regardless of the back control's width.
            Box(
                modifier = Modifier
                    .background(Color(0xFF014C6F))
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
            ) {
                // Because clickable comes after padding, the start padding is not part of the tap
                // area.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(ConvertUtils.value2dp(R.dimen.dp_19).dp)
                        .padding(start = ConvertUtils.value2dp(R.dimen.dp_9).dp)
                        .clickable { finish() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.elevator_details_back_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                ConvertUtils
                                    .value2dp(R.dimen.dp_7)
                                    .dp
                            )
                            .align(Alignment.CenterStart)
                    )
                }
                Text(
                    text = titleName,
                    color = Color(0xFFFFFFFF),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // The factory lambda runs only when the view is first created, and there is no update
            // lambda, so recomposition does not call loadUrl again.
            AndroidView({ context ->
                WebView(context).apply {
                    // JavaScript, script-opened windows and DOM storage are off. Images still load
                    // automatically, and media may play without a user gesture.
                    settings.apply {
                        javaScriptEnabled = false
                        javaScriptCanOpenWindowsAutomatically = false
                        domStorageEnabled = false
                        loadsImagesAutomatically = true
                        mediaPlaybackRequiresUserGesture = false
                    }
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing URLs to an external browser.
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            }, modifier = Modifier)
        }
    }
}
