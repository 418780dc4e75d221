/*
 * Robolectric tests of MainActivity after a login through AgendaSteps.loginToMain. The four tabs
 * show the test server's seeded data. An SOS alarm sent over the websocket pops up and is replaced
 * only by a type ranked at least as high. A first run shows the privacy dialog before any service
 * starts. Every test begins with freshApp, and the services a test starts are stopped after it.
 */
package pro.runde.qa

import android.app.AlertDialog
import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.network.ws.WsMangerService
import pro.runde.qa.sip.LinphoneMiniManager
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.ShareUtil

/** MainActivity after login: the four tabs with the stand-in's data, the first-run privacy dialog, the SOS pop-up. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs after every test, failed ones too, so services started by the login or by the alarm
     * test are stopped before the next test.
     */
    @After
    fun stop() = AlarmSteps.stopServices()

    @Test
    fun afterLoginTheFourTabsShowTheServersData() {
        AppTestSupport.freshApp()
        // use closes this MainActivity before the second launch below.
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            // substring = true because the name sits inside a longer text.
            AgendaSteps.waitForText(compose, "张维保", substring = true)
            AgendaSteps.openTab(compose, "待办")
            AgendaSteps.waitForText(compose, "阳光花园1号楼1号梯", substring = true)
            AgendaSteps.openTab(compose, "电梯")
            AgendaSteps.waitForText(compose, "阳光花园1号楼1号梯", substring = true)
            AgendaSteps.openTab(compose, "我的")
            AgendaSteps.waitForText(compose, "张维保(weibao)")
        }
        // opened again in the same process, with the dictionaries already loaded, it shows its tabs at once
        ActivityScenario.launch(MainActivity::class.java).use {
            AgendaSteps.waitForText(compose, "好！", substring = true)
        }
    }

    @Test
    fun anAlarmPopsUpAndOnlyAHigherOrEqualTypeReplacesIt() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            // Started directly; the first alarm is raised only once GlobalValue.sessionId is set,
            // which the test takes as the end of the websocket login.
            AlarmSteps.startService(WsMangerService::class.java)
            AlarmSteps.waitFor(compose, "the websocket login") { GlobalValue.sessionId.isNotEmpty() }
            // The test expects type 5 to show as the one-key call, with device DEV0001.
            AppTestSupport.server.raiseAlarm(alarm("A9", 5, "DEV0001"))
            AgendaSteps.waitForText(compose, "报警类型：一键呼叫")
            compose.onNodeWithText("设备编号：DEV0001").assertExists()
            // a smoke alarm ranks below the one-key call: the shown alarm stays
            AppTestSupport.server.raiseAlarm(alarm("A10", 12, "DEV0002"))
            // There is nothing to wait for when an alarm is ignored, so the test gives the socket
            // half a second and then runs the main looper before checking that the first alarm is
            // still shown.
            Thread.sleep(500)
            AgendaSteps.idleMainLooper()
            compose.onNodeWithText("报警类型：一键呼叫").assertExists()
            // Closing the window lets the next alarm show whatever its type.
            compose.onNodeWithText("关闭").performClick()
            AgendaSteps.waitForNoText(compose, "报警提示")
            // with the window closed any alarm shows again
            AppTestSupport.server.raiseAlarm(alarm("A11", 12, "DEV0002"))
            AgendaSteps.waitForText(compose, "报警类型：烟雾报警")
            compose.onNodeWithText("设备编号：DEV0002").assertExists()
        }
    }

    @Test
    fun theFirstRunAsksForThePrivacyAgreementBeforeTheServicesStart() {
        AppTestSupport.freshApp()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Removing firstRun brings back the first-run state that freshApp had already answered.
        ShareUtil.remove("firstRun", app)
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            AlarmSteps.waitFor(compose, "the privacy dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("温馨提示", shadowOf(dialog).title.toString())
            // No service may be started while the dialog is open.
            assertNull(shadowOf(app).peekNextStartedService())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AgendaSteps.idleMainLooper()
            // nextStartedService returns services in start order and removes each, so two calls
            // give the first two started.
            val started = listOf(shadowOf(app).nextStartedService, shadowOf(app).nextStartedService)
            // LinphoneMiniManager must start before WsMangerService.
            assertEquals(
                listOf(LinphoneMiniManager::class.java.name, WsMangerService::class.java.name),
                started.map { it?.component?.className },
            )
            // Accepting stores firstRun as "false", the value freshApp writes to skip the dialog.
            assertEquals("false", ShareUtil.getString("firstRun", app))
        }
    }

    /**
     * Builds one alarm as the server pushes it; status 1 and the time are the same for every alarm
     * here, only id, type and device change.
     */
    private fun alarm(id: String, type: Int, deviceCode: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("sosType", type)
        addProperty("deviceCode", deviceCode)
        addProperty("sosStatus", 1)
        addProperty("sosTime", "2024-05-07 09:00:00")
    }
}
