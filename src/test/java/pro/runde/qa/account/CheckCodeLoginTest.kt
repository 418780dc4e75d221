/*
 * Robolectric tests of CheckCodeLoginActivity opened from the login screen's phone-login link: a
 * code logs in through an account chooser, a wrong code is refused, and an empty phone number is
 * asked for. requestCode passes the slider check and reads the code the server issued for the
 * phone, so no test guesses it. A private extension at the end checks for a text without failing
 * when it is missing.
 */
package pro.runde.qa.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.AppTestSupport
import pro.runde.qa.MainActivity
import pro.runde.qa.account.AccountTestSteps.field
import pro.runde.qa.account.AccountTestSteps.openFromLogin
import pro.runde.qa.account.AccountTestSteps.requestCode
import pro.runde.qa.account.AccountTestSteps.waitForToast
import pro.runde.qa.activity.CheckCodeLoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.ShareUtil

/** 手机验证码登录与账号选择（CheckCodeLoginActivity） */
@RunWith(RobolectricTestRunner::class)
class CheckCodeLoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The test expects this phone number to have two accounts on the server.
     */
    private val phone = "13800000001"

    @Test
    fun codeLoginThroughTheAccountChooserOpensMainActivity() {
        AppTestSupport.freshApp()
        openFromLogin(compose, "手机号登录", CheckCodeLoginActivity::class.java).use {
            field(compose, "请输入手机号码").performTextInput(phone)
            val code = requestCode(compose, phone)
            waitForToast(compose, "获取成功")
            field(compose, "请输入验证码").performTextInput(code)
            compose.onNodeWithText("登录").performClick()
            // 该手机号下有两个账号
            compose.waitUntil(10_000) { AccountTestSteps.idleMainLooper(); compose.onAllNodesWithTextExists("张维保(二组)") }
            compose.onNodeWithText("张维保").assertExists()
            // Starting without a choice only toasts; no account is picked by default.
            compose.onNodeWithText("开始").performClick()
            waitForToast(compose, "请先选择账号")
            compose.onNodeWithText("张维保(二组)").performClick()
            compose.onNodeWithText("开始").performClick()
            // The login has finished once GlobalValue.userName holds the chosen account's user
            // name.
            compose.waitUntil(10_000) { AccountTestSteps.idleMainLooper(); GlobalValue.userName == "weibao2" }
            compose.waitForIdle()
        }
        assertEquals(MainActivity::class.java.name, AppTestSupport.nextStartedActivity()?.component?.className)
        // No password was typed; the test expects this one from the chosen account.
        assertEquals("wb654321", GlobalValue.password)
        // 之后的请求带上这次登录的 token
        val token = ShareUtil.getString("token", MyApplication.mAppContext)
        // Only the length, 32, is checked; the token's value is not compared.
        assertEquals(32, token?.length)
    }

    @Test
    fun wrongCodeIsRefused() {
        AppTestSupport.freshApp()
        openFromLogin(compose, "手机号登录", CheckCodeLoginActivity::class.java).use {
            field(compose, "请输入手机号码").performTextInput(phone)
            val code = requestCode(compose, phone)
            // Picks a code that differs from the issued one in every case: "000000", or "111111"
            // when the server issued "000000".
            field(compose, "请输入验证码").performTextInput(if (code == "000000") "111111" else "000000")
            compose.onNodeWithText("登录").performClick()
            waitForToast(compose, "验证码错误")
            // The code screen is still shown after the refusal.
            compose.onNodeWithText("手机验证码").assertExists()
        }
        // A refused code starts no activity.
        assertNull(AppTestSupport.nextStartedActivity())
    }

    @Test
    fun emptyPhoneAsksForIt() {
        AppTestSupport.freshApp()
        openFromLogin(compose, "手机号登录", CheckCodeLoginActivity::class.java).use {
            // With the phone field empty, the login stops at a toast.
            compose.onNodeWithText("登录").performClick()
            waitForToast(compose, "请输入手机号")
        }
    }
}

/**
 * Returns false instead of throwing when no node matches, so it can sit inside waitUntil.
 */
private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextExists(text: String): Boolean =
    onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
