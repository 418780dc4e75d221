/*
 * Compose UI tests of RegisterActivity, opened from the login screen under Robolectric, with
 * results checked in AppTestSupport.server's accounts table. The success test fills every field,
 * using a code obtained through requestCode. It recreates the activity before submitting, so the
 * typed values must survive the configuration change, then expects the toast, the screen closing
 * and one matching account. The refusal test runs two fresh apps, one with mismatched passwords
 * and one with a wrong code, and finally checks that neither attempt created the account.
 */
package pro.runde.qa.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.AppTestSupport
import pro.runde.qa.account.AccountTestSteps.field
import pro.runde.qa.account.AccountTestSteps.openFromLogin
import pro.runde.qa.account.AccountTestSteps.requestCode
import pro.runde.qa.account.AccountTestSteps.waitForToast
import pro.runde.qa.activity.RegisterActivity

/** 注册新用户（RegisterActivity） */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * The empty rule launches nothing; screens come from openFromLogin, and the rule is used to
     * find nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val phone = "13900000009"

    @Test
    fun registerCreatesTheAccountAndCloses() {
        AppTestSupport.freshApp()
        // Held in a variable because recreate and waitUntilClosed both need it.
        val scenario = openFromLogin(compose, "注册新用户", RegisterActivity::class.java)
        field(compose, "请输入手机号码").performTextInput(phone)
        field(compose, "请输入用户名").performTextInput("xinyonghu")
        field(compose, "请输入昵称").performTextInput("新用户")
        val code = requestCode(compose, phone)
        field(compose, "请输入6位手机验证码").performTextInput(code)
        field(compose, "至少包含大小写及数字").performTextInput("Xy123456")
        field(compose, "再次输入密码").performTextInput("Xy123456")
        // the phone turns (a configuration change): the new screen keeps the fields and closes
        scenario.recreate()
        compose.onNodeWithText("提交").performClick()
        waitForToast(compose, "注册成功,请使用账号密码登录")
        AccountTestSteps.waitUntilClosed(compose, scenario)
        // single fails unless exactly one account has this username, so a duplicate registration
        // would also fail the test.
        val account = AppTestSupport.server.table("accounts").single { it.get("account").asString == "xinyonghu" }
        assertEquals("Xy123456", account.get("password").asString)
        assertEquals(phone, account.get("phone").asString)
        assertEquals("新用户", account.get("name").asString)
    }

    @Test
    fun differentPasswordsAndWrongCodeAreRefused() {
        AppTestSupport.freshApp()
        // use closes the activity before the second freshApp.
        openFromLogin(compose, "注册新用户", RegisterActivity::class.java).use {
            field(compose, "请输入手机号码").performTextInput(phone)
            field(compose, "请输入用户名").performTextInput("xinyonghu")
            field(compose, "请输入昵称").performTextInput("新用户")
            // A made-up code is typed without requesting one; only the password mismatch is
            // checked here.
            field(compose, "请输入6位手机验证码").performTextInput("123456")
            field(compose, "至少包含大小写及数字").performTextInput("Xy123456")
            field(compose, "再次输入密码").performTextInput("Xy654321")
            compose.onNodeWithText("提交").performClick()
            waitForToast(compose, "两次密码输入不一致")
            // The submit button still exists, so the screen stayed open.
            compose.onNodeWithText("提交").assertExists()
        }
        // 密码一致后，错误的验证码由后台拒绝
        AppTestSupport.freshApp()
        openFromLogin(compose, "注册新用户", RegisterActivity::class.java).use {
            field(compose, "请输入手机号码").performTextInput(phone)
            field(compose, "请输入用户名").performTextInput("xinyonghu")
            field(compose, "请输入昵称").performTextInput("新用户")
            val code = requestCode(compose, phone)
            // Whichever of two fixed codes differs from the issued one, so the input is wrong even
            // if the server issued "000000".
            field(compose, "请输入6位手机验证码").performTextInput(if (code == "000000") "111111" else "000000")
            field(compose, "至少包含大小写及数字").performTextInput("Xy123456")
            field(compose, "再次输入密码").performTextInput("Xy123456")
            compose.onNodeWithText("提交").performClick()
            waitForToast(compose, "验证码错误")
        }
        // Covers both attempts: none of them stored an account with that username.
        assertTrue(AppTestSupport.server.table("accounts").none { it.get("account").asString == "xinyonghu" })
    }
}
