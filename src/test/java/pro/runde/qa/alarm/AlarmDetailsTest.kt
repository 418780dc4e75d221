/*
 * Checks the alarm details screen against the alarms and rescueTasks tables of the test server.
 * Each test logs in as one role and opens an alarm through AlarmSteps.openAlarm, which navigates
 * the main NavController with the sosStatus and sosType currently stored for that alarm. After a
 * tap, AlarmSteps.waitFor polls the server table while idling the main looper, and only then are
 * the screen and the toast checked. The @After runs AlarmSteps.stopServices, which destroys any
 * service controllers that were created, ends a running SOS countdown and flushes Compose's
 * pending snapshot writes on the main looper before the next test.
 */
package pro.runde.qa.alarm

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pro.runde.qa.AppTestSupport
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.standin.str

/** Alarm details (报警详情): what the stand-in holds about an alarm, and closing or handing it on. */
@RunWith(RobolectricTestRunner::class)
class AlarmDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs even when a test created no service: the snapshot flush and the looper idle still
     * happen, so the next test can reach idle.
     */
    @After
    fun stop() = AlarmSteps.stopServices()

    @Test
    fun aMaintenanceAccountSeesAnAlarmAndClosesIt() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.openAlarm(compose, scenario, "A1")
            AgendaSteps.waitForText(compose, "北京市东城区阳光花园1号楼")
            compose.onNodeWithText("31101101001").assertExists()
            compose.onNodeWithText("待处理").assertExists()
            compose.onNodeWithText("未接听").assertExists()
            compose.onNodeWithText("暂无报警视频").assertExists()

            compose.onNodeWithText("结束预约").performClick()
            // The wait is on the server row, not on the screen, so it holds only once the close
            // request has been stored with sosStatus 2.
            AlarmSteps.waitFor(compose, "closing A1") { AlarmSteps.alarm("A1").str("sosStatus") == "2" }
            AgendaSteps.waitForNoText(compose, "结束预约")
            assertEquals("成功", ShadowToast.getTextOfLatestToast())
            assertEquals("1", AlarmSteps.alarm("A1").str("submitType"))

            // opened again, the alarm stays closed
            AgendaSteps.back(scenario)
            // openAlarm reads the alarm again, so the route now carries sosStatus 2 and the screen
            // shows the closed state.
            AlarmSteps.openAlarm(compose, scenario, "A1")
            AgendaSteps.waitForText(compose, "已处理")
            compose.onNodeWithText("结束预约").assertDoesNotExist()
        }
    }

    @Test
    fun anAlarmHandedToRescueBecomesARescueTask() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.openAlarm(compose, scenario, "A4")
            AgendaSteps.waitForText(compose, "预约救援")
            compose.onNodeWithText("预约救援").performClick()
            // Handing on stores sosStatus 3 and adds a rescueTasks row whose sosId is the alarm,
            // with status 1.
            AlarmSteps.waitFor(compose, "handing A4 to rescue") { AlarmSteps.alarm("A4").str("sosStatus") == "3" }
            val rescue = AppTestSupport.server.table("rescueTasks").firstOrNull { it.str("sosId") == "A4" }
            assertNotNull(rescue)
            assertEquals("1", rescue!!.str("status"))
            AgendaSteps.waitForNoText(compose, "预约救援")
        }
    }

    @Test
    fun aTrappedPassengerAlarmShowsItsRunParametersAndTheRescueSteps() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.openAlarm(compose, scenario, "A2")
            AgendaSteps.waitForText(compose, "进行中")
            // answered before it was handed on
            compose.onNodeWithText("2024-05-05 18:03:40").assertExists()
            // sosType 4: four tabs
            compose.onNodeWithText("运行参数").performClick()
            // The run parameters tab shows its content after a load, so the test waits for one
            // field label.
            AgendaSteps.waitForText(compose, "加速度:")
            compose.onNodeWithText("处置流程").performClick()
            // A2 was handed to rescue R1: its steps
            AgendaSteps.waitForText(compose, "报警转救援")
            compose.onNodeWithText("2024-05-05 18:05:00").assertExists()
            // an alarm already being handled offers no actions
            compose.onNodeWithText("结束预约").assertDoesNotExist()
        }
    }

    @Test
    fun aRescueAccountCannotHandleAnAlarm() {
        AppTestSupport.freshApp()
        // Opens the same pending alarm as the first test, but as the rescue account: neither
        // action is shown and the stored sosStatus stays 1.
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use { scenario ->
            AlarmSteps.openAlarm(compose, scenario, "A1")
            AgendaSteps.waitForText(compose, "待处理")
            compose.onNodeWithText("结束预约").assertDoesNotExist()
            compose.onNodeWithText("预约救援").assertDoesNotExist()
            assertEquals("1", AlarmSteps.alarm("A1").str("sosStatus"))
        }
    }

    @Test
    fun closingWithAnExpiredSessionLeavesTheAlarmOpen() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.openAlarm(compose, scenario, "A1")
            AgendaSteps.waitForText(compose, "结束预约")
            // the server forgets every session
            AppTestSupport.server.reset()
            // No change is expected here, so there is no condition to wait for: the test idles
            // Compose, sleeps 500 ms, then runs what was posted to the main looper before checking
            // that the server row and the button are unchanged.
            compose.onNodeWithText("结束预约").performClick()
            compose.waitForIdle()
            Thread.sleep(500)
            AgendaSteps.idleMainLooper()
            assertEquals("1", AlarmSteps.alarm("A1").str("sosStatus"))
            compose.onNodeWithText("结束预约").assertExists()
        }
    }
}
