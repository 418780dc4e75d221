package pro.runde.qa.my

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** 留言反馈: the user's thread from the stand-in; an empty message is refused, a text is sent into the thread. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopServices() = AlarmSteps.stopServices()

    @Test
    fun aTextMessageIsSentIntoTheThreadAndAnEmptyOneIsRefused() {
        AppTestSupport.freshApp()
        MySteps.loginToMy(compose, "weibao", "wb123456").use {
            MySteps.click(compose, "留言反馈")
            AgendaSteps.waitForText(compose, "已收到，请在电梯附近开启GPS后重试")
            compose.onNodeWithText("签到时定位偶尔不准").assertExists()
            // the send button is the last clickable image of the screen
            val send = compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast()

            send.performClick()
            AccountTestSteps.waitForToast(compose, "发送的消息不能为空")
            assertEquals(2, AppTestSupport.server.table("feedback").size)

            compose.onNode(hasSetTextAction()).performTextInput("三号梯轿厢照明不亮")
            send.performClick()
            AlarmSteps.waitFor(compose, "the sent message in the thread") {
                compose.onAllNodes(hasSetTextAction() and hasText("三号梯轿厢照明不亮")).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(hasText("三号梯轿厢照明不亮")).fetchSemanticsNodes().isNotEmpty()
            }
            val sent = AppTestSupport.server.table("feedback").last()
            assertEquals("三号梯轿厢照明不亮", sent.str("msg"))
            assertEquals("1", sent.str("msgType"))
            // into the user's existing thread
            assertEquals("1", sent.str("feedbackId"))
        }
    }
}
