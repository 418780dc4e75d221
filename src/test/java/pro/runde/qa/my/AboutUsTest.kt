/*
 * Checks the 关于 screen of the 我的 tab: its version text, and that the privacy agreement link starts
 * GeneralWebViewLoadingActivity. The page is then launched from that intent to inspect the WebView
 * it loads. The page scenario runs nested inside the still-open login scenario. After each test,
 * stopServices ends the websocket service that loginToMy creates.
 */
package pro.runde.qa.my

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pro.runde.qa.AppTestSupport
import pro.runde.qa.activity.GeneralWebViewLoadingActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps

/** 关于: the version, and an agreement link opening its page in GeneralWebViewLoadingActivity. */
@RunWith(RobolectricTestRunner::class)
class AboutUsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopServices() = AlarmSteps.stopServices()

    @Test
    fun aboutShowsTheVersionAndTheAgreementOpensInTheWebPage() {
        AppTestSupport.freshApp()
        MySteps.loginToMy(compose, "wuye", "wy123456").use {
            MySteps.click(compose, "关于电梯维保")
            AgendaSteps.waitForText(compose, "数字化电梯安全监管平台")
            // android:versionName of the manifest
            compose.onNodeWithText("1.0").assertExists()

            MySteps.click(compose, "《用户隐私协议》")
            val intent = MySteps.waitForStarted(compose, GeneralWebViewLoadingActivity::class.java)
            // Robolectric only records the activity start, so the page is launched here from that
            // intent.
            ActivityScenario.launch<GeneralWebViewLoadingActivity>(intent).use { page ->
                AgendaSteps.waitForText(compose, "用户隐私协议")
                page.onActivity {
                    // The WebView is found by walking the decor view tree rather than by id.
                    val webView = findWebView(it.window.decorView)!!
                    // lastLoadedUrl is what the shadow recorded for loadUrl; the page must also
                    // load with JavaScript turned off.
                    assertEquals("https://portal.example/public/user/yszc.html", shadowOf(webView).lastLoadedUrl)
                    assertFalse(webView.settings.javaScriptEnabled)
                }
            }
        }
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree holds none;
     * the caller's !! then fails the test.
     */
    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
