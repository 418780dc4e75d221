/*
 * Robolectric tests of video calls that drive the Compose UI and check the effects on
 * AppTestSupport.server: its media side (room members, session count, live streams), its alarm and
 * rescue records, and the websocket messages it received. Four tests cover the WebRTC call room,
 * reached from an SOS pop-up, from a rescue and from an elevator's details, plus an SOS whose
 * camera never answers. The fifth places a SIP call and checks SipVideoActivity's timer and
 * result. Each test starts with freshApp and a login and starts its services through AlarmSteps.
 * Member plays a second app user who joins and leaves rooms over its own websocket.
 */
package pro.runde.qa.alarm

import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pro.runde.qa.AppTestSupport
import pro.runde.qa.R
import pro.runde.qa.activity.SipVideoActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.network.ws.WsMangerService
import pro.runde.qa.sip.LinphoneMiniManager
import pro.runde.qa.standin.str
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Video calls: the WebRTC call room of a c2 camera (from the SOS pop-up and the rescue), and the SIP call of a c1 camera. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    /**
     * The empty rule opens nothing; each test opens its screens through loginToMain.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so media is re-read from AppTestSupport.server on every use.
     */
    private val media get() = AppTestSupport.server.media

    /**
     * JUnit runs this after every test, so AlarmSteps.stopServices also runs after a failed test.
     */
    @After
    fun stop() = AlarmSteps.stopServices()

    @Test
    fun aCallFromTheSosPopUpJoinsTheRoomReportsTheAlarmAndHangsUp() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.startService(WsMangerService::class.java)
            // The websocket login sets sessionId, which identifies this phone in the server's room
            // member lists below.
            AlarmSteps.waitFor(compose, "the websocket login") { GlobalValue.sessionId.isNotEmpty() }
            AlarmSteps.pushSos("DEV0004", "A4")
            AgendaSteps.waitForText(compose, "报警提示")
            compose.onNodeWithText("视频通话").performClick()
            AgendaSteps.waitForRoute(compose, scenario, "VideoCallView/{fromSos}/{deviceCode}/{mSosId}")

            // the room: the camera and this phone; it pushes its own stream and pulls the camera
            AlarmSteps.waitFor(compose, "joining the room") { media.roomMembers("DEV0004") == listOf(GlobalValue.sessionId) }
            // The phone's own session id must also be among the live streams, which shows its push
            // is published.
            AlarmSteps.waitFor(compose, "push and pull") { media.sessionCount() == 2 && GlobalValue.sessionId in media.liveStreams() }
            // the push came through: the alarm is reported as answered by video
            AlarmSteps.waitFor(compose, "sosSubmit 4") { AlarmSteps.alarm("A4").str("submitType") == "4" }
            // callTime must be present and non-empty; !! fails the test if it is missing.
            assertTrue(AlarmSteps.alarm("A4").str("callTime")!!.isNotEmpty())

            compose.onNodeWithText("挂断通话").performClick()
            // Both conditions must hold: the phone has left the room and both sessions have ended.
            AlarmSteps.waitFor(compose, "hanging up") { media.roomMembers("DEV0004").isEmpty() && media.sessionCount() == 0 }
            // Each recorded websocket message is parsed and reduced to its cmd. containsAll
            // ignores order and extra commands, and the list itself serves as the failure message.
            val sent = AppTestSupport.server.wsMessages.map { JsonParser.parseString(it).asJsonObject.str("cmd") }
            assertTrue(sent.toString(), sent.containsAll(listOf("start_rtsp", "webrtc_call", "stop_rtsp", "stop_webrtc_call")))
        }
    }

    @Test
    fun membersWhoJoinAreHeardAndMembersWhoLeaveAreDropped() {
        AppTestSupport.freshApp()
        AlarmSteps.locationOn(true)
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use { scenario ->
            AlarmSteps.startService(WsMangerService::class.java)
            AlarmSteps.waitFor(compose, "the websocket login") { GlobalValue.sessionId.isNotEmpty() }
            AlarmSteps.openRescue(compose, scenario, "R1")
            // the rescue's camera is known once its details are in
            compose.onNodeWithText("开始救援").performClick()
            AlarmSteps.waitFor(compose, "starting R1") { AlarmSteps.rescue("R1").str("status") == "2" }
            AgendaSteps.waitForText(compose, "待到场")
            compose.onNodeWithText("视频通话").performClick()
            val entry = AgendaSteps.waitForRoute(compose, scenario, "VideoCallView/{fromSos}/{deviceCode}/{mSosId}")
            // The route argument shows the call is for the rescue's camera.
            assertEquals("DEV0002", entry.arguments?.getString("deviceCode"))
            // Two sessions before anyone else joins; the member steps below count from this
            // baseline.
            AlarmSteps.waitFor(compose, "push and pull") { media.sessionCount() == 2 }

            // someone of the property company joins the call, then leaves
            Member("wuye", "wy123456").use { other ->
                other.join("DEV0002")
                AlarmSteps.waitFor(compose, "pulling the new member") {
                    // The list order matters (this phone, then the member), and the session count
                    // rises from 2 to 3.
                    media.roomMembers("DEV0002") == listOf(GlobalValue.sessionId, other.sessionId) && media.sessionCount() == 3
                }
                other.leave("DEV0002")
                AlarmSteps.waitFor(compose, "dropping the member") {
                    // Back to one member and 2 sessions: the member's pull ended with its leave.
                    media.roomMembers("DEV0002") == listOf(GlobalValue.sessionId) && media.sessionCount() == 2
                }
                // it joins again and the call is hung up while its pull waits for the server's answer
                other.join("DEV0002")
                // Only the member count is awaited here; the session count is checked after the
                // lock below is released.
                AlarmSteps.waitFor(compose, "the member back") { media.roomMembers("DEV0002").size == 2 }
                // While the test holds media's monitor, a thread found BLOCKED with answer at the
                // top of its stack is waiting for that lock. The reply to the member's pull is
                // therefore held back until this block ends.
                synchronized(media) {
                    AlarmSteps.waitFor(compose, "the pull waiting for its answer") {
                        Thread.getAllStackTraces().any { (thread, trace) ->
                            thread.state == Thread.State.BLOCKED && trace.firstOrNull()?.methodName == "answer"
                        }
                    }
                    compose.onNodeWithText("挂断通话").performClick()
                    // The call view must be released while the lock is still held, so the held
                    // reply can only arrive after the hang-up.
                    AlarmSteps.waitFor(compose, "the call released") { !GlobalValue.isOpenVideoCallView }
                }
                // The count must reach 0 even though the held reply arrives after the hang-up.
                AlarmSteps.waitFor(compose, "hanging up") { media.sessionCount() == 0 }
            }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.RESCUE_SIGN_VIEW.name)
        }
    }

    @Test
    fun anElevatorsLiveVideoPlaysAndItsCallButtonOpensTheCallRoom() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.startService(WsMangerService::class.java)
            AlarmSteps.waitFor(compose, "the websocket login") { GlobalValue.sessionId.isNotEmpty() }
            AgendaSteps.waitForText(compose, "维保完成率")
            AgendaSteps.openTab(compose, "电梯")
            AgendaSteps.waitForText(compose, "阳光花园1号楼1号梯")
            compose.onAllNodesWithText("阳光花园1号楼1号梯")[0].performClick()
            AgendaSteps.waitForRoute(compose, scenario, "ElevatorDetailsView/{id}/{deviceCode}")
            // the icons without a label: back and call in the title bar, then play on the video
            val icons = hasContentDescription("") and hasClickAction()
            // the details are in (E1 stands at floor 1, "大堂"): the loading cover is gone
            AgendaSteps.waitForText(compose, "大堂楼")
            // The third icon appearing means the play button is shown, which this wait treats as
            // the camera being online.
            AlarmSteps.waitFor(compose, "the camera online") { compose.onAllNodes(icons).fetchSemanticsNodes().size == 3 }
            // Index 2 is the play icon, after back and call.
            compose.onAllNodes(icons)[2].performClick()
            AlarmSteps.waitFor(compose, "asking for the play address") {
                AppTestSupport.server.wsMessages.any { it.contains("start_rtsp") && it.contains("DEV0001") }
            }
            // One session only: the live video pulls the camera and pushes nothing.
            AlarmSteps.waitFor(compose, "playing the camera") { media.sessionCount() == 1 }
            // while it connects a spinner stands for the play icon; playing shows the stop icon, and
            // the controls hide after 2 s, the title bar's icons stay
            AlarmSteps.waitFor(compose, "the stop icon") { compose.onAllNodes(icons).fetchSemanticsNodes().size == 3 }
            AlarmSteps.waitFor(compose, "the controls hiding") { compose.onAllNodes(icons).fetchSemanticsNodes().size == 2 }

            // a c2 camera: the call stops the live video and opens the call room
            compose.onAllNodes(icons)[1].performClick()
            AgendaSteps.waitForRoute(compose, scenario, "VideoCallView/{fromSos}/{deviceCode}/{mSosId}")
            // Still two sessions, not three: the live video's pull ended, and the call's push and
            // pull replaced it.
            AlarmSteps.waitFor(compose, "push and pull") {
                media.roomMembers("DEV0001") == listOf(GlobalValue.sessionId) && media.sessionCount() == 2
            }
            compose.onNodeWithText("挂断通话").performClick()
            AlarmSteps.waitFor(compose, "hanging up") { media.sessionCount() == 0 && media.roomMembers("DEV0001").isEmpty() }
            AgendaSteps.waitForRoute(compose, scenario, "ElevatorDetailsView/{id}/{deviceCode}")
        }
    }

    @Test
    fun aCameraThatDoesNotAnswerStartsNoCall() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.startService(WsMangerService::class.java)
            AlarmSteps.waitFor(compose, "the websocket login") { GlobalValue.sessionId.isNotEmpty() }
            AlarmSteps.pushSos("DEV9999", "A1")
            AgendaSteps.waitForText(compose, "报警提示")
            compose.onNodeWithText("视频通话").performClick()
            AgendaSteps.waitForRoute(compose, scenario, "VideoCallView/{fromSos}/{deviceCode}/{mSosId}")
            // Only the request is awaited; no session follows for this device.
            AlarmSteps.waitFor(compose, "asking for the play address") {
                AppTestSupport.server.wsMessages.any { it.contains("start_rtsp") && it.contains("DEV9999") }
            }
            // Half a second of real time and an idle main looper give any late reply the chance to
            // act before the checks.
            Thread.sleep(500)
            AgendaSteps.idleMainLooper()
            assertEquals(0, media.sessionCount())
            // The alarm keeps submit type "0", so it was not reported as answered by video
            // (compare "4" in the first test).
            assertEquals("0", AlarmSteps.alarm("A1").str("submitType"))
            // the loading cover stays over the hang-up button: the phone's back key leaves
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            AlarmSteps.waitFor(compose, "leaving the call") {
                AgendaSteps.currentEntry(scenario)?.destination?.route == NavigationScreen.BOTTOM_NAVIGATION_VIEW.name
            }
        }
    }

    @Test
    fun aSipVideoCallShowsTheCallScreenAndHangsUp() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            AlarmSteps.startService(LinphoneMiniManager::class.java)
            AlarmSteps.startService(WsMangerService::class.java)
            AlarmSteps.waitFor(compose, "the websocket login") { GlobalValue.sessionId.isNotEmpty() }
            // The service started above is expected to have created the instance; !! fails the
            // test otherwise.
            val sip = LinphoneMiniManager.getInstance()!!
            sip.lilin_call("8002", GlobalValue.currentSipInfo!!.sip_host, true)
            // The call is expected to start SipVideoActivity with the dialled id as sip_id;
            // nextStartedActivity hands over its intent.
            val intent = AppTestSupport.nextStartedActivity()!!
            assertEquals(SipVideoActivity::class.java.name, intent.component?.className)
            assertEquals("8002", intent.getStringExtra("sip_id"))

            // Launched for a result so that call.result can be read once the activity finishes.
            ActivityScenario.launchActivityForResult<SipVideoActivity>(intent).use { call ->
                // the camera answers after ringing: the timer replaces "正在连接…"
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                call.onActivity {
                    assertEquals(View.VISIBLE, it.findViewById<View>(R.id.sipvideo_chat_timer)!!.visibility)
                    assertEquals(View.GONE, it.findViewById<View>(R.id.sipvideo_tv_connect)!!.visibility)
                }
                AlarmSteps.waitFor(compose, "open_c1_video") {
                    AppTestSupport.server.wsMessages.any { it.contains("open_c1_video") && it.contains("8002") }
                }
                // connected an hour ago (the base set back, as the timer only ticks in a shown window):
                // the timer reads "00:1:00:00", and the call lasted 3600 s
                call.onActivity {
                    // Elapsed time is now minus base, so 3,600,000 ms gives 3600 s, one hour.
                    it.findViewById<Chronometer>(R.id.sipvideo_chat_timer)!!.base = SystemClock.elapsedRealtime() - 3_600_000
                }
                call.onActivity { it.findViewById<View>(R.id.sip_video_shutdowm)!!.performClick() }
                shadowOf(android.os.Looper.getMainLooper()).idle()
                // Result code 11 with the duration in the "time" extra; the default of -1 would
                // show the extra missing.
                assertEquals(11, call.result.resultCode)
                assertEquals(3600, call.result.resultData.getIntExtra("time", -1))
            }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // After idling, no call remains in the core returned by getLC.
            assertEquals(0, sip.getLC().getCallsNb())
        }
    }

    /** Another app user in a call room, over its own websocket. */
    private class Member(account: String, password: String) : AutoCloseable {
        /**
         * Filled by OkHttp's websocket thread and drained by next on the test thread, hence a
         * LinkedBlockingQueue with a timed poll.
         */
        private val messages = LinkedBlockingQueue<JsonObject>()
        private val socket: WebSocket
        val sessionId: String

        init {
            // runBlocking waits on the test thread for the login result.
            val login = runBlocking { result(RetrofitFactory.instence.api().loginByAccount(account, password)) }
            val url = AppTestSupport.server.baseUrl.replaceFirst("http", "ws") + "ws"
            socket = OkHttpClient().newWebSocket(
                Request.Builder().url(url).addHeader("Authorization", login.token.token).build(),
                object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        messages.add(JsonParser.parseString(text).asJsonObject)
                    }

                    override fun onOpen(webSocket: WebSocket, response: Response) {}
                })
            // OkHttp queues messages sent before the socket opens, so app_login can be sent at
            // once.
            send("app_login", "userId" to login.token.userId.toString())
            // Blocks until the server's app_login reply arrives and takes this member's session id
            // from its data.
            sessionId = next("app_login").getAsJsonObject("data").str("sessionId")!!
        }

        fun join(deviceCode: String) = send("webrtc_call", "device_code" to deviceCode, "session_id" to sessionId)

        fun leave(deviceCode: String) = send("stop_webrtc_call", "device_code" to deviceCode)

        private fun send(cmd: String, vararg fields: Pair<String, String>) {
            socket.send(JsonObject().apply {
                addProperty("cmd", cmd)
                for ((key, value) in fields) addProperty(key, value)
            }.toString())
        }

        private fun next(cmd: String): JsonObject {
            while (true) {
                // Each poll waits up to 10 s. Messages with another cmd are discarded, so a later
                // next cannot see them.
                val message = messages.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no $cmd reply")
                if (message.str("cmd") == cmd) return message
            }
        }

        override fun close() {
            // 1000 is the normal closure code.
            socket.close(1000, null)
        }
    }
}
