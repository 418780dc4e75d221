/*
 * Runs the maintenance flow under Robolectric with native graphics and shadowed CameraX classes,
 * so the camera screen can shoot and the photos and signatures are real bitmaps. The first test
 * checks that signing in to task M1 depends on the position the phone reports. The second test
 * fills the already signed-in task M2: it sets the item results, takes one photo per item through
 * MaintSteps.takePhoto, adds a signature through MaintSteps.sign, and then submits. Results are
 * read back from the server's maintenanceTasks rows and its uploaded files. The @After hook stops
 * services and clears the HTTP proxy properties.
 */
package pro.runde.qa.maint

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import pro.runde.qa.AppTestSupport
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.activity.SignNameActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.network.ws.WsMangerService
import pro.runde.qa.standin.int
import pro.runde.qa.standin.str
import pro.runde.qa.ui.navigation.NavigationScreen

/** Maintenance (维保): sign in at the elevator, fill the items with photos, sign and submit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [ShadowImageCapture::class, ShadowCameraProvider::class],
    instrumentedPackages = ["androidx.camera.core", "androidx.camera.lifecycle"]
)
class MaintenanceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun end() {
        AlarmSteps.stopServices()
        // Clearing both proxy properties keeps a proxy set during one test from applying to the
        // next test's requests.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    @Test
    fun signInAtTheElevatorOnlyInsideTheRadius() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.startService(WsMangerService::class.java)
            AlarmSteps.locationOn(true)
            AgendaSteps.useStandInAsProxy()
            // the overdue rule comes with the rules, which load after the login
            AlarmSteps.waitFor(compose, "the rules") { MyApplication.mRepairRules != null }
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("维保任务").performClick()
            AgendaSteps.waitForText(compose, "待处理（半月保）")
            compose.onNodeWithText("待处理（半月保）").performClick()
            // The current back-stack route confirms that tapping the pending task opened the
            // sign-in screen.
            AlarmSteps.waitFor(compose, "the sign-in screen") {
                AgendaSteps.currentEntry(scenario)?.destination?.route == NavigationScreen.MAINTENANCE_SIGN_VIEW.name
            }
            AgendaSteps.waitForText(compose, "阳光花园1号楼1号梯")
            // the screen forgets the last position a second after it opens, then waits for a new one
            MaintSteps.pause(compose, 1500)

            // 2 km from the elevator (the rules ask for 500 m): refused
            AlarmSteps.moveTo(39.9267, 116.3975)
            // The 2.5 s pause lets the screen read the far position before 签到 is tapped.
            MaintSteps.pause(compose, 2500)
            compose.onNodeWithText("签到").performClick()
            AlarmSteps.waitFor(compose, "the refusal") { ShadowToast.showedToast("未到达电梯位置") }
            // M1 stays at status 0 after the refusal.
            assertEquals(0, MaintSteps.task("M1").int("status"))

            // at the elevator
            AlarmSteps.moveTo(39.9088, 116.3976)
            // The tap is retried inside the wait. Each round pauses 300 ms for a fresh position,
            // taps 签到 while it still shows, and stops once M1's status is 1, so a tap made before
            // the new position arrived is simply repeated.
            AlarmSteps.waitFor(compose, "the sign-in") {
                MaintSteps.pause(compose, 300)
                if (compose.onAllNodes(hasText("签到")).fetchSemanticsNodes().isNotEmpty()) {
                    compose.onNodeWithText("签到").performClick()
                }
                MaintSteps.task("M1").int("status") == 1
            }
            val form = AgendaSteps.waitForRoute(
                compose, scenario, "${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/{taskId}/{refresh}/{status}"
            )
            assertEquals("M1", form.arguments?.getString("taskId"))
            AgendaSteps.waitForText(compose, "轿厢照明")
            // Worked example: the stored latitude has six decimals, so the signed-in 39.9088
            // becomes "39.908800".
            assertEquals("39.908800", MaintSteps.task("M1").str("latitude"))
        }
    }

    @Test
    fun fillTheSignedInTaskWithPhotosAndSignatureAndSubmit() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AlarmSteps.startService(WsMangerService::class.java)
            AlarmSteps.locationOn(true)
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("维保任务").performClick()
            AgendaSteps.waitForText(compose, "已签到（半月保）")
            compose.onNodeWithText("已签到（半月保）").performClick()
            AgendaSteps.waitForRoute(compose, scenario, "${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/{taskId}/{refresh}/{status}")
            AgendaSteps.waitForText(compose, "轿厢照明")

            // every checked item needs a photo
            compose.onNodeWithText("完成并提交").performScrollTo().performClick()
            // Submitting without photos is refused with a toast naming item 1, and nothing is
            // sent.
            AlarmSteps.waitFor(compose, "the photo check") { ShadowToast.showedToast("项目1至少要一张拍照图片！") }

            // the second item: 异常 with a memo
            val radios = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))
            radios[4].performClick()
            // The selection is asserted at once, so a wrong radio index fails here rather than at
            // submit.
            radios[4].assertIsSelected()
            // The second 维护意见 field belongs to the second item, and its memo is checked after
            // submit.
            compose.onAllNodesWithText("维护意见")[1].performTextInput("曳引机异响")

            // the first item's camera (after the back arrow); its photo shows in the form
            val images = hasContentDescription("") and hasClickAction()
            // Counting the image nodes before shooting lets the new thumbnail in the form show up
            // as one more node.
            val shown = compose.onAllNodes(images).fetchSemanticsNodes().size
            compose.onAllNodes(images)[1].performClick()
            AgendaSteps.waitForRoute(compose, scenario, "${NavigationScreen.TAKE_PHOTO_VIEW.name}/{itemIndex}")
            MaintSteps.takePhoto(compose, 39.9089, 116.3977)
            AgendaSteps.waitForText(compose, "轿厢照明")
            assertEquals(shown + 1, compose.onAllNodes(images).fetchSemanticsNodes().size)
            // the other two items' cameras
            for (item in 1..2) {
                AgendaSteps.waitForText(compose, "轿厢照明")
                // This navigates straight to the camera route with itemIndex 1 and 2, the two
                // items not yet photographed.
                AlarmSteps.navigate(scenario, "${NavigationScreen.TAKE_PHOTO_VIEW.name}/$item")
                MaintSteps.takePhoto(compose, 39.9089, 116.3977)
            }

            AgendaSteps.waitForText(compose, "添加签名")
            compose.onNodeWithText("添加签名").performScrollTo().performClick()
            // The signature button starts SignNameActivity by intent. nextStartedActivity hands
            // that intent over, and sign launches it, draws and submits.
            MaintSteps.sign(compose, AppTestSupport.nextStartedActivity()!!, SignNameActivity::class.java)

            compose.onNodeWithText("完成并提交").performScrollTo().performClick()
            // Submitting sets M2's status to 2, and then the app returns to the bottom navigation.
            AlarmSteps.waitFor(compose, "the submit") { MaintSteps.task("M2").int("status") == 2 }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.BOTTOM_NAVIGATION_VIEW.name)

            // The submitted form is the last entry in taskDetails. Its maintainRecord and signImg
            // fields are JSON strings, so each is parsed again here.
            val detail = MaintSteps.task("M2").getAsJsonArray("taskDetails").last().asJsonObject
            val records = JsonParser.parseString(detail.get("maintainRecord").asString).asJsonArray
            assertEquals(listOf("机房环境", "曳引机", "轿厢照明"), records.map { it.asJsonObject.get("item").asString })
            // Only the second item differs, with status 2, which matches the 异常 chosen for it.
            assertEquals(listOf(1, 2, 1), records.map { it.asJsonObject.get("status").asInt })
            assertEquals("曳引机异响", records[1].asJsonObject.get("memo").asString)
            for (record in records) {
                val images = record.asJsonObject.getAsJsonArray("images")
                assertEquals(1, images.size())
                // the photo carries the user, time and position
                assertTrue(MaintSteps.watermarkPixels(images[0].asString) > 500)
            }
            val signs = JsonParser.parseString(detail.get("signImg").asString).asJsonArray
            assertEquals(1, signs.size())
            // The signature's address must point to a non-empty uploaded file on the server.
            assertTrue(AppTestSupport.server.uploadedFile(signs[0].asString)!!.isNotEmpty())
        }
    }
}
