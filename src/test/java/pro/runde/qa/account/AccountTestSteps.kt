package pro.runde.qa.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pro.runde.qa.AppTestSupport
import pro.runde.qa.activity.LoginActivity

/** Steps the account tests share: open a screen from the login links, fields, slider, toasts. */
internal object AccountTestSteps {


    /** Opens LoginActivity, taps one of its links and returns the activity it starts, launched. */
    fun <A : Activity> openFromLogin(compose: ComposeTestRule, link: String, target: Class<A>): ActivityScenario<A> {
        // Captured inside use. The login screen is closed before the target screen is launched
        // from this intent.
        val intent: Intent
        ActivityScenario.launch(LoginActivity::class.java).use {
            compose.onNodeWithText(link).performClick()
            compose.waitForIdle()
            intent = AppTestSupport.nextStartedActivity()!!
        }
        assertEquals(target.name, intent.component?.className)
        return ActivityScenario.launch(intent)
    }

    /** The text field that shows [placeholder] while empty. */
    fun field(compose: ComposeTestRule, placeholder: String): SemanticsNodeInteraction =
        compose.onNode(hasSetTextAction() and hasText(placeholder))

    /** Taps "获取验证码", drags the slider of "滑动进行验证" to its end and waits for the code. */
    fun requestCode(compose: ComposeTestRule, phone: String): String {
        compose.onNodeWithText("获取验证码").performClick()
        compose.onNodeWithText("滑动进行验证").assertExists()
        // The slider handle is the dialog node with an empty content description. An endX far past
        // the track drags it to the end whatever the width.
        compose.onNode(hasContentDescription("") and hasAnyAncestor(isDialog()))
            .performTouchInput { swipeRight(startX = centerX, endX = centerX + 2000f) }
        // The main looper is idled on each poll so the verification callback runs. The code exists
        // only once the server has had the request.
        compose.waitUntil(10_000) { idleMainLooper(); AppTestSupport.server.phoneCode(phone) != null }
        compose.onNodeWithText("滑动进行验证").assertDoesNotExist()
        return AppTestSupport.server.phoneCode(phone)!!
    }

    /** Waits until the screen has finished itself, then closes the scenario. */
    fun <A : Activity> waitUntilClosed(compose: ComposeTestRule, scenario: ActivityScenario<A>) {
        lateinit var activity: A
        scenario.onActivity { activity = it }
        // Idling on each poll lets a queued finish() run.
        compose.waitUntil(10_000) { idleMainLooper(); activity.isFinishing }
        scenario.close()
    }

    /** Runs what is queued on the main thread (posted toasts, Dispatchers.Main work). */
    fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits until the latest toast reads [text]. */
    fun waitForToast(compose: ComposeTestRule, text: String) {
        try {
            // Only the latest toast is compared, so an earlier toast with the same text also
            // passes if none has come since.
            compose.waitUntil(10_000) { idleMainLooper(); ShadowToast.getTextOfLatestToast() == text }
        } catch (e: Throwable) {
            // Rethrown with the text actually shown, which waitUntil's timeout does not report.
            throw AssertionError("toast \"$text\" not shown; latest: \"${ShadowToast.getTextOfLatestToast()}\"", e)
        }
    }
}
