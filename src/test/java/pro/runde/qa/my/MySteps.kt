package pro.runde.qa.my

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import pro.runde.qa.MainActivity
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.network.ws.WsMangerService

/** Steps of the "我的" tab and the settings screens. */
object MySteps {

    /**
     * Logs in, creates the websocket service MainActivity starts (it ends the session on
     * "exitLogin") and opens the "我的" tab.
     */
    fun loginToMy(compose: ComposeTestRule, account: String, password: String): ActivityScenario<MainActivity> {
        val scenario = AgendaSteps.loginToMain(compose, account, password)
        AlarmSteps.startService(WsMangerService::class.java)
        AgendaSteps.openTab(compose, "我的")
        // 设置 showing marks the 我的 tab as loaded.
        AgendaSteps.waitForText(compose, "设置")
        return scenario
    }

    /** From the "我的" tab: 设置, then one of its rows, waiting for a text of the screen it opens. */
    fun openSettings(compose: ComposeTestRule, item: String, shows: String) {
        click(compose, "设置")
        // 切换账号 marks the settings screen as open before its row is tapped.
        AgendaSteps.waitForText(compose, "切换账号")
        click(compose, item)
        AgendaSteps.waitForText(compose, shows)
    }

    /**
     * 设置 → 退出登录 → 确认; returns the intent that reopens the login screen. The websocket
     * service ends itself then (stopSelf, which Robolectric only records): it is destroyed here.
     */
    fun logout(compose: ComposeTestRule): Intent {
        openSettings(compose, "退出登录", "是否确认退出登录")
        click(compose, "确认")
        val intent = waitForStarted(compose, LoginActivity::class.java)
        AlarmSteps.stopServices()
        return intent
    }

    fun click(compose: ComposeTestRule, text: String) {
        // When the text shows more than once, the first match in the tree is tapped; with no match
        // the tap fails.
        compose.onAllNodesWithText(text).onFirst().performClick()
        // Waits for recomposition so the next step sees the screen the tap produced.
        compose.waitForIdle()
    }

    /** Waits until the app starts an activity of this class and returns its intent. */
    fun waitForStarted(compose: ComposeTestRule, activity: Class<*>): Intent {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var found: Intent? = null
        AlarmSteps.waitFor(compose, "start of ${activity.simpleName}") {
            // Drains the queue of started intents; intents of other classes are consumed and
            // dropped here, so later calls never see them.
            while (found == null) {
                // An empty queue ends this poll; waitFor polls again until an intent of the class
                // shows up.
                val next = app.nextStartedActivity ?: break
                if (next.component?.className == activity.name) found = next
            }
            found != null
        }
        return found!!
    }
}
