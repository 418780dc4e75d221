/*
 * Compose UI tests of RetrievePasswordActivity under Robolectric that check the stored password of
 * the existing account on AppTestSupport.server. One test sets a new password with a real code,
 * recreating the activity before submitting, and expects the toast, the screen closing and the new
 * value stored. The other submits an empty form and then a wrong code, and expects the starting
 * password to remain.
 */
package pro.runde.qa.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.AppTestSupport
import pro.runde.qa.account.AccountTestSteps.field
import pro.runde.qa.account.AccountTestSteps.openFromLogin
import pro.runde.qa.account.AccountTestSteps.requestCode
import pro.runde.qa.account.AccountTestSteps.waitForToast
import pro.runde.qa.activity.RetrievePasswordActivity

/** 忘记密码（RetrievePasswordActivity） */
@RunWith(RobolectricTestRunner::class)
class RetrievePasswordTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val phone = "13800000002"

    /**
     * Reads the password from the server table on each call; single fails unless exactly one
     * account matches.
     */
    private fun password() =
        AppTestSupport.server.table("accounts").single { it.get("account").asString == "baoxian" }.get("password").asString

    @Test
    fun newPasswordIsSetAndTheScreenCloses() {
        AppTestSupport.freshApp()
        val scenario = openFromLogin(compose, "忘记密码", RetrievePasswordActivity::class.java)
        field(compose, "请输入自己的手机号码").performTextInput(phone)
        field(compose, "请输入自己的用户名").performTextInput("baoxian")
        val code = requestCode(compose, phone)
        field(compose, "请输入验证码").performTextInput(code)
        field(compose, "请设置密码").performTextInput("Bx999999")
        field(compose, "请再次输入密码").performTextInput("Bx999999")
        // the phone turns (a configuration change): the new screen keeps the fields and closes
        scenario.recreate()
        compose.onNodeWithText("确认修改").performClick()
        waitForToast(compose, "修改成功,请使用新密码登录")
        AccountTestSteps.waitUntilClosed(compose, scenario)
        // Read back from the server after the screen has closed.
        assertEquals("Bx999999", password())
    }

    @Test
    fun wrongCodeAndEmptyFieldsKeepTheOldPassword() {
        AppTestSupport.freshApp()
        openFromLogin(compose, "忘记密码", RetrievePasswordActivity::class.java).use {
            // All fields are empty; the first complaint expected is the username one.
            compose.onNodeWithText("确认修改").performClick()
            waitForToast(compose, "请输入正确的用户名")
        }
        AppTestSupport.freshApp()
        openFromLogin(compose, "忘记密码", RetrievePasswordActivity::class.java).use {
            field(compose, "请输入自己的手机号码").performTextInput(phone)
            field(compose, "请输入自己的用户名").performTextInput("baoxian")
            val code = requestCode(compose, phone)
            // Whichever of two fixed codes differs from the issued code.
            field(compose, "请输入验证码").performTextInput(if (code == "000000") "111111" else "000000")
            field(compose, "请设置密码").performTextInput("Bx999999")
            field(compose, "请再次输入密码").performTextInput("Bx999999")
            compose.onNodeWithText("确认修改").performClick()
            waitForToast(compose, "验证码错误")
        }
        // The value expected after freshApp; both refused attempts must leave it unchanged.
        assertEquals("bx123456", password())
    }
}
