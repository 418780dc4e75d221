/*
 * Robolectric tests of LoginActivity launched through ActivityScenario: the login fields appear,
 * the user agreement is stored once accepted, and a newer version reported by the test server
 * brings up an update dialog whose button opens the download address. Each test starts from
 * AppTestSupport.freshApp, which resets the server data, the stored preferences and the app's
 * static state.
 */
package pro.runde.qa

import android.app.AlertDialog
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.utils.ShareUtil

/** The app starts as Android starts it: MyApplication first, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * An empty rule launches no activity itself; it reads the Compose content of whatever activity
     * ActivityScenario.launch starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsThroughMyApplicationAndShowsTheLoginFields() {
        AppTestSupport.freshApp()
        // Robolectric builds the application class the manifest names, so this checks that the
        // app's own MyApplication ran before the activity.
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is MyApplication)
        ActivityScenario.launch(LoginActivity::class.java).use {
            compose.onNodeWithText("用户名").assertExists()
            compose.onNodeWithText("请输入用户名").assertExists()
            compose.onNodeWithText("登录密码").assertExists()
            compose.onNodeWithText("请输入密码").assertExists()
        }
    }

    @Test
    fun userProtocolIsAskedOnceAndRemembered() {
        // protocolAccepted = false leaves userProtocol unset, so the agreement dialog shows on
        // launch.
        AppTestSupport.freshApp(protocolAccepted = false)
        ActivityScenario.launch(LoginActivity::class.java).use {
            compose.onNodeWithText("同意").performClick()
            compose.onNodeWithText("用户协议与隐私政策").assertDoesNotExist()
            // Accepting must store the string "true", the same value freshApp writes when it skips
            // the dialog.
            assertEquals("true", ShareUtil.getString("userProtocol", MyApplication.mAppContext))
        }
    }

    @Test
    fun aNewerVersionIsOfferedAndUpdatingOpensItsDownloadAddress() {
        AppTestSupport.freshApp()
        val url = "https://service.example/download/qa-2.apk"
        // The update check now receives version "2" with this address, and the test expects that
        // to count as newer.
        AppTestSupport.server.publishUpdate("2", url)
        ActivityScenario.launch(LoginActivity::class.java).use {
            // The dialog appears only after the server's answer arrives, so the test polls until
            // one exists rather than asserting at once.
            AlarmSteps.waitFor(compose, "the update dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("版本更新", shadowOf(dialog).title.toString())
            assertEquals("发现新版本，是否立即更新？", shadowOf(dialog).message.toString())
            assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Runs what the click posted to the main looper, so the view intent is recorded before
            // it is read.
            AgendaSteps.idleMainLooper()
            // Robolectric records started activities instead of launching them; the view intent is
            // the next one recorded.
            val intent = AppTestSupport.nextStartedActivity()!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
    }
}
