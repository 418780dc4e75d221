/*
 * Exercises the 留言反馈 screen for the maintenance account: the thread already on the server, the
 * refusal of an empty message, a text reply and a picked picture. The server's feedback table is
 * what each step is checked against. It starts with two rows, and each send appends one whose
 * msgType is 1 for text and 2 for an image. The picture test reads the selector's result listener
 * before launching its activity. It then calls that listener on the UI thread with a file written
 * to the cache, in place of a choice in the gallery.
 */
package pro.runde.qa.my

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectorProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.AppTestSupport
import pro.runde.qa.account.AccountTestSteps
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.standin.str
import java.io.File

/** 留言反馈: the user's thread from the stand-in; an empty message is refused, a text is sent into the thread. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopServices() = AlarmSteps.stopServices()

    @Test
    fun aTextMessageIsSentIntoTheThreadAndAnEmptyOneIsRefused() {
        AppTestSupport.freshApp()
        MySteps.loginToMy(compose, "weibao", "wb123456").use {
            MySteps.click(compose, "留言反馈")
            // Waiting for a message of the existing thread ensures the thread has loaded before
            // anything is typed or sent.
            AgendaSteps.waitForText(compose, "已收到，请在电梯附近开启GPS后重试")
            compose.onNodeWithText("签到时定位偶尔不准").assertExists()
            // the send button is the last clickable image of the screen
            val send = compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast()

            // Sent with an empty field: the toast appears and the table keeps its two rows.
            send.performClick()
            AccountTestSteps.waitForToast(compose, "发送的消息不能为空")
            assertEquals(2, AppTestSupport.server.table("feedback").size)

            // The message input is the screen's only text field.
            compose.onNode(hasSetTextAction()).performTextInput("三号梯轿厢照明不亮")
            send.performClick()
            // Sent means the text has left the input and shows elsewhere, in the thread; checking
            // only that the text exists would pass while it still sat in the field.
            AlarmSteps.waitFor(compose, "the sent message in the thread") {
                compose.onAllNodes(hasSetTextAction() and hasText("三号梯轿厢照明不亮")).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(hasText("三号梯轿厢照明不亮")).fetchSemanticsNodes().isNotEmpty()
            }
            val sent = AppTestSupport.server.table("feedback").last()
            assertEquals("三号梯轿厢照明不亮", sent.str("msg"))
            // msgType 1 marks a text message.
            assertEquals("1", sent.str("msgType"))
            // into the user's existing thread
            assertEquals("1", sent.str("feedbackId"))
        }
    }

    @Test
    fun aPickedPictureIsSentAsAnImageAndTheTypedTextAndThePictureStay() {
        AppTestSupport.freshApp()
        MySteps.loginToMy(compose, "weibao", "wb123456").use {
            MySteps.click(compose, "留言反馈")
            AgendaSteps.waitForText(compose, "签到时定位偶尔不准")
            compose.onNode(hasSetTextAction()).performTextInput("轿厢顶灯")
            // the picture panel opens from the plus, the image before the text field
            val images = compose.onAllNodes(hasContentDescription("") and hasClickAction())
            // The send button is the last such node, so size - 2 is the image just before it; the
            // click depends on this node order.
            images[images.fetchSemanticsNodes().size - 2].performClick()
            MySteps.click(compose, "照片")
            val gallery = AppTestSupport.nextStartedActivity()!!
            assertEquals(PictureSelectorSupporterActivity::class.java.name, gallery.component?.className)
            // Read before launching, because the result is delivered through this listener rather
            // than by choosing in the gallery UI.
            val picked = SelectorProviders.getInstance().selectorConfig.onResultCallListener
            // The gallery only has to start and settle; it is closed right afterwards.
            ActivityScenario.launch<PictureSelectorSupporterActivity>(gallery).use { AgendaSteps.idleMainLooper() }
            val photo = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "lamp.jpg")
            photo.outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // onResult runs on the UI thread, and only realPath is set on the picked media.
            compose.runOnUiThread { picked.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path })) }
            // Three rows means the two initial ones plus the image; the typed text was not sent
            // along with it.
            AlarmSteps.waitFor(compose, "the picture in the thread") { AppTestSupport.server.table("feedback").size == 3 }
            val sent = AppTestSupport.server.table("feedback").last()
            assertEquals("2", sent.str("msgType"))
            // For an image, msg holds a file name, which must resolve to an uploaded file on the
            // server.
            assertTrue(AppTestSupport.server.uploadedFile(sent.str("msg")!!) != null)
            // a small picture is sent as it is, and the phone's own copy is left in place
            assertTrue(photo.exists())
            compose.onNode(hasSetTextAction() and hasText("轿厢顶灯")).assertExists()
        }
    }
}
