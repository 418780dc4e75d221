/*
 * Covers both ways out of an account from 设置: logging out and deleting the account. Each test
 * captures the intent the app starts for LoginActivity and checks its loginOut extra. It then
 * launches the login screen from that intent. After a logout the screen must not log in again by
 * itself, and after a deletion it must refuse the old credentials. The server's accounts table
 * confirms the deletion apart from the UI.
 */
package pro.runde.qa.my

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.AppTestSupport
import pro.runde.qa.account.AccountTestSteps
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.standin.str

/** 设置 → 退出登录 and 设置 → 注销账号: both end on the login screen; a deleted account cannot log in. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopServices() = AlarmSteps.stopServices()

    @Test
    fun logoutReturnsToTheLoginScreen() {
        AppTestSupport.freshApp()
        // logout returns the login intent out of the use block, so the main scenario is closed
        // before the login screen is launched.
        val intent = MySteps.loginToMy(compose, "jiuyuan", "jy123456").use { MySteps.logout(compose) }
        assertTrue(intent.getBooleanExtra("loginOut", false))
        // the login screen it opens is empty and does not log in again by itself
        ActivityScenario.launch<LoginActivity>(intent).use {
            AgendaSteps.waitForText(compose, "请输入用户名")
            // Idling the looper after the empty field shows gives any auto-login the chance to
            // start an activity before the test checks that none did.
            AgendaSteps.idleMainLooper()
            assertNull(AppTestSupport.nextStartedActivity())
        }
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        AppTestSupport.freshApp()
        val intent = MySteps.loginToMy(compose, "wuye", "wy123456").use {
            // 注销账号 opens the account screen, shown by its 登录账号 row; the phone number and account
            // name are then checked on it.
            MySteps.openSettings(compose, "注销账号", "登录账号")
            compose.onNodeWithText("13800000004").assertExists()
            compose.onNodeWithText("wuye").assertExists()
            // Here the 退出登录 text starts the deletion, which asks for confirmation under 注销提醒.
            MySteps.click(compose, "退出登录")
            AgendaSteps.waitForText(compose, "注销提醒")
            MySteps.click(compose, "确认注销")
            AccountTestSteps.waitForToast(compose, "注销成功")
            // The block returns the login intent, so the main scenario closes before the login
            // attempt below.
            MySteps.waitForStarted(compose, LoginActivity::class.java)
        }
        assertTrue(intent.getBooleanExtra("loginOut", false))
        // No row is left with this account name, so the account is removed on the server and not
        // only in the app.
        assertEquals(0, AppTestSupport.server.table("accounts").count { it.str("account") == "wuye" })
        ActivityScenario.launch<LoginActivity>(intent).use {
            compose.onNodeWithText("请输入用户名").performTextInput("wuye")
            compose.onNodeWithText("请输入密码").performTextInput("wy123456")
            // The login button is found by its Button role.
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            AccountTestSteps.waitForToast(compose, "账号或密码错误")
        }
    }
}
