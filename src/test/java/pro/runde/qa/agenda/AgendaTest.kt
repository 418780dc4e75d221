/*
 * Drives the agenda tab under Robolectric against the test server. Each test resets the app with
 * AppTestSupport.freshApp, logs in as one role through AgendaSteps.loginToMain and opens the tab.
 * It then taps list rows and reads the route and arguments the main NavController reached, through
 * AgendaSteps.waitForRoute. Some tests first change global state (MyApplication's repair rules,
 * the proxy system properties, the shadow LocationManager), and the @After removes the proxy
 * properties so the next test's plain HTTP goes direct.
 */
package pro.runde.qa.agenda

import android.content.Context
import android.location.LocationManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pro.runde.qa.AppTestSupport
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue

/** The agenda tab (待办): each role's lists from the stand-in, where a tap leads, and the errors. */
@RunWith(RobolectricTestRunner::class)
class AgendaTest {
    /**
     * An empty rule launches no activity of its own, so the tests can launch LoginActivity and
     * then MainActivity through ActivityScenario and still find their Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs after every test, failed ones included; clearing a property that was never set changes
     * nothing, so tests that never call useStandInAsProxy pass through unaffected.
     */
    @After
    fun noProxy() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    @Test
    fun alarmListShowsTheAlarmsAndATapOpensTheAlarmDetails() {
        AppTestSupport.freshApp()
        // use closes the MainActivity scenario when the block ends, also when an assertion inside
        // it throws.
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            // The lists load asynchronously, so the test waits for one known row while the main
            // looper runs; the assertExists checks below rely on that load having finished.
            AgendaSteps.waitForText(compose, "星河大厦A座客梯")
            compose.onNodeWithText("报警处理").assertExists()
            compose.onNodeWithText("维保任务").assertExists()
            compose.onNodeWithText("故障维修").assertExists()
            for (name in listOf("阳光花园1号楼1号梯", "阳光花园1号楼2号梯", "阳光花园2号楼1号梯")) {
                compose.onNodeWithText(name).assertExists()
            }
            compose.onNodeWithText("烟雾报警").assertExists()

            // The tapped row navigates with the route template as the destination, and its path
            // values come back as string arguments: here id A4, sosStatus 1, sosType 12.
            compose.onNodeWithText("星河大厦A座客梯").performClick()
            val entry = AgendaSteps.waitForRoute(compose, scenario, "AlarmDetailsView/{id}/{sosStatus}/{sosType}")
            assertEquals("A4", entry.arguments?.getString("id"))
            assertEquals("1", entry.arguments?.getString("sosStatus"))
            assertEquals("12", entry.arguments?.getString("sosType"))
        }
    }

    @Test
    fun maintenanceListOpensTheFormOrAfterTheDateCheckTheSignIn() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            // Switches the agenda page to maintenance; the rows appear only after their own
            // request, hence the wait on the next line.
            compose.onNodeWithText("维保任务").performClick()
            AgendaSteps.waitForText(compose, "已签到（半月保）")
            compose.onNodeWithText("待处理（半月保）").assertExists()
            compose.onNodeWithText("已维保（待确认）（季度保）").assertExists()
            compose.onNodeWithText("已完成（半月保）").assertExists()

            // M2 is signed in: straight to its form
            compose.onNodeWithText("已签到（半月保）").performClick()
            // The route is the enum constant's name followed by three placeholders, the same form
            // the app registers for the form screen.
            val form = AgendaSteps.waitForRoute(
                compose, scenario, "${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/{taskId}/{refresh}/{status}"
            )
            assertEquals("M2", form.arguments?.getString("taskId"))
            assertEquals("1", form.arguments?.getString("status"))
            // Pops the main NavController, so the agenda tab is on screen again for the second
            // part.
            AgendaSteps.back(scenario)

            // M1 is not signed in: the date comes from the Date header of http://www.baidu.com,
            // which the stand-in answers through the proxy setting; M1 is overdue and the rules
            // allow overdue work, then the location check leads to the sign-in screen
            AgendaSteps.useStandInAsProxy()
            // The sign-in path checks location, so location and the GPS provider are turned on in
            // the shadow LocationManager before the tap.
            locationOn()
            // After the pop the list is composed again, so the test waits for the row before
            // tapping it.
            AgendaSteps.waitForText(compose, "待处理（半月保）")
            compose.onNodeWithText("待处理（半月保）").performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.MAINTENANCE_SIGN_VIEW.name)
            // The sign-in route carries no arguments; the chosen task is read from
            // MyApplication.selectMaintenanceListRecord instead.
            assertEquals("M1", MyApplication.selectMaintenanceListRecord?.id)
        }
    }

    @Test
    fun overdueMaintenanceIsRefusedWhenTheRulesForbidIt() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            // the rules as a unit that forbids overdue work would send them
            MyApplication.mRepairRules = MyApplication.mRepairRules!!.copy(overdueOperation = 0)
            // Proxy and location are set as in the previous test, so the changed overdue rule is
            // the only reason the outcome differs.
            AgendaSteps.useStandInAsProxy()
            locationOn()
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("维保任务").performClick()
            AgendaSteps.waitForText(compose, "待处理（半月保）")
            compose.onNodeWithText("待处理（半月保）").performClick()
            // The toast is posted on the main thread, so every poll idles the main looper before
            // asking ShadowToast.
            compose.waitUntil(10_000) { AgendaSteps.idleMainLooper(); ShadowToast.showedToast("超期禁止维保") }
            // The refusal does not navigate: the main NavHost still shows the bottom navigation.
            assertEquals(NavigationScreen.BOTTOM_NAVIGATION_VIEW.name, AgendaSteps.currentEntry(scenario)?.destination?.route)
        }
    }

    @Test
    fun repairListOpensSignInOrTheSchemeByStatusAndPlusReportsAFault() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "baoxian", "bx123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("应急救援").assertExists()
            compose.onNodeWithText("故障维修").performClick()
            AgendaSteps.waitForText(compose, "待确认")
            // Exactly two rows wait for sign-in, F1 and F2.
            assertEquals(2, compose.onAllNodesWithText("待处理").fetchSemanticsNodes().size)

            // F3 is past sign-in, audited by the maintenance unit: its scheme (F4 after it waits for the property)
            compose.onAllNodesWithText("待确认").onFirst().performClick()
            val scheme = AgendaSteps.waitForRoute(compose, scenario, "MaintenanceSchemeView/{taskId}/{refresh}")
            assertEquals("F3", scheme.arguments?.getString("taskId"))
            AgendaSteps.back(scenario)

            // F1/F2 wait for sign-in
            AgendaSteps.waitForText(compose, "待处理")
            compose.onAllNodesWithText("待处理").onFirst().performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.BDM_SIGN_IN_VIEW.name)
            // The sign-in screen also takes no route arguments; the tapped record is read back
            // from MyApplication.BDMListViewGetDataRecord, where status 1 marks the row as waiting
            // for sign-in.
            assertEquals(1, MyApplication.BDMListViewGetDataRecord?.status)
            AgendaSteps.back(scenario)

            AgendaSteps.waitForText(compose, "待确认")
            // The plus button is the last clickable node without a description;
            // AgendaSteps.openSearch takes the first one, the search icon.
            compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPORT_FAULT_VIEW.name)
        }
    }

    @Test
    fun rescueListOpensTheScreenOfEachStatus() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("应急救援").performClick()
            AgendaSteps.waitForText(compose, "已到场")

            // A finished rescue opens the overview with the elevator's name and the task id as
            // path values: R3 and its elevator.
            compose.onNodeWithText("已完成").performClick()
            val over = AgendaSteps.waitForRoute(compose, scenario, "RescueOverView/{elevatorName}/{id}")
            assertEquals("R3", over.arguments?.getString("id"))
            assertEquals("阳光花园2号楼1号梯", over.arguments?.getString("elevatorName"))
            AgendaSteps.back(scenario)

            // Each pop recomposes the list, so the test waits again before each further tap.
            AgendaSteps.waitForText(compose, "已到场")
            compose.onNodeWithText("已到场").performClick()
            val ing = AgendaSteps.waitForRoute(compose, scenario, "RescueIngView/{elevatorName}/{id}/{refresh}")
            assertEquals("R2", ing.arguments?.getString("id"))
            AgendaSteps.back(scenario)

            AgendaSteps.waitForText(compose, "待处理")
            compose.onNodeWithText("待处理").performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.RESCUE_SIGN_VIEW.name)
            // The sign-in screen takes its task from GlobalValue.rescueSignViewId, the same field
            // AlarmSteps.openRescue sets to open that screen without the list.
            assertEquals("R1", GlobalValue.rescueSignViewId)
        }
    }

    @Test
    fun anExpiredSessionShowsTheListErrorPage() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            AgendaSteps.openTab(compose, "待办")
            // The list must have loaded with a valid session before the reset, so the refresh
            // below is what fails.
            AgendaSteps.waitForText(compose, "星河大厦A座客梯")
            // the server forgets every session
            AppTestSupport.server.reset()
            // pull to refresh
            compose.onNodeWithText("星河大厦A座客梯").performTouchInput { swipeDown(startY = top, endY = top + 1500f) }
            // A drag of 1500 px from the row's top edge starts pull-to-refresh; its request
            // carries the forgotten session, and the page then shows the error text in place of
            // the rows.
            AgendaSteps.waitForText(compose, "请刷新重试")
            compose.onNodeWithText("星河大厦A座客梯").assertDoesNotExist()
        }
    }

    /**
     * Unlike AlarmSteps.locationOn, this one leaves the network provider alone and can only turn
     * location on.
     */
    private fun locationOn() {
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }
}
