package pro.runde.qa.maint

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import pro.runde.qa.AppTestSupport
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.standin.str
import java.io.ByteArrayOutputStream
import java.time.Duration

/** Steps of the maintenance tests: the camera screen, the signature screens, the task on the server. */
object MaintSteps {

    /**
     * Reads the server's table on each call, so it shows the task's current state; first() throws
     * if no task has this id.
     */
    fun task(id: String): JsonObject = AppTestSupport.server.table("maintenanceTasks").first { it.str("id") == id }

    /**
     * On a camera screen: waits for a position (the phone at [latitude], [longitude]; the screen
     * reads it once a second), shoots, and taps the thumbnail to go back.
     */
    fun takePhoto(compose: ComposeTestRule, latitude: Double, longitude: Double) {
        // The camera screen must be showing before the position loop starts.
        AgendaSteps.waitForText(compose, "用户：", substring = true)
        AlarmSteps.waitFor(compose, "a position on the camera screen") {
            AlarmSteps.moveTo(latitude, longitude)
            // Advances the main looper's clock by one second, so the screen's once-a-second
            // position read runs in each check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // A position has arrived once no node shows "经纬度：null".
            compose.onAllNodes(hasText("经纬度：null", substring = true)).fetchSemanticsNodes().isEmpty()
        }
        val shutter = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // the repair camera's shutter icon has an empty description too
        val images = hasContentDescription("") and hasClickAction() and !shutter
        // Counted before the shot, so the new thumbnail can be told apart from images already on
        // the screen.
        val before = compose.onAllNodes(images).fetchSemanticsNodes().size
        compose.onNode(shutter).performClick()
        // the thumbnail of the photo, beside the shutter
        AlarmSteps.waitFor(compose, "the thumbnail of the photo") {
            compose.onAllNodes(images).fetchSemanticsNodes().size > before
        }
        // The newest thumbnail is taken to be the last matching node.
        compose.onAllNodes(images).onLast().performClick()
        AgendaSteps.idleMainLooper()
    }

    /** Signs on the signature screen [intent] started and submits it; the activity closes. */
    fun sign(compose: ComposeTestRule, intent: android.content.Intent, activity: Class<out Activity>) {
        // Checks the target before launching, so a wrong screen fails here and not later on a text
        // wait.
        assertEquals(activity.name, intent.component?.className)
        ActivityScenario.launch<Activity>(intent).use { sign ->
            AgendaSteps.waitForText(compose, "请在空白处签名")
            compose.onNode(isRoot() and hasAnyDescendant(hasText("请在空白处签名")))
                .performTouchInput {
                    down(center)
                    // A zigzag of ten moves: 20 px right each, alternately 25 px up and down; five
                    // ups and five downs end 200 px right of the centre, at its height.
                    for (step in 1..10) moveBy(Offset(20f, if (step % 2 == 0) 25f else -25f))
                    up()
                }
            // the stroke is drawn before the screen is captured
            compose.waitForIdle()
            compose.onNodeWithText("提交签名").performClick()
            // under Robolectric a finished activity's scenario stays RESUMED until it is closed
            AlarmSteps.waitFor(compose, "the signature screen to finish") { var done = false; sign.onActivity { done = it.isFinishing }; done }
        }
    }

    /** Waits [ms] while the main thread runs (a Thread.sleep on the test thread would stop it). */
    fun pause(compose: ComposeTestRule, ms: Long) {
        val end = System.currentTimeMillis() + ms
        // The 5 s added to the timeout keeps waitUntil from timing out before the end time; each
        // check idles the main looper.
        compose.waitUntil(ms + 5_000) { AgendaSteps.idleMainLooper(); System.currentTimeMillis() >= end }
    }

    /** Uploads a photo all of one [color] as [account], as the app's forms do; returns its address. */
    fun uploadPhoto(account: String, password: String, color: Int): String {
        // 200 × 200 = 40,000 pixels, all of [color]; PNG is lossless, so the uploaded pixels keep
        // the exact value.
        val photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "photo.png", png.toRequestBody("image/png".toMediaType())).build()
        val reply = AgendaSteps.callServer(account, password, "api/app/file/uploadFile", body)
        // Expects a reply shaped {"data":{"imgurl":...}}; any other shape throws.
        return JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data").get("imgurl").asString
    }

    /**
     * Draws a frame of the activity's window and counts its pixels of [color]. Robolectric draws no
     * frames by itself, and Coil starts loading a photo only once the photo is drawn (it waits for
     * the size it is drawn at), so a test that waits for a photo draws frames while it waits.
     */
    fun drawnPixels(scenario: ActivityScenario<out Activity>, color: Int): Int {
        var count = 0
        scenario.onActivity {
            val view = it.window.decorView
            // createBitmap throws on a zero width or height, so this is only called once the
            // window has been laid out.
            val frame = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(frame))
            val pixels = IntArray(frame.width * frame.height)
            frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            // Only exact ARGB matches count; blended edge pixels of a scaled photo do not.
            count = pixels.count { pixel -> pixel == color }
        }
        return count
    }

    /** Red pixels of the watermark text on an uploaded photo. */
    fun watermarkPixels(url: String): Int {
        // A null from the server means nothing was stored under this address.
        val bytes = AppTestSupport.server.uploadedFile(url) ?: throw AssertionError("$url was not uploaded")
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        var red = 0
        for (x in 0 until bitmap.width) for (y in 0 until bitmap.height) {
            val c = bitmap.getPixel(x, y)
            // Strong red only: the frame ShadowImageCapture draws, (90,110,130) and (200,190,150),
            // fails this test, so counted pixels come from added marks.
            if (Color.red(c) > 180 && Color.green(c) < 100 && Color.blue(c) < 100) red++
        }
        return red
    }
}
