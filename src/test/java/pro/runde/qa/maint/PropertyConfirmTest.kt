/*
 * Drives the property account through confirming or rejecting maintenance task M3, checking each
 * outcome on screen and in the server's stored task. Each test resets the app with freshApp and
 * may first change server state through callServer under another account. It then logs in and
 * walks the Compose UI. openM3 is the shared path from the 我的 tab to M3's detail screen, and it
 * must run after login. M3's status field is what the assertions read: it stays 2 when a check
 * refuses, becomes 4 on confirmation and 3 on rejection.
 */
package pro.runde.qa.maint

import android.graphics.Color
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import pro.runde.qa.AppTestSupport
import pro.runde.qa.activity.SignNameServiceTaskConfirmedActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.standin.int
import pro.runde.qa.standin.str
import pro.runde.qa.ui.navigation.NavigationScreen

/** The property unit (物业) confirms or rejects a submitted maintenance (My → 维保待确认). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PropertyConfirmTest {
    /**
     * An empty rule launches no activity of its own; loginToMain starts the scenario, and the rule
     * only finds and drives its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun propertySignsAndConfirmsASubmittedMaintenance() {
        // Each test starts from fresh app and server state, so M3 is back in its submitted state
        // whatever an earlier test did to it.
        AppTestSupport.freshApp()
        // the maintainer submitted M3 with a photo of 机房环境 (as the maintenance form sends it)
        val photo = MaintSteps.uploadPhoto("weibao", "wb123456", Color.MAGENTA)
        // Submitted as the maintenance account before the property account logs in. The record is
        // encoded twice: maintainRecord is a string holding a JSON array, so its inner quotes are
        // escaped, and signImg is the string of an empty array.
        AgendaSteps.callServer(
            "weibao", "wb123456", "api/app/maintenanceTask/submit",
            """{"id":"M3","status":2,"taskDetail":{"signImg":"[]","maintainRecord":""" +
                """"[{\"item\":\"机房环境\",\"images\":[\"$photo\"],\"memo\":\"\",\"status\":1}]"}}"""
        )
        // use closes the scenario when the block ends, including when an assertion fails inside
        // it.
        AgendaSteps.loginToMain(compose, "wuye", "wy123456").use { scenario ->
            openM3(scenario)
            // the photo's thumbnail (52 dp square) shows; tapped, the big view shows it at the screen's width (360 dp)
            AlarmSteps.waitFor(compose, "the photo's thumbnail") { MaintSteps.drawnPixels(scenario, Color.MAGENTA) > 2000 }
            // The index depends on node order, so any unlabelled clickable added before the
            // thumbnail would shift this click onto another node.
            compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick() // after the back arrow
            // The route is matched as its pattern with the argument placeholder, not with the
            // filled-in file name.
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/{fileName}")
            AlarmSteps.waitFor(compose, "the big photo") { MaintSteps.drawnPixels(scenario, Color.MAGENTA) > 100_000 }
            // Waiting for the item name confirms the detail screen is back before the next click
            // lands.
            AgendaSteps.back(scenario)
            AgendaSteps.waitForText(compose, "机房环境")
            // no signature yet
            compose.onNodeWithText("确认并提交").performScrollTo().performClick()
            // The toast alone does not prove the submit was refused; the next line checks that the
            // server status stayed at 2.
            AlarmSteps.waitFor(compose, "the signature check") { ShadowToast.showedToast("请签名后再提交") }
            assertEquals(2, MaintSteps.task("M3").int("status"))

            compose.onNodeWithText("添加签名").performScrollTo().performClick()
            // The intent the click just started is handed to sign, together with the activity
            // class it is expected to name.
            MaintSteps.sign(compose, AppTestSupport.nextStartedActivity()!!, SignNameServiceTaskConfirmedActivity::class.java)
            compose.onNodeWithText("确认并提交").performScrollTo().performClick()
            // Waits on the server rather than the UI; 4 is the status a confirmed task reaches.
            AlarmSteps.waitFor(compose, "the confirmation") { MaintSteps.task("M3").int("status") == 4 }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.SERVICE_TASK_CONFIRMED_LIST_VIEW.name)
            // Once confirmed, the task's row leaves the pending list; this is the same row text
            // openM3 clicks.
            AgendaSteps.waitForNoText(compose, "阳光花园2号楼1号梯")

            // The newest taskDetails entry holds what the confirmation wrote; its signImg is again
            // a JSON string, parsed here to reach the first file name.
            val detail = MaintSteps.task("M3").getAsJsonArray("taskDetails").last().asJsonObject
            val signs = JsonParser.parseString(detail.str("signImg")).asJsonArray
            // The named file must exist on the server with content, so the signature was uploaded
            // and not only referenced.
            assertTrue(AppTestSupport.server.uploadedFile(signs[0].asString)!!.isNotEmpty())
        }
    }

    @Test
    fun propertyRejectsASubmittedMaintenanceWithAReason() {
        // No submission first: M3 is rejected in the state the fresh server holds it.
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "wuye", "wy123456").use { scenario ->
            openM3(scenario)
            compose.onNodeWithText("驳回").performClick()
            // Waiting for the dialog title keeps the next click from landing before the dialog
            // shows.
            AgendaSteps.waitForText(compose, "驳回理由")
            // a reason is required
            compose.onNodeWithText("确认提交").performClick()
            AlarmSteps.waitFor(compose, "the reason check") { ShadowToast.showedToast("请输入驳回理由") }
            // The refused rejection must leave the status unchanged at 2.
            assertEquals(2, MaintSteps.task("M3").int("status"))

            // The field is found by its placeholder, the same text the refusal toast shows.
            compose.onNodeWithText("请输入驳回理由").performTextInput("限速器未拍照")
            compose.onNodeWithText("确认提交").performClick()
            AlarmSteps.waitFor(compose, "the rejection") { MaintSteps.task("M3").int("status") == 3 }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.SERVICE_TASK_CONFIRMED_LIST_VIEW.name)
            // The rejection reason is stored as memo in the newest taskDetails entry.
            assertEquals("限速器未拍照", MaintSteps.task("M3").getAsJsonArray("taskDetails").last().asJsonObject.str("memo"))
        }
    }

    @Test
    fun theMaintainerSeesTheRejectedTaskAndContinuesIt() {
        AppTestSupport.freshApp()
        // Writes the rejection directly as the property account, with status 3 and a memo, so the
        // maintenance side is tested without repeating the rejection UI.
        AgendaSteps.callServer(
            "wuye", "wy123456", "api/app/maintenanceTask/submit",
            """{"id":"M3","status":3,"taskDetail":{"memo":"限速器未拍照"}}"""
        )
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("维保任务").performClick()
            // The rejected task appears in the 维保任务 list under this label.
            AgendaSteps.waitForText(compose, "已驳回（季度保）")
            compose.onNodeWithText("已驳回（季度保）").performClick()
            // waitForRoute returns the back stack entry, whose arguments carry the task id.
            val rejected = AgendaSteps.waitForRoute(compose, scenario, "${NavigationScreen.MAINTENANCE_REJECTED_VIEW.name}/{taskId}")
            assertEquals("M3", rejected.arguments?.getString("taskId"))
            AgendaSteps.waitForText(compose, "限速器未拍照")
            compose.onNodeWithText("继续维保").performScrollTo().performClick()
            val form = AgendaSteps.waitForRoute(
                compose, scenario, "${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/{taskId}/{refresh}/{status}"
            )
            // Route arguments arrive as strings, so the status is compared as "3".
            assertEquals("3", form.arguments?.getString("status"))
            // the items of the rejected record
            AgendaSteps.waitForText(compose, "限速器")
        }
    }

    /**
     * Shared by the first two tests. It goes from the 我的 tab to M3's detail screen and checks that
     * the route's id argument is M3. It returns only once an item name has rendered, so callers
     * can act on the detail content at once.
     */
    private fun openM3(scenario: androidx.test.core.app.ActivityScenario<pro.runde.qa.MainActivity>) {
        AgendaSteps.openTab(compose, "我的")
        compose.onNodeWithText("维保待确认").performClick()
        AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.SERVICE_TASK_CONFIRMED_LIST_VIEW.name)
        AgendaSteps.waitForText(compose, "阳光花园2号楼1号梯")
        compose.onNodeWithText("阳光花园2号楼1号梯").performClick()
        val details = AgendaSteps.waitForRoute(compose, scenario, "ServiceTaskConfirmedDetailsView/{id}")
        assertEquals("M3", details.arguments?.getString("id"))
        AgendaSteps.waitForText(compose, "机房环境")
    }
}
