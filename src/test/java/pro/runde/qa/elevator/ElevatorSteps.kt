package pro.runde.qa.elevator

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import pro.runde.qa.AppTestSupport
import pro.runde.qa.MainActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.network.ws.WsMangerService
import pro.runde.qa.standin.str
import pro.runde.qa.utils.GlobalValue
import java.time.Duration

/** Steps of the elevator and floor learning tests. */
object ElevatorSteps {

    /**
     * A fresh app, logged in as the maintenance account, with the websocket service MainActivity
     * starts, on the 电梯 tab (the tabs' pages come once the dictionaries have loaded; the first
     * one, 统计, shows 维保完成率). End with [AlarmSteps.stopServices].
     */
    fun openElevatorTab(compose: ComposeTestRule, websocket: Boolean = true): ActivityScenario<MainActivity> {
        AppTestSupport.freshApp()
        // The scenario is returned open. The caller closes it, for example with use.
        val scenario = AgendaSteps.loginToMain(compose, "weibao", "wb123456")
        if (websocket) {
            // The websocket service starts before the tab opens, so the list and details can rely
            // on the login having finished.
            AlarmSteps.startService(WsMangerService::class.java)
            AlarmSteps.waitFor(compose, "the websocket login") { GlobalValue.sessionId.isNotEmpty() }
        }
        AgendaSteps.waitForText(compose, "维保完成率")
        AgendaSteps.openTab(compose, "电梯")
        // "在线" is the online filter, shown once the elevator list's page is up.
        AgendaSteps.waitForText(compose, "在线")
        return scenario
    }

    /** Taps an elevator of the list shown and waits for its details (filled by the 1 s poll). */
    fun openDetails(compose: ComposeTestRule, name: String) {
        seeInTime(compose, name, substring = true)
        compose.onNodeWithText(name, substring = true).performClick()
        // 运行距离 reads the elevator's distance (e.g. "3m") once the first poll has answered
        val row = AppTestSupport.server.table("elevators").first { it.str("name") == name }
        // Reads the row's liftDistance: "3" on the server must read "3m" on screen.
        seeInTime(compose, row.getAsJsonObject("deviceData").str("liftDistance") + "m")
    }

    /**
     * Waits while the main thread's clock follows real time, so the screens' timers (the details'
     * 1 s poll, the learning page's polls) run, as does [AgendaSteps.waitForText] otherwise.
     */
    fun waitInTime(compose: ComposeTestRule, what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val start = System.currentTimeMillis()
        // How much looper time has already been given. Each pass adds only the real time passed
        // since the last: at 120 ms with 100 given, it advances 20.
        var advanced = 0L
        while (System.currentTimeMillis() - start < timeoutMs) {
            val elapsed = System.currentTimeMillis() - start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed - advanced))
            advanced = elapsed
            // Lets Compose settle after the timers fired, before the condition reads the screen.
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(20)
        }
        // The failure message carries the screen as it was at the timeout.
        throw AssertionError("$what did not happen in $timeoutMs ms; the screen shows:\n" + AgendaSteps.screen(compose))
    }

    /**
     * Lets [ms] pass at once, first on the main thread's clock, then on Compose's (the learning
     * page polls the online list from the screen): the timers of that span fire together, and the
     * replies they bring reach the screen together.
     */
    fun passAtOnce(compose: ComposeTestRule, ms: Long) {
        // The main looper goes first, so the replies its timers bring are in before Compose's
        // timers fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // ignoreFrameDuration advances exactly ms, not rounded up to a whole number of frames.
        compose.mainClock.advanceTimeBy(ms, ignoreFrameDuration = true)
    }

    /**
     * Opens the details' AI指令学习 page and waits until a detail reply (whether the device is
     * online) has reached it: the details screen behind it asks once a second.
     */
    fun openLearning(compose: ComposeTestRule) {
        // The quotes match the command's JSON string value, not other text containing it.
        fun asked() = AppTestSupport.server.wsMessages.count { "\"get_ele_detail\"" in it }
        val before = asked()
        compose.onNodeWithText("AI指令学习").performClick()
        // Two new requests mean a full one-second poll has passed since the tap, so a reply
        // reached the new page.
        waitInTime(compose, "a detail reply on the learning page") { asked() >= before + 2 }
    }

    fun seeInTime(compose: ComposeTestRule, text: String, substring: Boolean = false, timeoutMs: Long = 10_000) =
        waitInTime(compose, "\"$text\" on screen", timeoutMs) { shown(compose, text, substring) }

    fun shown(compose: ComposeTestRule, text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    fun elevator(id: String): JsonObject = AppTestSupport.server.table("elevators").first { it.str("id") == id }

    /** The floor record the elevator uses (status 1), if any. */
    fun recordInUse(elevatorId: String): JsonObject? = AppTestSupport.server.table("floorRecords")
        .firstOrNull { it.str("elevatorId") == elevatorId && it.get("status").asInt == 1 }
}
