/*
 * Robolectric Compose tests for changing a password from the settings screen. Each test starts a
 * fresh app and logs in as weibao through MySteps.loginToMy, which hands back a closeable that
 * `use` closes at the end. It then opens 修改密码 and fills in the SMS code and the new password
 * twice. Each result is checked twice: on screen through the toast and the text that follows it,
 * and in the test server's accounts table through password(). The first test then logs out and
 * logs in again with the new password. The second shows that a mismatched repeat, and then a wrong
 * code, each leave the seeded password in place.
 */
package pro.runde.qa.my

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.AppTestSupport
import pro.runde.qa.account.AccountTestSteps
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.standin.str

/** 设置 → 修改密码: the SMS code after the slider and the new password; the new one logs in. */
@RunWith(RobolectricTestRunner::class)
class UpdatePasswordTest {
    /**
     * An empty rule starts no activity of its own; the screens come from the scenario that the
     * login steps launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopServices() = AlarmSteps.stopServices()

    /**
     * Reads the password stored on the test server, so the assertions check what the server kept
     * and not just what the screen showed. first throws if no row has this account.
     */
    private fun password(account: String) =
        AppTestSupport.server.table("accounts").first { it.str("account") == account }.str("password")

    @Test
    fun thePasswordIsChangedAndTheNewOneLogsIn() {
        AppTestSupport.freshApp()
        MySteps.loginToMy(compose, "weibao", "wb123456").use {
            MySteps.openSettings(compose, "修改密码", "手机验证码")
            // the phone and the account the code goes to
            compose.onNodeWithText("13800000001").assertExists()
            compose.onNodeWithText("weibao").assertExists()
            // the account typed in its own field leaves the phone field as it was
            AccountTestSteps.field(compose, "weibao").performTextInput("weibao")
            compose.onNodeWithText("13800000001").assertExists()
            // The code is whatever requestCode returns for this phone, so the test does not depend
            // on a fixed code.
            val code = AccountTestSteps.requestCode(compose, "13800000001")
            AccountTestSteps.field(compose, "请输入验证码").performTextInput(code)
            AccountTestSteps.field(compose, "请输入密码").performTextInput("wb888888")
            AccountTestSteps.field(compose, "请再次输入密码").performTextInput("wb888888")
            MySteps.click(compose, "提交")
            AccountTestSteps.waitForToast(compose, "修改成功,请使用新密码登录")
            // back on the settings screen
            AgendaSteps.waitForText(compose, "切换账号")
            // Checked before logout, while the server holds the changed row.
            assertEquals("wb888888", password("weibao"))
            MySteps.logout(compose)
        }
        // Logging in on the main screen with the new password proves it works; the scenario is
        // closed at once because nothing more is done there.
        AgendaSteps.loginToMain(compose, "weibao", "wb888888").close()
    }

    @Test
    fun differentPasswordsOrAWrongCodeLeaveThePasswordUnchanged() {
        AppTestSupport.freshApp()
        MySteps.loginToMy(compose, "weibao", "wb123456").use {
            MySteps.openSettings(compose, "修改密码", "手机验证码")
            val code = AccountTestSteps.requestCode(compose, "13800000001")
            // The repeat field is kept by its semantics id, so later input reaches the same node
            // whatever text it then shows.
            val repeat = AccountTestSteps.field(compose, "请再次输入密码").fetchSemanticsNode().id
            // Picks whichever of two codes differs from the real one, so the code is wrong on
            // every run; if the server sent 000000, 111111 is typed.
            AccountTestSteps.field(compose, "请输入验证码").performTextInput(if (code == "000000") "111111" else "000000")
            AccountTestSteps.field(compose, "请输入密码").performTextInput("wb888888")
            // "wb88888" is one character shorter than "wb888888", so the first submit fails on the
            // mismatch before the code is judged.
            compose.onNode(SemanticsMatcher("repeat field") { it.id == repeat }).performTextInput("wb88888")
            MySteps.click(compose, "提交")
            AccountTestSteps.waitForToast(compose, "两次密码输入不一致")

            // Appending "8" makes the repeat "wb888888", equal to the new password, so only the
            // wrong code remains to be refused.
            compose.onNode(SemanticsMatcher("repeat field") { it.id == repeat }).performTextInput("8")
            MySteps.click(compose, "提交")
            AccountTestSteps.waitForToast(compose, "验证码错误")
            // After the refusal the code screen is still shown.
            AgendaSteps.waitForText(compose, "手机验证码")
            assertEquals("wb123456", password("weibao"))
        }
    }
}
