package pro.runde.qa

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ShareUtil

/** The app starts as Android starts it: MyApplication first, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsThroughMyApplicationAndShowsTheLoginFields() {
        AppTestSupport.freshApp()
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is MyApplication)
        ActivityScenario.launch(LoginActivity::class.java).use {
            compose.onNodeWithText("用户名").assertExists()
            compose.onNodeWithText("请输入用户名").assertExists()
            compose.onNodeWithText("登录密码").assertExists()
            compose.onNodeWithText("请输入密码").assertExists()
        }
    }

    @Test
    fun userProtocolIsAskedOnceAndRemembered() {
        AppTestSupport.freshApp(protocolAccepted = false)
        ActivityScenario.launch(LoginActivity::class.java).use {
            compose.onNodeWithText("同意").performClick()
            compose.onNodeWithText("用户协议与隐私政策").assertDoesNotExist()
            assertEquals("true", ShareUtil.getString("userProtocol", MyApplication.mAppContext))
        }
    }
}
