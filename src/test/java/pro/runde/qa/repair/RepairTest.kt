/*
 * Robolectric tests, with native graphics and camera shadows, of fault repair tasks across three
 * logins: weibao the maintainer, baoxian the insurer and wuye the property. Each test starts a
 * fresh app on a seeded test server, where the tasks F1–F4 and their steps live. RepairSteps.task
 * and steps read those back, and most waits poll until the newest step reaches an expected status.
 * To reach a late state, tests post earlier steps straight to api/app/failureTask/submit, through
 * AgendaSteps.callServer or the F2 helpers maintainerSubmits and insurerDecides. Then only the
 * screen under test is driven, through openFaultOnTheSpot for the maintainer or openConfirmation
 * for the reviewers. The server's state has to match the form the screen expects before that
 * screen is opened.
 */
package pro.runde.qa.repair

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.LocalDate
import androidx.lifecycle.Lifecycle
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import pro.runde.qa.AppTestSupport
import pro.runde.qa.MainActivity
import pro.runde.qa.activity.RepairSignNameActivity
import pro.runde.qa.activity.SignNameServiceTaskConfirmedActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.maint.MaintSteps
import pro.runde.qa.maint.ShadowCameraProvider
import pro.runde.qa.maint.ShadowImageCapture
import pro.runde.qa.network.ws.WsMangerService
import pro.runde.qa.standin.int
import pro.runde.qa.standin.str
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ShareUtil

/** Faults and repairs (故障维修): report, sign in, the repair scheme, its confirmation and the timeline. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [ShadowImageCapture::class, ShadowCameraProvider::class],
    instrumentedPackages = ["androidx.camera.core", "androidx.camera.lifecycle"]
)
/**
 * The shadows stand in for CameraX image capture and the camera provider. Listing those packages
 * as instrumented lets Robolectric apply the shadows to them, so MaintSteps.takePhoto works
 * without a camera.
 */
class RepairTest {
    /**
     * An empty rule launches nothing; each test's activity is the scenario returned by
     * AgendaSteps.loginToMain.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Stops services started during the test, such as the websocket service that
     * openFaultOnTheSpot starts.
     */
    @After
    fun end() = AlarmSteps.stopServices()

