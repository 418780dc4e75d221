package pro.runde.qa.alarm

import android.app.Application
import android.app.Service
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSystemClock
import pro.runde.qa.AppTestSupport
import pro.runde.qa.MainActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.standin.str
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue
import pro.runde.strangercycling.view.BottomNavigationView.BottomNavigationViewModel
import java.time.Duration

/** Steps shared by the alarm, rescue and video call tests. */
object AlarmSteps {

    /**
     * Controllers of the services created by startService. The object outlives a test, so
     * stopServices must run after each test to destroy them and empty the list.
     */
    private val services = mutableListOf<ServiceController<out Service>>()

    /**
     * Creates the service MainActivity asked to start (Robolectric records startService but does
     * not create the service).
     */
    fun <T : Service> startService(type: Class<T>): T {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Started-service intents are taken in the order they were recorded. Intents for other
        // services are consumed and dropped, so services must be asked for in the order they were
        // started.
        while (true) {
            val intent = shadowOf(app).nextStartedService
                ?: throw AssertionError("${type.simpleName} was not started")
            if (intent.component?.className == type.name) {
                // startCommand(0, 1) calls onStartCommand with no flags and start id 1, as a first
                // start would.
                val controller = Robolectric.buildService(type, intent).create().startCommand(0, 1)
                services.add(controller)
                return controller.get()
            }
        }
    }

    /**
     * Ends the services the test created, and the SOS pop-up's 30 s countdown, which runs on a
     * background thread past the test's end (as the process would end). Its last state writes
     * are handed to Compose here, on the main looper: a write from a background thread while the
     * looper is reset between two tests leaves Compose's snapshot dispatcher stuck, and no later
     * test gets idle.
     */
    fun stopServices() {
        // Each service is destroyed before the countdown is ended, so no service outlives the
        // test.
        for (controller in services) {
            controller.destroy()
        }
        services.clear()
        // Only a running countdown (timer above zero) needs ending and waiting for. At zero the
        // sleep is skipped.
        if (MyApplication.mCloseWindowsTimer.value > 0) {
            MyApplication.setCloseWindowsTimer()
            // the countdown looks at the timer once a second
            Thread.sleep(1500)
        }
        // Pending snapshot writes are applied here, on the main thread, before the looper is
        // idled.
        Snapshot.sendApplyNotifications()
        // Runs whatever the destroyed services and the ended countdown posted, before the next
        // test resets the looper.
        AgendaSteps.idleMainLooper()
    }

    /** Location services on or off (the rescue start checks them). */
    fun locationOn(on: Boolean) {
        val manager = locationManager()
        shadowOf(manager).setLocationEnabled(on)
        // Both providers follow the switch, so a check on either one sees the same state.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    /** The phone's GPS reports this position (then 6 s pass, more than the service's update interval). */
    fun moveTo(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // Stamped with the current wall and elapsed clocks, so it is the newest fix when
            // delivered.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(locationManager()).simulateLocation(location)
        // Delivers the fix to the listeners before the clock moves on.
        AgendaSteps.idleMainLooper()
        // Six seconds later the next moveTo lies past the update interval, so it is reported as a
        // new position.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6))
    }

    /**
     * Both the shadow and the app get the manager from the application context, so they share one
     * instance.
     */
    private fun locationManager() = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The server pushes an alarm of type 5 (一键全呼) over the websocket.
     */
    fun pushSos(code: String, sosId: String) {
        AppTestSupport.server.push(JsonObject().apply {
            addProperty("cmd", "sos_push")
            addProperty("type", 5)
            addProperty("code", code)
            addProperty("sosId", sosId)
        })
    }

    /**
     * first throws NoSuchElementException when no row has this id.
     */
    fun alarm(id: String): JsonObject = AppTestSupport.server.table("alarms").first { it.str("id") == id }

    fun rescue(id: String): JsonObject = AppTestSupport.server.table("rescueTasks").first { it.str("id") == id }

    fun waitFor(compose: ComposeTestRule, what: String, condition: () -> Boolean) {
        try {
            // Under Robolectric the main looper runs posted work only when idled, so each check
            // idles it first. The wait gives up after 10 s.
            compose.waitUntil(10_000) { AgendaSteps.idleMainLooper(); condition() }
        } catch (e: ComposeTimeoutException) {
            // The timeout becomes a test failure that carries a dump of the screen.
            throw AssertionError("$what did not happen; the screen shows:\n" + AgendaSteps.screen(compose), e)
        }
    }

    /**
     * Opens an alarm's details as a tap in the agenda's alarm list does (that tap is covered by the
     * agenda tests): route AlarmDetailsView/{id}/{sosStatus}/{sosType}.
     */
    fun openAlarm(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>, id: String) {
        val alarm = alarm(id)
        // Status and type come from the server's row. A missing field puts the text "null" into
        // the route.
        navigate(scenario, "AlarmDetailsView/$id/${alarm.str("sosStatus")}/${alarm.str("sosType")}")
        AgendaSteps.waitForText(compose, "报警详情")
    }

    /** Opens a rescue's sign-in screen as a tap on a pending rescue in the agenda's rescue list does. */
    fun openRescue(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>, id: String) {
        // The sign-in screen reads its id from GlobalValue, so the id is set before navigating.
        GlobalValue.rescueSignViewId = id
        navigate(scenario, NavigationScreen.RESCUE_SIGN_VIEW.name)
        AgendaSteps.waitForText(compose, "处理状态")
    }

    /** Navigates the main NavHost, as the app's own links do. */
    fun navigate(scenario: ActivityScenario<MainActivity>, route: String) {
        scenario.onActivity { mainNavController(it).navigate(route) }
        AgendaSteps.idleMainLooper()
    }

    // the main NavController, held by the bottom navigation's view model
    private fun mainNavController(activity: ComponentActivity): NavController {
        // The library's private map of per-entry ViewModelStores is read by reflection. A renamed
        // field fails here with NoSuchFieldException.
        val navModel = NavControllerViewModel.getInstance(activity.viewModelStore)
        val field = NavControllerViewModel::class.java.getDeclaredField("viewModelStores")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val stores = field.get(navModel) as Map<String, ViewModelStore>
        // Every back stack entry's store is searched, and the first BottomNavigationViewModel
        // found supplies the controller.
        for (store in stores.values) {
            for (key in store.keys()) {
                (store[key] as? BottomNavigationViewModel)?.let { return it.mNavController }
            }
        }
        // Reached when no entry holds the bottom navigation's view model.
        throw AssertionError("the main NavController is not there")
    }
}
