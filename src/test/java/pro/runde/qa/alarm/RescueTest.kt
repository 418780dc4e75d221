/*
 * Drives the rescue screens under Robolectric with the rescue account. Each test resets the app,
 * logs in through AgendaSteps.loginToMain and works inside the returned scenario's use block, so
 * the activity closes when the block ends. Outcomes are read back from the server rows that
 * AlarmSteps.rescue and AlarmSteps.alarm expose, which checks what the app sent as well as what it
 * shows. Location is switched with AlarmSteps.locationOn before login. The one test that starts
 * WsMangerService relies on the @After hook to stop it.
 */
package pro.runde.qa.alarm

import pro.runde.qa.AppTestSupport
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.network.ws.WsMangerService
import pro.runde.qa.standin.str
import pro.runde.qa.ui.navigation.NavigationScreen

/** A rescue: started (GPS reported while on the way), arrived, finished; and the record of a finished one. */
@RunWith(RobolectricTestRunner::class)
class RescueTest {
    /**
     * An empty rule launches no activity of its own; it finds the Compose content in the activity
     * that loginToMain's scenario starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs after every test, failed or not, so a service one test started is not left running into
     * the next.
     */
    @After
    fun stop() = AlarmSteps.stopServices()

    @Test
    fun aRescueIsStartedReportsItsRouteArrivesAndIsFinished() {
        AppTestSupport.freshApp()
        // Location is on, so the start button is accepted; the second test turns it off and gets a
        // refusal instead.
        AlarmSteps.locationOn(true)
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use { scenario ->
            AlarmSteps.startService(WsMangerService::class.java)
            // The start button only appears once R1's details have loaded, so the test waits for
            // it before tapping.
            AlarmSteps.openRescue(compose, scenario, "R1")
            AgendaSteps.waitForText(compose, "开始救援")

            compose.onNodeWithText("开始救援").performClick()
            // The start request is asynchronous, so the test polls the server's R1 row until its
            // status reads "2".
            AlarmSteps.waitFor(compose, "starting R1") { AlarmSteps.rescue("R1").str("status") == "2" }
            AgendaSteps.waitForText(compose, "我已到场")
            // Both the arrive button and 待到场 must show before positions are reported, so the
            // screen is in its on-the-way state.
            AgendaSteps.waitForText(compose, "待到场")

            // on the way: the positions reach the rescue's route
            AlarmSteps.moveTo(39.9001, 116.3901)
            // each report is its own request: the next position waits until this one has arrived
            AlarmSteps.waitFor(compose, "the first position") { route("R1") == "[[116.3901,39.9001]]" }
            AlarmSteps.moveTo(39.9050, 116.3950)
            // Worked example: moveTo takes latitude then longitude, but the route stores longitude
            // first. The second point 39.9050, 116.3950 is appended as [116.395,39.905], with the
            // trailing zeros dropped.
            AlarmSteps.waitFor(compose, "the route") { route("R1") == "[[116.3901,39.9001],[116.395,39.905]]" }

            compose.onNodeWithText("我已到场").performClick()
            // The in-progress screen's route pattern is matched here, not its filled-in arguments.
            AgendaSteps.waitForRoute(compose, scenario, "RescueIngView/{elevatorName}/{id}/{refresh}")
            assertEquals("3", AlarmSteps.rescue("R1").str("status"))
            // arrived: no more reports
            AlarmSteps.moveTo(39.9100, 116.4000)
            // The route still holds only the two points from before arrival, so the third position
            // was not added.
            assertEquals("[[116.3901,39.9001],[116.395,39.905]]", route("R1"))

            AgendaSteps.waitForText(compose, "救援完成")
            // onNode fails unless exactly one node accepts text, so the form must have a single
            // input field at this point.
            compose.onNode(hasSetTextAction()).performTextInput("已放出被困人员")
            compose.onNodeWithText("救援完成").performClick()
            AlarmSteps.waitFor(compose, "finishing R1") { AlarmSteps.rescue("R1").str("status") == "4" }
            assertEquals("已放出被困人员", AlarmSteps.rescue("R1").str("rescueDesc"))
            // Finishing the rescue also moves the linked alarm A2 to sosStatus "4".
            assertEquals("4", AlarmSteps.alarm("A2").str("sosStatus"))
            // Navigation away happens asynchronously, so the back stack's current entry is polled
            // until it reaches the bottom navigation screen.
            AlarmSteps.waitFor(compose, "leaving the finished rescue") {
                AgendaSteps.currentEntry(scenario)?.destination?.route == NavigationScreen.BOTTOM_NAVIGATION_VIEW.name
            }
            assertEquals("完成", ShadowToast.getTextOfLatestToast())

            // the alarm's 处置流程 ends with the rescue's closing step
            AlarmSteps.openAlarm(compose, scenario, "A2")
            // the tabs take taps once the details have loaded (the loading cover swallows them)
            AgendaSteps.waitForText(compose, "2024-05-05 18:03:40")
            compose.onNodeWithText("处置流程").performClick()
            // 已结束 in the 处置流程 tab is the closing step that finishing R1 added.
            AgendaSteps.waitForText(compose, "已结束")
        }
    }

    @Test
    fun aRescueCannotStartWithLocationServicesOff() {
        AppTestSupport.freshApp()
        AlarmSteps.locationOn(false)
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use { scenario ->
            AlarmSteps.openRescue(compose, scenario, "R1")
            AgendaSteps.waitForText(compose, "开始救援")
            compose.onNodeWithText("开始救援").performClick()
            // There is no server change to poll for, so waitForIdle lets the click and its toast
            // complete before the toast is read.
            compose.waitForIdle()
            assertEquals("请先打开定位", ShadowToast.getTextOfLatestToast())
            // R1 stays at status "1" and the arrive button never appears, so the refused start
            // changed nothing.
            assertEquals("1", AlarmSteps.rescue("R1").str("status"))
            compose.onNodeWithText("我已到场").assertDoesNotExist()
        }
    }

    @Test
    fun theAlarmOfARescueShowsItsDetails() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use { scenario ->
            AlarmSteps.openRescue(compose, scenario, "R1")
            // the details (with the alarm's id) have loaded
            AgendaSteps.waitForText(compose, "阳光花园1号楼2号梯")
            compose.onNodeWithText("报警信息").performClick()
            // The entry's id argument shows the details opened for A2, the alarm the first test
            // also checks.
            val entry = AgendaSteps.waitForRoute(compose, scenario, "AlarmDetailsView/{id}/{sosStatus}/{sosType}")
            assertEquals("A2", entry.arguments?.getString("id"))
            AgendaSteps.waitForText(compose, "阳光花园1号楼2号梯")
        }
    }

    @Test
    fun aFinishedRescueShowsItsRecord() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use { scenario ->
            // as a tap on a finished rescue in the agenda's rescue list does
            AlarmSteps.navigate(scenario, "RescueOverView/阳光花园2号楼1号梯/R3")
            // R3 is already finished in the server's data, so its record view shows the saved
            // description without any rescue being run.
            AgendaSteps.waitForText(compose, "救援描述")
            AgendaSteps.waitForText(compose, "已放出被困人员")
        }
    }

    /**
     * Reads gpsRoute from the first element of rescueTaskRoute. The result is null when that array
     * is absent or empty, so a waitFor on it just keeps polling.
     */
    private fun route(id: String): String? =
        AlarmSteps.rescue(id).getAsJsonArray("rescueTaskRoute")?.firstOrNull()?.asJsonObject?.str("gpsRoute")
}
