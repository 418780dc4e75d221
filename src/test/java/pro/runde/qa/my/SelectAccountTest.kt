/*
 * Tests the 切换账号 screen, which lists the accounts this device has logged in with, read from the
 * userName preference. Each test first logs in and out as the insurer account so two accounts are
 * cached, then logs in as the maintenance account and opens the screen. cachedAccounts reads the
 * preference back as a list of entries joining account and display name with &&. Switching moves
 * the chosen entry to the end and restarts MainActivity with a cleared task. Deleting removes the
 * entry, and after the last one cachedAccounts returns null.
 */
package pro.runde.qa.my

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.alibaba.fastjson.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.AppTestSupport
import pro.runde.qa.MainActivity
import pro.runde.qa.account.AccountTestSteps
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.ShareUtil

/** 设置 → 切换账号: the accounts this device logged in with; a tap and 登录 switch, a long press deletes. */
@RunWith(RobolectricTestRunner::class)
class SelectAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopServices() = AlarmSteps.stopServices()

    /**
     * Null when the preference is unset; otherwise the stored JSON array parsed into strings.
     */
    private fun cachedAccounts(): List<String>? =
        ShareUtil.getString("userName", MyApplication.mAppContext)?.let { JSONObject.parseArray(it, String::class.java) }

    @Test
    fun aCachedAccountLogsInAndTheMainScreenRestartsForIt() {
        AppTestSupport.freshApp()
        MySteps.loginToMy(compose, "baoxian", "bx123456").use { MySteps.logout(compose) }
        val restart = MySteps.loginToMy(compose, "weibao", "wb123456").use {
            MySteps.openSettings(compose, "切换账号", "账号:baoxian")
            compose.onNodeWithText("账号:weibao").assertExists()
            compose.onNodeWithText("李保险").assertExists()

            MySteps.click(compose, "登录")
            // 登录 with no row chosen is refused with a toast.
            AccountTestSteps.waitForToast(compose, "请先选择账号")

            compose.onNodeWithText("账号:baoxian").performClick()
            // the row also takes double taps: a tap counts once the double-tap time has passed
            compose.mainClock.advanceTimeBy(500)
            MySteps.click(compose, "登录")
            val intent = MySteps.waitForStarted(compose, MainActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TASK means the old main screen is dropped, not kept under the
            // new one.
            assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            // The global user name and app type switch to the insurer before the restarted screen
            // opens.
            assertEquals("baoxian", GlobalValue.userName)
            assertEquals("INSURANCE_UNIT", GlobalValue.appType)
            // the chosen account is now the last one, the one auto-login uses
            assertEquals("baoxian&&李保险", cachedAccounts()!!.last())
            intent
        }
        // the restarted main screen loads the dictionaries again and shows the insurer's tabs
        ActivityScenario.launch<MainActivity>(restart).use {
            // The longer timeout allows for the dictionary reload, and substring matching allows
            // for the name appearing inside a longer text.
            AgendaSteps.waitForText(compose, "李保险", substring = true, timeoutMs = 20_000)
            AgendaSteps.openTab(compose, "待办")
            AgendaSteps.waitForText(compose, "应急救援")
        }
    }

    @Test
    fun aLongPressDeletesACachedAccount() {
        AppTestSupport.freshApp()
        MySteps.loginToMy(compose, "baoxian", "bx123456").use { MySteps.logout(compose) }
        MySteps.loginToMy(compose, "weibao", "wb123456").use {
            MySteps.openSettings(compose, "切换账号", "账号:baoxian")
            // weibao, below baoxian, is chosen first: deleting baoxian keeps the choice on weibao
            compose.onNodeWithText("账号:weibao").performClick()
            // Advancing the clock lets the tap count before the long press, as in the first test.
            compose.mainClock.advanceTimeBy(500)
            compose.onNodeWithText("账号:baoxian").performTouchInput { longClick() }
            AgendaSteps.waitForText(compose, "确认删除？")
            MySteps.click(compose, "确认")
            AgendaSteps.waitForNoText(compose, "账号:baoxian")
            compose.onNodeWithText("账号:weibao").assertExists()
            // Only the maintenance account's entry is left in the cache.
            assertEquals(listOf("weibao&&张维保"), cachedAccounts())
            MySteps.click(compose, "登录")
            MySteps.waitForStarted(compose, MainActivity::class.java)
            // The deletion did not move the choice, so 登录 still signs in as the maintenance
            // account.
            assertEquals("weibao", GlobalValue.userName)

            // the last account deleted leaves the list empty
            compose.onNodeWithText("账号:weibao").performTouchInput { longClick() }
            AgendaSteps.waitForText(compose, "确认删除？")
            MySteps.click(compose, "确认")
            AgendaSteps.waitForNoText(compose, "账号:weibao")
            // After the last deletion the preference reads back as null, not as an empty list.
            assertEquals(null, cachedAccounts())
        }
    }
}
