package pro.runde.qa.agenda

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavControllerViewModel
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pro.runde.qa.AppTestSupport
import pro.runde.qa.MainActivity
import pro.runde.qa.activity.LoginActivity
import pro.runde.strangercycling.view.BottomNavigationView.BottomNavigationViewModel

/** Steps shared by the statistics and agenda tests. */
object AgendaSteps {


    /**
     * Logs in through LoginActivity as a user does (the login button has no label: it is the one
     * button on the screen), running the main looper while waiting (the login result comes back on Dispatchers.Main), then opens MainActivity and waits
     * until the statistics tab shows its greeting: the tabs' content (and their NavHost) exists only
     * once the start-up dictionary chain has loaded, while the bar's labels are there before.
     */
    fun loginToMain(compose: ComposeTestRule, account: String, password: String): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric records startActivity intents instead of starting them, so the login
        // scenario closes here and MainActivity is launched by hand from the recorded intent.
        ActivityScenario.launch(LoginActivity::class.java).use {
            compose.onNodeWithText("请输入用户名").performTextInput(account)
            compose.onNodeWithText("请输入密码").performTextInput(password)
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            // This only peeks, leaving the intent queued for AppTestSupport.nextStartedActivity
            // below; the looper is run on each poll so the login result can arrive.
            compose.waitUntil(20_000) { idleMainLooper(); shadowOf(app).peekNextStartedActivity() != null }
        }
        val intent = AppTestSupport.nextStartedActivity()!!
        // Fails early if the login led anywhere other than the main screen.
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // The greeting contains the user's name, so only its ending is matched.
        waitForText(compose, "好！", substring = true, timeoutMs = 20_000)
        return scenario
    }

    fun waitForText(compose: ComposeTestRule, text: String, substring: Boolean = false, timeoutMs: Long = 10_000) {
        try {
            compose.waitUntil(timeoutMs) {
                idleMainLooper()
                // Each poll first runs the main looper, or results posted to Dispatchers.Main
                // would never reach the screen while waiting.
                compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: ComposeTimeoutException) {
            // The failure message lists every text on screen and the last toast.
            throw AssertionError("\"$text\" did not appear on screen:\n" + screen(compose), e)
        }
    }

    fun waitForNoText(compose: ComposeTestRule, text: String, timeoutMs: Long = 10_000) {
        compose.waitUntil(timeoutMs) {
            idleMainLooper()
            // This is an exact match only, so a node whose text merely contains the given text
            // does not hold up the wait.
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()
        }
    }

    /** Opens the bottom tab with this label ("统计", "待办", "电梯", "我的"). */
    fun openTab(compose: ComposeTestRule, label: String) {
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()
    }

    /** The search icon of the agenda header (the only clickable image without a description there). */
    fun openSearch(compose: ComposeTestRule) {
        // The first match in tree order is taken; the header's plus button matches too and is the
        // last one (see AgendaTest).
        compose.onAllNodes(hasContentDescription("") and hasClickAction())[0].performClick()
        compose.waitForIdle()
    }

    /**
     * The back-stack entry the main NavHost shows: read through the bottom navigation's view model,
     * which holds the main NavController.
     */
    fun currentEntry(scenario: ActivityScenario<MainActivity>): NavBackStackEntry? {
        var entry: NavBackStackEntry? = null
        // onActivity runs the block on the main thread and returns after it, so entry is set when
        // this function returns.
        scenario.onActivity { entry = mainNavModel(it)?.mNavController?.currentBackStackEntry }
        return entry
    }

    fun waitForRoute(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>, route: String): NavBackStackEntry {
        try {
            // The main looper runs on each poll so pending navigation is applied.
            compose.waitUntil(10_000) { idleMainLooper(); currentEntry(scenario)?.destination?.route == route }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("route is ${currentEntry(scenario)?.destination?.route}, not $route", e)
        }
        // The wait has just seen an entry with this route.
        return currentEntry(scenario)!!
    }

    fun back(scenario: ActivityScenario<MainActivity>) {
        // This pops the NavController directly rather than pressing back.
        scenario.onActivity { mainNavModel(it)?.mNavController?.popBackStack() }
    }

    /**
     * Makes a call of the backend's HTTP API as [account] (logged in for it), for data a test needs
     * before it starts, e.g. a repair plan another unit submitted. Returns the response body.
     */
    fun callServer(account: String, password: String, path: String, json: String): String =
        callServer(account, password, path, json.toRequestBody("application/json".toMediaType()))

    /** The same with another body, e.g. a multipart upload. */
    fun callServer(account: String, password: String, path: String, body: RequestBody): String {
        // The client keeps no session; the token header alone authorises the second call.
        val client = OkHttpClient()
        val base = AppTestSupport.server.baseUrl
        val login = client.newCall(
            Request.Builder().url(base + "api/app/login/loginByAccount")
                .post(FormBody.Builder().add("account", account).add("password", password).build()).build()
        ).execute().use { it.body!!.string() }
        // If the login fails and the answer has no data object, this throws and the test fails
        // before its call is made.
        val token = JsonParser.parseString(login).asJsonObject.getAsJsonObject("data")
            .getAsJsonObject("token").get("token").asString
        return client.newCall(
            Request.Builder().url(base + path.removePrefix("/")).header("Authorization", token)
                .post(body).build()
        ).execute().use { it.body!!.string() }
    }

    /**
     * The maintenance overdue check reads the Date header of http://www.baidu.com: send that request
     * to the stand-in (clear the two properties after the test).
     */
    fun useStandInAsProxy() {
        val url = java.net.URL(AppTestSupport.server.baseUrl)
        System.setProperty("http.proxyHost", url.host)
        System.setProperty("http.proxyPort", url.port.toString())
    }

    /** What the screen shows, for failure messages. */
    fun screen(compose: ComposeTestRule): String =
        compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .joinToString(" | ") { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString() } +
            "\nlast toast: " + ShadowToast.getTextOfLatestToast()

    /** Runs what is queued on the main thread (Dispatchers.Main work, posted toasts). */
    fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun mainNavModel(activity: Activity): BottomNavigationViewModel? {
        // NavControllerViewModel keeps one ViewModelStore per back-stack entry in a private field;
        // every store is searched for the bottom navigation's model, and null is returned before
        // it exists.
        val navModel = NavControllerViewModel.getInstance((activity as ComponentActivity).viewModelStore)
        val field = NavControllerViewModel::class.java.getDeclaredField("viewModelStores")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val stores = field.get(navModel) as Map<String, ViewModelStore>
        for (store in stores.values) {
            for (key in store.keys()) {
                val model = store[key]
                if (model is BottomNavigationViewModel) return model
            }
        }
        return null
    }
}