    @Test
    fun reportAFaultFromTheRepairList() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("故障维修").performClick()
            AgendaSteps.waitForText(compose, "待确认")
            // The list's route is kept so the test can tell when a successful submit has returned
            // to this list.
            val list = AgendaSteps.currentEntry(scenario)!!.destination.route!!
            // The add button has an empty content description and is the last clickable node with
            // one.
            compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPORT_FAULT_VIEW.name)

            // nothing chosen yet
            compose.onNodeWithText("提交").performClick()
            // With no elevator chosen, the elevator check is the one that fires.
            AlarmSteps.waitFor(compose, "the elevator check") { ShadowToast.showedToast("请选择电梯") }

            compose.onNodeWithText("选择电梯").performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.SELECT_ELEVATOR_VIEW.name)
            AgendaSteps.waitForText(compose, "阳光花园2号楼1号梯")
            compose.onAllNodesWithText("阳光花园2号楼1号梯").onFirst().performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPORT_FAULT_VIEW.name)
            AgendaSteps.waitForText(compose, "阳光花园2号楼1号梯")
            compose.onNodeWithText("请输入内容").performTextInput("轿厢照明不亮")
            compose.onNodeWithText("提交").performClick()
            AlarmSteps.waitFor(compose, "the date check") { ShadowToast.showedToast("请选择电梯停运时间") }
            // The refused submit sent nothing: the table still holds the four seeded tasks.
            assertEquals(4, AppTestSupport.server.table("failureTasks").size)

            compose.onNodeWithText("选择电梯停运时间").performClick()
            // pickDay picks a day of the month the picker shows, which the assertions below take
            // to be the current month.
            RepairSteps.pickDay(compose, scenario, "10")
            compose.onNodeWithText("选择故障报告时间").performClick()
            RepairSteps.pickDay(compose, scenario, "11")
            compose.onNodeWithText("提交").performClick()
            AgendaSteps.waitForRoute(compose, scenario, list)
            // The reported task is read as the table's first row, and the elevator picked above is
            // expected as "E3".
            val task = AppTestSupport.server.table("failureTasks").first()
            assertEquals("E3", task.str("eleId"))
            // the picker's header "2026年12月10日" is sent as "2026-12-10"
            val month = LocalDate.now().let { "${it.year}-${it.monthValue}" }
            assertEquals("$month-10 00:00:00", task.str("outageTime"))
            assertEquals("$month-11 00:00:00", task.str("failureTime"))
            assertEquals("轿厢照明不亮", task.str("failureDesc"))
        }
    }

    @Test
    fun maintenanceUnitSignsInAndSubmitsARepairScheme() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            openFaultOnTheSpot("阳光花园1号楼1号梯")
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.BDM_SIGN_IN_VIEW.name)
            compose.onNodeWithText("立即签到").performClick()
            // waitForRoute returns the back stack entry, whose arguments carry the task id of the
            // scheme form.
            val scheme = AgendaSteps.waitForRoute(compose, scenario, "MaintenanceSchemeView/{taskId}/{refresh}")
            assertEquals("F1", scheme.arguments?.getString("taskId"))
            // Signing in moves F1 itself to status 2, before any scheme is sent.
            assertEquals(2, RepairSteps.task("F1").int("status"))

            AgendaSteps.waitForText(compose, "请输入问题描述")
            compose.onNodeWithText("请输入问题描述").performTextInput("门机皮带断裂")
            // Two fields share this placeholder. Once the first holds "200", the second is the
            // single remaining match, which is why the plain lookup two lines down still finds one
            // node.
            compose.onAllNodesWithText("请填写总费用").onFirst().performTextInput("200")
            compose.onNodeWithText("请填写天数").performTextInput("2")
            compose.onNodeWithText("请填写总费用").performTextInput("500")
            // a scheme needs a photo
            compose.onNodeWithText("下一步").performClick()
            AlarmSteps.waitFor(compose, "the photo check") { ShadowToast.showedToast("还没拍照，请签名后，再提交！") }
            // The refused submit wrote no step for F1.
            assertTrue(RepairSteps.steps("F1").isEmpty())

            // Clickable nodes with an empty description are told apart by position: index 0 is the
            // back arrow and index 1 the camera.
            compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick() // the camera, after the back arrow
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIRTAKEPHOTOVIEW.name)
            // The photo is taken at the same coordinates the device was moved to in
            // openFaultOnTheSpot.
            MaintSteps.takePhoto(compose, 39.9088, 116.3976)
            AgendaSteps.waitForText(compose, "下一步")
            // the photo's options (the photo comes before the camera now): 查看大图 shows it whole
            compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick()
            AgendaSteps.waitForText(compose, "查看大图")
            compose.onNodeWithText("查看大图").performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/{fileName}")
            compose.onNodeWithContentDescription("查看图片").assertExists()
            // Back to the scheme form, whose entries must still be there for the submit below.
            AgendaSteps.back(scenario)
            tap("请选择配件")
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.SELECT_REPAIR_PARTS_VIEW.name)
            compose.onNodeWithText("选择完成").performClick()
            // Finishing with no part chosen is refused, and the picker stays open for the tap that
            // follows.
            AlarmSteps.waitFor(compose, "the parts check") { ShadowToast.showedToast("请选择配件") }
            tap("门电机")
            compose.onNodeWithText("选择完成").performClick()
            AgendaSteps.waitForRoute(compose, scenario, "MaintenanceSchemeView/{taskId}/{refresh}")
            AgendaSteps.waitForText(compose, "门电机", substring = true)
            compose.onNodeWithText("下一步").performClick()
            // A scheme is stored as a step with status 1; the wait ends once any such step exists.
            AlarmSteps.waitFor(compose, "the scheme") { RepairSteps.steps("F1").any { it.int("status") == 1 } }
            val step = RepairSteps.steps("F1").last()
            assertEquals("门机皮带断裂", step.str("faultDesc"))
            // The chosen parts are stored as a JSON array string of their names.
            assertEquals("[\"门电机\"]", step.str("partsList"))
            // The total is the second cost field (500), not the first (200).
            assertEquals(500.0, step.get("serviceCostTotal").asDouble, 0.0)
            val photos = JsonParser.parseString(step.str("afterServiceImgs")).asJsonArray
            assertEquals(1, photos.size())
            // More than 500 watermark pixels in the uploaded photo show the photo was stamped
            // before upload.
            assertTrue(MaintSteps.watermarkPixels(photos[0].asString) > 500)
        }
    }

    @Test
    fun maintainerTakesAnInsuredFaultFromSignInToRepair() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            openFaultOnTheSpot("阳光花园1号楼2号梯")
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.BDM_SIGN_IN_VIEW.name)
            compose.onNodeWithText("立即签到").performClick()
            val scheme = AgendaSteps.waitForRoute(compose, scenario, "InsMaintenanceSchemeView/{taskId}/{refresh}")
            assertEquals("F2", scheme.arguments?.getString("taskId"))
            // Signing in on an insured fault writes a single step with status 11.
            assertEquals(listOf(11), RepairSteps.steps("F2").map { it.int("status") })

            // the survey: fault, opinion and photos
            AgendaSteps.waitForText(compose, "维修意见")
            // The survey's two text fields have no placeholder to match, so they are taken by
            // position: fault first, then opinion.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("平层传感器松动")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("紧固并重新校准")
            compose.onNodeWithText("提交").performClick()
            AlarmSteps.waitFor(compose, "the photo check") { ShadowToast.showedToast("还没拍照，请拍照后，再提交！") }

            compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick() // the camera, after the back arrow
            AgendaSteps.waitForRoute(compose, scenario, "InsRepairTakePhotoView")
            MaintSteps.takePhoto(compose, 39.9088, 116.3976)
            AgendaSteps.waitForText(compose, "维修意见")
            compose.onNodeWithText("提交").performClick()
            // The survey step is stored with status 12.
            AlarmSteps.waitFor(compose, "the survey") { RepairSteps.steps("F2").last().int("status") == 12 }
            AlarmSteps.waitFor(compose, "the survey's end") { ShadowToast.showedToast("提交成功") }
            val step = RepairSteps.steps("F2").last()
            assertEquals("平层传感器松动", step.str("faultDesc"))
            assertEquals("紧固并重新校准", step.str("serviceDesc"))
            assertEquals(1, JsonParser.parseString(step.str("afterServiceImgs")).asJsonArray.size())

            // the insurer passes the survey (the platform gives its conclusion, 16) and the conclusion
            // (insurerReviewsAnInsuredRepairAndSignsItOff does these on screen)
            insurerDecides(14, 18)
            reopen(scenario, "阳光花园1号楼2号梯", "提交维修方案")
            enterTheScheme(scenario)
            // The earlier 提交成功 toast is cleared; otherwise it would satisfy the wait for the
            // scheme's own toast at once.
            ShadowToast.reset()
            compose.onNodeWithText("提交维修方案").performClick()
            AlarmSteps.waitFor(compose, "the scheme") { RepairSteps.steps("F2").last().int("status") == 1 }
            // The stored total is the 800 that enterTheScheme typed.
            assertEquals(800.0, RepairSteps.steps("F2").last().get("serviceCostTotal").asDouble, 0.0)
            AlarmSteps.waitFor(compose, "the scheme's end") { ShadowToast.showedToast("提交成功") }

            // the insurer passes the scheme (the platform asks for papers, 24), takes the order and
            // sends the policy (26, 2)
            insurerDecides(22, 26, 2)
            reopen(scenario, "阳光花园1号楼2号梯", "3.维修签字")
            // The first text field on the repair form takes the repair description.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("更换平层传感器")
            compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick()
            AgendaSteps.waitForRoute(compose, scenario, "InsRepairTakePhotoView")
            MaintSteps.takePhoto(compose, 39.9088, 116.3976)
            AgendaSteps.waitForText(compose, "添加签名")
            compose.onNodeWithText("添加签名").performScrollTo().performClick()
            // The signing activity is the next one started; MaintSteps.sign draws the signature
            // there and returns it to the form.
            MaintSteps.sign(compose, AppTestSupport.nextStartedActivity()!!, RepairSignNameActivity::class.java)
            AlarmSteps.waitFor(compose, "the signature on the form") {
                // The signature adds clickable image nodes, so at least four such nodes means it
                // is on the form.
                compose.onAllNodes(hasContentDescription("") and hasClickAction()).fetchSemanticsNodes().size >= 4
            }
            compose.onNodeWithText("提交").performScrollTo().performClick()
            // A finished repair is a step with status 4, holding the description and one signature
            // image.
            AlarmSteps.waitFor(compose, "the repair") { RepairSteps.steps("F2").last().int("status") == 4 }
            val repair = RepairSteps.steps("F2").last()
            assertEquals("更换平层传感器", repair.str("serviceDesc"))
            // One signature image is uploaded.
            assertEquals(1, JsonParser.parseString(repair.str("signServiceImgs")).asJsonArray.size())

            // The form is waited on until 添加签名 is gone, before the timeline is opened.
            AgendaSteps.waitForNoText(compose, "添加签名") // the form has reloaded in state 4
            compose.onNodeWithText("维修流程").performClick()
            AgendaSteps.waitForRoute(compose, scenario, "InsMaintenanceProcessView/{taskId}")
            AgendaSteps.waitForText(compose, "开始维修")
            // The timeline shows the repair step's creation time as stored on the server.
            AgendaSteps.waitForText(compose, repair.str("createTime")!!)
        }
    }

    @Test
    fun anInsuredSchemeWhosePhotoUploadFailedIsSentAsTheSchemeOnRetry() {
        AppTestSupport.freshApp()
        // The survey, and then the insurer's two passes, go straight to the server, so the form
        // opens ready for the scheme.
        maintainerSubmits("""{"status":11}""", """{"status":12,"faultDesc":"平层传感器松动","serviceDesc":"紧固","afterServiceImgs":"[]"}""")
        insurerDecides(14, 18)
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            openFaultOnTheSpot("阳光花园1号楼2号梯")
            AgendaSteps.waitForRoute(compose, scenario, "InsMaintenanceSchemeView/{taskId}/{refresh}")
            AgendaSteps.waitForText(compose, "提交维修方案")
            enterTheScheme(scenario)
            // the login lapses while the photo goes up: the upload is refused, and 是 sends it again
            val context = ApplicationProvider.getApplicationContext<Context>()
            // The valid token is saved so it can be put back before the retry.
            val token = ShareUtil.getString("token", context)
            // Swapping in a token the server refuses makes the photo upload fail, which brings up
            // the retry dialog.
            ShareUtil.putString("token", "lapsed", context)
            compose.onNodeWithText("提交维修方案").performClick()
            // The wait ends once a dialog is showing; the newest one is the upload failure.
            AlarmSteps.waitFor(compose, "the upload failure") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            // The token is restored before 是 is pressed, so the second upload succeeds.
            ShareUtil.putString("token", token, context)
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AlarmSteps.waitFor(compose, "the scheme") { RepairSteps.steps("F2").last().int("status") == 1 }
            // On retry the photo goes up and the step is sent as a scheme (status 1) holding that
            // one photo.
            assertEquals(1, JsonParser.parseString(RepairSteps.steps("F2").last().str("afterServiceImgs")).asJsonArray.size())
        }
    }

    @Test
    fun insurerReviewsAnInsuredRepairAndSignsItOff() {
        AppTestSupport.freshApp()
        // the maintainer's sign-in and survey (maintainerTakesAnInsuredFaultFromSignInToRepair does them on screen)
        maintainerSubmits("""{"status":11}""", """{"status":12,"faultDesc":"平层传感器松动","serviceDesc":"紧固并重新校准","afterServiceImgs":"[]"}""")
        AgendaSteps.loginToMain(compose, "baoxian", "bx123456").use { scenario ->
            openConfirmation(scenario, "阳光花园1号楼2号梯", "平层传感器松动")
            tap("提交维修")
            // Passing the survey stores the insurer's 14, and the platform's conclusion 16 follows
            // it on the server.
            AlarmSteps.waitFor(compose, "the survey passed") { RepairSteps.steps("F2").map { it.int("status") } == listOf(11, 12, 14, 16) }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            AgendaSteps.back(scenario)

            openConfirmation(scenario, "阳光花园1号楼2号梯", "通过维修")
            tap("通过维修")
            // Passing the conclusion stores 18.
            AlarmSteps.waitFor(compose, "the conclusion passed") { RepairSteps.steps("F2").last().int("status") == 18 }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            AgendaSteps.back(scenario)

            // The maintainer's scheme (status 1) is posted, so the next confirmation shows its
            // fault description.
            maintainerSubmits("""{"status":1,"faultDesc":"平层传感器损坏","partsList":"[]","laborCost":300,"serviceCycle":1,"serviceCostTotal":800,"afterServiceImgs":"[]"}""")
            openConfirmation(scenario, "阳光花园1号楼2号梯", "平层传感器损坏")
            tap("提交")
            // Only the last two steps are compared: the insurer's pass (22) and the platform's
            // request for papers (24).
            AlarmSteps.waitFor(compose, "the scheme passed") { RepairSteps.steps("F2").takeLast(2).map { it.int("status") } == listOf(22, 24) }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            AgendaSteps.back(scenario)

            openConfirmation(scenario, "阳光花园1号楼2号梯", "开始维修")
            tap("开始维修")
            // Taking the order stores 26.
            AlarmSteps.waitFor(compose, "the order taken") { RepairSteps.steps("F2").last().int("status") == 26 }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            AgendaSteps.back(scenario)

            // the policy's pictures: the gallery opens, and a picture picked there (the phone's media store,
            // empty here) comes back through PictureSelector's result listener
            openConfirmation(scenario, "阳光花园1号楼2号梯", "维修方案")
            tap("上传保单")
            tap("确认")
            val gallery = AppTestSupport.nextStartedActivity()!!
            assertEquals(PictureSelectorSupporterActivity::class.java.name, gallery.component?.className)
            // The result listener is read from PictureSelector's config as the gallery was set up,
            // so the test can call it as if a picture had been chosen.
            val picked = SelectorProviders.getInstance().selectorConfig.onResultCallListener
            // The gallery activity is launched and run until idle, and it has to reach RESUMED.
            ActivityScenario.launch<PictureSelectorSupporterActivity>(gallery).use { AgendaSteps.idleMainLooper(); assertEquals(Lifecycle.State.RESUMED, it.state) }
            val policy = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "policy.jpg")
            // A 200×300 JPEG is written to the cache, so the picked entry points to a real file
            // that can be uploaded.
            policy.outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The result is delivered on the UI thread, as it would come back from the gallery.
            compose.runOnUiThread { picked.onResult(arrayListOf(LocalMedia().apply { realPath = policy.path })) }
            AlarmSteps.waitFor(compose, "the policy sent") { RepairSteps.steps("F2").last().int("status") == 2 }
            val sent = JsonParser.parseString(RepairSteps.steps("F2").last().str("signServiceImgs")).asJsonArray
            assertEquals(1, sent.size())
            // The uploaded file named in the step must exist on the test server.
            assertTrue(AppTestSupport.server.uploadedFile(sent[0].asString) != null)
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            AgendaSteps.back(scenario)
            // The maintainer's finished repair (4) is posted, so the next confirmation offers
            // 添加签名.
            maintainerSubmits("""{"status":4,"serviceDesc":"更换平层传感器","afterServiceImgs":"[]","signServiceImgs":"[]"}""")
            openConfirmation(scenario, "阳光花园1号楼2号梯", "添加签名")
            signAndSubmit()
            // The insurer's sign-off is stored as 7.
            AlarmSteps.waitFor(compose, "the sign-off") { RepairSteps.steps("F2").last().int("status") == 7 }
            assertEquals(1, JsonParser.parseString(RepairSteps.steps("F2").last().str("signServiceImgs")).asJsonArray.size())
            // After the sign-off the task itself is at status 10.
            assertEquals(10, RepairSteps.task("F2").int("status"))
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h780dp") // a dialog with a text field never idles on a wider screen
    fun insurerRejectsTheSurveyTheConclusionTheOrderAndTheScheme() {
        AppTestSupport.freshApp()
        // F2 starts in the survey state (12).
        maintainerSubmits("""{"status":11}""", """{"status":12,"faultDesc":"平层传感器松动","serviceDesc":"紧固","afterServiceImgs":"[]"}""")
        AgendaSteps.loginToMain(compose, "baoxian", "bx123456").use { scenario ->
            rejectOn(scenario, "平层传感器松动", "驳回维修", 13)
            insurerDecides(14) // the platform's conclusion (16) follows
            // Refusing the conclusion stores 17.
            rejectOn(scenario, "通过维修", "拒绝维修", 17)
            maintainerSubmits("""{"status":1,"faultDesc":"平层传感器损坏","partsList":"[]","laborCost":300,"serviceCycle":1,"serviceCostTotal":800,"afterServiceImgs":"[]"}""")
            insurerDecides(22) // the platform's request for documents (24) follows
            // Refusing the scheme stores 25.
            rejectOn(scenario, "开始维修", "拒绝维修", 25)
            // The scheme is passed again (22), so 不接单 can be tested on the same task.
            insurerDecides(22)
            openConfirmation(scenario, "阳光花园1号楼2号梯", "开始维修")
            tap("不接单")
            // Declining the order stores 27.
            AlarmSteps.waitFor(compose, "the order declined") { RepairSteps.steps("F2").last().int("status") == 27 }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            AgendaSteps.back(scenario)
            maintainerSubmits("""{"status":1,"faultDesc":"更换平层传感器","partsList":"[]","laborCost":300,"serviceCycle":1,"serviceCostTotal":800,"afterServiceImgs":"[]"}""")
            // The property's veto of a new scheme stores 3.
            rejectOn(scenario, "更换平层传感器", "否决维修", 3)
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h780dp") // a dialog with a text field never idles on a wider screen
    fun propertyRejectsAnOutOfServiceRepair() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "wuye", "wy123456").use { scenario ->
            rejectOn(scenario, "4.物业签字", "驳回", 33, task = "F4", elevator = "星河大厦A座客梯")
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h780dp")
    fun propertySignsAnOutOfServiceRepair() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "wuye", "wy123456").use { scenario ->
            // F4 (seeded at 32): its 维修说明 is the signed-off repair's (status 7)
            openConfirmation(scenario, "星河大厦A座客梯", "更换曳引钢丝绳")
            signAndSubmit()
            // The property's signature is stored as 34, with one signature image and the repair's
            // description and total.
            AlarmSteps.waitFor(compose, "the customer's signature") { RepairSteps.steps("F4").last().int("status") == 34 }
            val signed = RepairSteps.steps("F4").last()
            assertEquals(1, JsonParser.parseString(signed.str("signServiceImgs")).asJsonArray.size())
            assertEquals("更换曳引钢丝绳", signed.str("serviceDesc"))
            // The total is compared as the string "3600.0", the way str reads that number.
            assertEquals("3600.0", signed.str("serviceCostTotal"))
        }
    }

    @Test
    fun theInsurerSubmitsASignedOutOfServiceRepair() {
        AppTestSupport.freshApp()
        // The property's signature (34) is posted straight to the server, so the insurer gets F4
        // to submit.
        AgendaSteps.callServer("wuye", "wy123456", "api/app/failureTask/submit", """{"taskId":"F4","status":34,"serviceDesc":"更换曳引钢丝绳","afterServiceImgs":"[]"}""")
        AgendaSteps.loginToMain(compose, "baoxian", "bx123456").use { scenario ->
            openConfirmation(scenario, "星河大厦A座客梯", "维修方案")
            tap("提交")
            // The insurer's submit on a signed out-of-service repair stores 35.
            AlarmSteps.waitFor(compose, "the insurer's submit") { RepairSteps.steps("F4").last().int("status") == 35 }
        }
    }

    /** On an open confirmation: 提交 without a signature is refused; signed in 添加签名, it is submitted. */
    private fun signAndSubmit() {
        // The first submit has no signature and is refused with a toast.
        tap("提交")
        AlarmSteps.waitFor(compose, "the signature check") { ShadowToast.showedToast("请签名后再提交") }
        tap("添加签名")
        MaintSteps.sign(compose, AppTestSupport.nextStartedActivity()!!, SignNameServiceTaskConfirmedActivity::class.java)
        // Once the signature is on the form, 添加签名 is no longer shown.
        AgendaSteps.waitForNoText(compose, "添加签名")
        tap("提交")
    }

    /** On [task]'s confirmation (F2's unless given) showing [text]: [button], its reason check, a reason, and the rejection's [status]. */
    private fun rejectOn(
        scenario: ActivityScenario<MainActivity>, text: String, button: String, status: Int,
        task: String = "F2", elevator: String = "阳光花园1号楼2号梯"
    ) {
        // The confirmation opens the first list entry for this elevator and waits until the step's
        // text shows.
        openConfirmation(scenario, elevator, text)
        tap(button)
        AgendaSteps.waitForText(compose, "驳回理由")
        // Confirming with no reason is refused before any reason is typed.
        tap("确认提交")
        AlarmSteps.waitFor(compose, "the reason check") { ShadowToast.showedToast("请输入驳回理由") }
        // The dialog's field is the last text field on screen, after those of the form behind it.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("资料不全")
        tap("确认提交")
        // The wait ends when the task's newest step reaches the status this rejection is expected
        // to store.
        AlarmSteps.waitFor(compose, "the rejection $status") { RepairSteps.steps(task).last().int("status") == status }
        // The reason is stored in dismissDesc.
        assertEquals("资料不全", RepairSteps.steps(task).last().str("dismissDesc"))
        // After a rejection the screen goes back to the confirmation list; back then leaves it for
        // the next openConfirmation.
        AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
        AgendaSteps.back(scenario)
    }

    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h780dp")
    fun maintainerAbandonsARejectedInsuredRepair() {
        AppTestSupport.freshApp()
        schemeSubmittedOnF2()
        // insurerRejectsAnInsuredRepairScheme rejects on screen
        AgendaSteps.callServer("baoxian", "bx123456", "api/app/failureTask/submit", """{"taskId":"F2","status":3,"dismissDesc":"费用过高"}""")
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("故障维修").performClick()
            AgendaSteps.waitForText(compose, "阳光花园1号楼2号梯")
            compose.onNodeWithText("阳光花园1号楼2号梯").performClick()
            AgendaSteps.waitForRoute(compose, scenario, "InsMaintenanceSchemeView/{taskId}/{refresh}")
            AgendaSteps.waitForText(compose, "物业已经驳回维修方案")
            // On this form the abandon button is labelled 维修方案.
            tap("维修方案") // the abandon button's label
            AgendaSteps.waitForText(compose, "放弃维修理由")
            tap("确认提交")
            // Abandoning with no reason is refused.
            AlarmSteps.waitFor(compose, "the reason check") { ShadowToast.showedToast("请输入放弃维修理由") }
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("业主不同意维修")
            tap("确认提交")
            // Abandoning stores 6 with the reason in notServiceDesc, and moves the task itself to
            // 8.
            AlarmSteps.waitFor(compose, "the abandon") { RepairSteps.steps("F2").last().int("status") == 6 }
            assertEquals("业主不同意维修", RepairSteps.steps("F2").last().str("notServiceDesc"))
            assertEquals(8, RepairSteps.task("F2").int("status"))
            AgendaSteps.waitForNoText(compose, "放弃维修理由")
        }
    }

    @Test
    fun maintenanceUnitFinishesARepairWithPhotoAndSignature() {
        AppTestSupport.freshApp()
        // the property has confirmed F3's scheme (propertyConfirmsARepairScheme does it on screen)
        AgendaSteps.callServer("wuye", "wy123456", "api/app/failureTask/submit", """{"taskId":"F3","status":2}""")
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            openFaultOnTheSpot("阳光花园2号楼1号梯")
            AgendaSteps.waitForRoute(compose, scenario, "MaintenanceSchemeView/{taskId}/{refresh}")
            AgendaSteps.waitForText(compose, "1.维修说明")
            compose.onNodeWithText("请输入维修说明").performTextInput("更换门机皮带")
            // The camera is the clickable node after the back arrow.
            compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick() // the camera, after the back arrow
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIRTAKEPHOTOVIEW.name)
            MaintSteps.takePhoto(compose, 39.9088, 116.3976)
            AgendaSteps.waitForText(compose, "1.维修说明")
            // a repair needs a signature
            compose.onNodeWithText("提交").performScrollTo().performClick()
            // With a photo but no signature, the submit is refused.
            AlarmSteps.waitFor(compose, "the signature check") { ShadowToast.showedToast("还没签名，请签名后，再提交！") }

            compose.onNodeWithText("添加签名").performScrollTo().performClick()
            MaintSteps.sign(compose, AppTestSupport.nextStartedActivity()!!, RepairSignNameActivity::class.java)
            AlarmSteps.waitFor(compose, "the signature on the form") {
                compose.onAllNodes(hasContentDescription("") and hasClickAction()).fetchSemanticsNodes().size >= 4
            }
            compose.onNodeWithText("提交").performScrollTo().performClick()
            AlarmSteps.waitFor(compose, "the repair") { RepairSteps.steps("F3").last().int("status") == 4 }
            val step = RepairSteps.steps("F3").last()
            assertEquals("更换门机皮带", step.str("serviceDesc"))
            assertEquals(1, JsonParser.parseString(step.str("afterServiceImgs")).asJsonArray.size())
            assertEquals(1, JsonParser.parseString(step.str("signServiceImgs")).asJsonArray.size())
            // The finished repair moves F3 to task status 5.
            assertEquals(5, RepairSteps.task("F3").int("status"))

            AgendaSteps.waitForNoText(compose, "添加签名") // the form has reloaded in state 4
            compose.onNodeWithText("维修流程").performClick()
            AgendaSteps.waitForRoute(compose, scenario, "MaintenanceProcessView/{taskId}")
            // The timeline labels the repair with 维修： and the step's creation time.
            AgendaSteps.waitForText(compose, "维修：" + step.str("createTime"))
            AgendaSteps.waitForText(compose, "更换门机皮带")
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h780dp")
    fun maintenanceUnitAbandonsARejectedRepair() {
        AppTestSupport.freshApp()
        // The property's veto of F3's scheme is posted, so the maintainer's form shows the
        // rejection.
        AgendaSteps.callServer("wuye", "wy123456", "api/app/failureTask/submit", """{"taskId":"F3","status":3,"dismissDesc":"费用过高"}""")
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("故障维修").performClick()
            AgendaSteps.waitForText(compose, "阳光花园2号楼1号梯")
            // The list's route is kept, because abandoning returns to it.
            val list = AgendaSteps.currentEntry(scenario)!!.destination.route!!
            compose.onNodeWithText("阳光花园2号楼1号梯").performClick()
            AgendaSteps.waitForText(compose, "物业已经驳回维修方案")
            // the abandon button's label (the hidden photo sheet has a 取消 too)
            compose.onNode(hasText("取消") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            AgendaSteps.waitForText(compose, "放弃维修理由")
            tap("确认提交")
            AlarmSteps.waitFor(compose, "the reason check") { ShadowToast.showedToast("请输入放弃维修理由") }
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("业主自行维修")
            tap("确认提交")
            AlarmSteps.waitFor(compose, "the abandon") { RepairSteps.steps("F3").last().int("status") == 6 }
            assertEquals("业主自行维修", RepairSteps.steps("F3").last().str("notServiceDesc"))
            // As on F2, abandoning stores 6 and moves the task to 8.
            assertEquals(8, RepairSteps.task("F3").int("status"))
            AgendaSteps.waitForRoute(compose, scenario, list)
        }
    }

    @Test
    fun theProcessTimelineShowsTheSubmittedScheme() {
        AppTestSupport.freshApp()
        // the scheme entered again, without photos
        AgendaSteps.callServer("weibao", "wb123456", "api/app/failureTask/submit", """{"taskId":"F3","status":1,"faultDesc":"门机皮带老化开裂","partsList":"[]"}""")
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("故障维修").performClick()
            AgendaSteps.waitForText(compose, "待确认")
            compose.onNodeWithText("阳光花园2号楼1号梯").performClick()
            AgendaSteps.waitForRoute(compose, scenario, "MaintenanceSchemeView/{taskId}/{refresh}")
            // the scheme has loaded (a tap while it loads lands on the loading view)
            AgendaSteps.waitForText(compose, "门机皮带老化开裂")
            compose.onNodeWithText("维修流程").performClick()
            val process = AgendaSteps.waitForRoute(compose, scenario, "MaintenanceProcessView/{taskId}")
            assertEquals("F3", process.arguments?.getString("taskId"))
            // The seeded scheme keeps its own submission time.
            AgendaSteps.waitForText(compose, "提交维修方案：2024-05-01 11:00:00")
            AgendaSteps.waitForText(compose, "门机皮带老化开裂")
            // The new scheme is listed with the creation time the server gave it.
            AgendaSteps.waitForText(compose, "提交维修方案：" + RepairSteps.steps("F3").last().str("createTime"))
        }
    }

    @Test
    fun theMaintainerSeesACustomerSignatureRecordedWithoutPhotos() {
        AppTestSupport.freshApp()
        // The customer's signature (34) is posted with a description and no photo lists, and the
        // maintainer's form still shows that description.
        AgendaSteps.callServer("wuye", "wy123456", "api/app/failureTask/submit", """{"taskId":"F4","status":34,"serviceDesc":"更换曳引钢丝绳"}""")
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use { scenario ->
            openFaultOnTheSpot("星河大厦A座客梯")
            AgendaSteps.waitForRoute(compose, scenario, "InsMaintenanceSchemeView/{taskId}/{refresh}")
            AgendaSteps.waitForText(compose, "更换曳引钢丝绳")
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h780dp") // a dialog with a text field never idles on a wider screen
    fun propertyConfirmsARepairSchemeAndRejectsTheRepair() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "wuye", "wy123456").use { scenario ->
            assertEquals("F3", openConfirmation(scenario, "阳光花园2号楼1号梯", "门机皮带老化开裂"))
            compose.onNodeWithText("提交").performScrollTo().performClick()
            // The property's confirmation of the scheme stores 2.
            AlarmSteps.waitFor(compose, "the confirmation") { RepairSteps.steps("F3").last().int("status") == 2 }
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            AgendaSteps.back(scenario)

            // the repair done, the property rejects it with a reason
            AgendaSteps.callServer("weibao", "wb123456", "api/app/failureTask/submit", """{"taskId":"F3","status":4,"serviceDesc":"更换门机皮带","afterServiceImgs":"[]","signServiceImgs":"[]"}""")
            openConfirmation(scenario, "阳光花园2号楼1号梯", "添加签名")
            tap("驳回")
            AgendaSteps.waitForText(compose, "驳回理由")
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("皮带未张紧")
            tap("确认提交")
            // The property's rejection of the repair stores 5, with the reason in dismissDesc.
            AlarmSteps.waitFor(compose, "the rejection") { RepairSteps.steps("F3").last().int("status") == 5 }
            assertEquals("皮带未张紧", RepairSteps.steps("F3").last().str("dismissDesc"))
        }
    }

    /** The maintainer's steps on F2 ([steps] without the task id), through the server. */
    private fun maintainerSubmits(vararg steps: String) {
        for (step in steps) {
            // The task id is spliced in by dropping the step's opening brace: {"status":11}
            // becomes {"taskId":"F2","status":11}.
            AgendaSteps.callServer("weibao", "wb123456", "api/app/failureTask/submit", """{"taskId":"F2",""" + step.removePrefix("{"))
        }
    }

    /** As the maintainer on the spot (websocket service and position on): 待办 → 故障维修 → the fault of [elevator]. */
    private fun openFaultOnTheSpot(elevator: String) {
        // A fault is opened on the spot with the websocket service running and the device placed
        // where the photos are taken.
        AlarmSteps.startService(WsMangerService::class.java)
        AlarmSteps.locationOn(true)
        AlarmSteps.moveTo(39.9088, 116.3976)
        AgendaSteps.openTab(compose, "待办")
        compose.onNodeWithText("故障维修").performClick()
        AgendaSteps.waitForText(compose, elevator)
        compose.onNodeWithText(elevator).performClick()
    }

    /** My → 维修待确认 → the fault of [elevator], until [text] shows; the fault's task id. */
    private fun openConfirmation(scenario: ActivityScenario<MainActivity>, elevator: String, text: String): String? {
        // The confirmations list is reached from 我的 on each call, so the caller may be on any tab.
        AgendaSteps.openTab(compose, "我的")
        compose.onNodeWithText("维修待确认").performClick()
        AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
        AgendaSteps.waitForText(compose, elevator)
        compose.onNodeWithText(elevator).performClick()
        val details = AgendaSteps.waitForRoute(compose, scenario, "RepairConfirmDetailsView/{taskId}")
        AgendaSteps.waitForText(compose, text)
        // The task id comes from the details route's arguments, and is null when they are missing.
        return details.arguments?.getString("taskId")
    }

    /** Taps [text], scrolled into view where its screen scrolls. */
    private fun tap(text: String) {
        // Scrolling fails where the node has no scrollable parent; runCatching drops that failure
        // so the click still happens.
        compose.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
    }

    /** F2 surveyed, passed and its scheme submitted, through the server (the insured tests above do it on screen). */
    private fun schemeSubmittedOnF2() {
        // F2 goes through the survey (11, 12), the insurer's passes (14, 18) and then a scheme
        // (1), all on the server.
        maintainerSubmits("""{"status":11}""", """{"status":12,"faultDesc":"平层传感器松动","serviceDesc":"紧固","afterServiceImgs":"[]"}""")
        insurerDecides(14, 18)
        maintainerSubmits("""{"status":1,"faultDesc":"平层传感器损坏","partsList":"[]","laborCost":300,"serviceCycle":1,"serviceCostTotal":800,"afterServiceImgs":"[]"}""")
    }

    /** On F2's form in state 18: the fault, the costs and a photo. */
    private fun enterTheScheme(scenario: ActivityScenario<MainActivity>) {
        compose.onNodeWithText("请输入故障描述").performTextInput("平层传感器损坏")
        // Text fields are taken by position: index 0 is the fault, then labour cost, days and
        // total.
        val costs = compose.onAllNodes(hasSetTextAction())
        costs[1].performTextInput("300")
        costs[2].performTextInput("1")
        costs[3].performTextInput("800")
        // The camera is the clickable node after the back arrow; takePhoto returns to the form
        // with the photo.
        compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick()
        AgendaSteps.waitForRoute(compose, scenario, "InsRepairTakePhotoView")
        MaintSteps.takePhoto(compose, 39.9088, 116.3976)
    }

    /** The insurer's decisions on F2, through the server. */
    private fun insurerDecides(vararg statuses: Int) {
        for (status in statuses) {
            // Each status is posted as the insurer, in the order given.
            AgendaSteps.callServer("baoxian", "bx123456", "api/app/failureTask/submit", """{"taskId":"F2","status":$status}""")
        }
    }

    /** Back to the repair list and into the fault of [elevator] again, until [text] shows. */
    private fun reopen(scenario: ActivityScenario<MainActivity>, elevator: String, text: String) {
        // Back from the form to the repair list; opening the elevator again reloads the form in
        // the task's new state.
        AgendaSteps.back(scenario)
        AgendaSteps.waitForText(compose, elevator)
        compose.onNodeWithText(elevator).performClick()
        AgendaSteps.waitForText(compose, text)
    }
}
