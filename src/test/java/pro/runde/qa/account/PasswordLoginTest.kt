/*
 * Robolectric tests of password login on LoginActivity: a right password opens MainActivity and
 * stores the account, a wrong one shows the server's message, empty fields are refused, and a
 * cached account logs in by itself unless the screen is opened with the loginOut extra. Each test
 * starts from freshApp; success is judged by GlobalValue.userName and by the next activity
 * Robolectric recorded.
 */
package pro.runde.qa.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.AppTestSupport
import pro.runde.qa.MainActivity
import pro.runde.qa.account.AccountTestSteps.field
import pro.runde.qa.account.AccountTestSteps.waitForToast
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.ShareUtil

/** 账号密码登录（LoginActivity） */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun rightPasswordLogsInAndOpensMainActivity() {
        AppTestSupport.freshApp()
        ActivityScenario.launch(LoginActivity::class.java).use {
            field(compose, "请输入用户名").performTextInput("weibao")
            field(compose, "请输入密码").performTextInput("wb123456")
            compose.onNodeWithText("登录").performClick()
            // A set GlobalValue.userName marks the end of the login; waitForIdle then lets the
            // start of MainActivity be recorded.
            compose.waitUntil(10_000) { AccountTestSteps.idleMainLooper(); GlobalValue.userName == "weibao" }
            compose.waitForIdle()
        }
        assertEquals(MainActivity::class.java.name, AppTestSupport.nextStartedActivity()?.component?.className)
        val context = MyApplication.mAppContext
        // Stored as a JSON array of user name and display name joined by "&&"; the password has
        // its own array.
        assertEquals("[\"weibao&&张维保\"]", ShareUtil.getString("userName", context))
        assertEquals("[\"wb123456\"]", ShareUtil.getString("password", context))
        // "0" is the exitStatus the cached-account test below sets to allow an automatic login.
        assertEquals("0", ShareUtil.getString("exitStatus", context))
        assertEquals("张维保", GlobalValue.name)
        assertEquals("MAINTAIN_UNIT", GlobalValue.appType)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        AppTestSupport.freshApp()
        ActivityScenario.launch(LoginActivity::class.java).use {
            field(compose, "请输入用户名").performTextInput("weibao")
            field(compose, "请输入密码").performTextInput("wrong")
            compose.onNodeWithText("登录").performClick()
            waitForToast(compose, "账号或密码错误")
        }
        assertNull(AppTestSupport.nextStartedActivity())
        // A refused login stores no token.
        assertNull(ShareUtil.getString("token", MyApplication.mAppContext))
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyRequest() {
        AppTestSupport.freshApp()
        ActivityScenario.launch(LoginActivity::class.java).use {
            compose.onNodeWithText("登录").performClick()
            // With the user name empty, the toast asks for a phone number, the text this screen
            // uses for that case.
            waitForToast(compose, "请输入手机号")
            field(compose, "请输入用户名").performTextInput("weibao")
            compose.onNodeWithText("登录").performClick()
            // Once the name is filled, the password is checked next.
            waitForToast(compose, "请输入密码")
        }
        assertNull(AppTestSupport.nextStartedActivity())
    }

    @Test
    fun cachedAccountLogsInAgainUnlessOpenedFromLogout() {
        AppTestSupport.freshApp()
        val context = MyApplication.mAppContext
        // Seeds the same stored format a successful login writes: one cached account with
        // exitStatus "0".
        ShareUtil.putString("userName", "[\"baoxian&&李保险\"]", context)
        ShareUtil.putString("password", "[\"bx123456\"]", context)
        ShareUtil.putString("exitStatus", "0", context)
        // The loginOut extra marks a launch after logging out; then the cached name only fills the
        // field.
        val fromLogout = android.content.Intent(context, LoginActivity::class.java).putExtra("loginOut", true)
        ActivityScenario.launch<LoginActivity>(fromLogout).use {
            compose.onNodeWithText("baoxian").assertExists()
            compose.waitForIdle()
        }
        // No activity started, so the cached account did not log in.
        assertNull(AppTestSupport.nextStartedActivity())
        // A plain launch with the same cache logs in as that account with no input.
        ActivityScenario.launch(LoginActivity::class.java).use {
            compose.waitUntil(10_000) { AccountTestSteps.idleMainLooper(); GlobalValue.userName == "baoxian" }
            compose.waitForIdle()
        }
        assertEquals(MainActivity::class.java.name, AppTestSupport.nextStartedActivity()?.component?.className)
    }
}
