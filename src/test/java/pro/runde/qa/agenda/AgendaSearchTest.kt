package pro.runde.qa.agenda

import pro.runde.qa.AppTestSupport
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search dialog of each agenda list narrows the list through the stand-in's filtering. */
// The search dialogs are WRAP_CONTENT windows with a text field. On a screen wider than the
// platform's preferred dialog width (320dp) Robolectric measures such a window at that width and
// then at the full width of the frame it gives it, on every frame, and the text field's new layout
// each time asks for the next frame: Compose never gets idle. A 320dp wide screen measures it once.
@Config(qualifiers = "zh-rCN-w320dp-h780dp")
@RunWith(RobolectricTestRunner::class)
class AgendaSearchTest {
    /**
     * The rule launches no activity; loginToMain starts them through ActivityScenario and the rule
     * only finds their Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun alarmSearchByElevatorNameAndResetBringsAllBack() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            AgendaSteps.openTab(compose, "待办")
            // Waiting for the unfiltered row first means the later waitForNoText shows the filter
            // removed it, not that the list had not loaded yet.
            AgendaSteps.waitForText(compose, "阳光花园1号楼1号梯")
            AgendaSteps.openSearch(compose)
            compose.onNodeWithText("请输入电梯名称").performTextInput("星河")
            compose.onNodeWithText("确定").performClick()
            // Wait for the old row to go before asserting the match, or the assertion could run
            // against the list from before the search.
            AgendaSteps.waitForNoText(compose, "阳光花园1号楼1号梯")
            // A plain assertion suffices here because the filtered list has already replaced the
            // old one.
            compose.onNodeWithText("星河大厦A座客梯").assertExists()

            AgendaSteps.openSearch(compose)
            // The reset clears the name filter, so the row filtered out above must come back.
            compose.onNodeWithText("重置").performClick()
            AgendaSteps.waitForText(compose, "阳光花园1号楼1号梯")
        }
    }

    @Test
    fun maintenanceSearchByStatus() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("维保任务").performClick()
            AgendaSteps.waitForText(compose, "已签到（半月保）")
            AgendaSteps.openSearch(compose)
            // the type field and the status field both start on "全部"; the status field is the second
            compose.onAllNodesWithText("全部")[1].performClick()
            compose.onNodeWithText("已完成").performClick()
            compose.onNodeWithText("确定").performClick()
            // The in-progress row is gone only after the filtered list has been loaded.
            AgendaSteps.waitForNoText(compose, "已签到（半月保）")
            compose.onNodeWithText("星河大厦A座客梯").assertExists()
            // The status filter must drop rows that are not finished, not only the one waited for.
            compose.onNodeWithText("阳光花园1号楼1号梯").assertDoesNotExist()
        }
    }

    @Test
    fun repairSearchByElevatorName() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("故障维修").performClick()
            AgendaSteps.waitForText(compose, "待确认")
            AgendaSteps.openSearch(compose)
            compose.onNodeWithText("请输入电梯名称").performTextInput("2号楼")
            compose.onNodeWithText("确定").performClick()
            // Every 待处理 row lies outside 2号楼, so their disappearance shows the filtered list has
            // replaced the full one.
            AgendaSteps.waitForNoText(compose, "待处理")
            compose.onNodeWithText("阳光花园2号楼1号梯").assertExists()
        }
    }

    @Test
    fun rescueSearchByStatus() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use {
            AgendaSteps.openTab(compose, "待办")
            compose.onNodeWithText("应急救援").performClick()
            AgendaSteps.waitForText(compose, "已到场")
            AgendaSteps.openSearch(compose)
            // the status field starts on "全部"; the type field below it too
            compose.onAllNodesWithText("全部")[0].performClick()
            // the menu item, not the finished rescue of the list behind the dialog
            compose.onNode(hasText("已完成") and hasAnyAncestor(isPopup())).performClick()
            compose.onNodeWithText("确定").performClick()
            // The filtered list first empties and then refills.
            AgendaSteps.waitForNoText(compose, "已到场")
            // the list reloads after the old rows are gone
            AgendaSteps.waitForText(compose, "已完成")
            compose.onNodeWithText("阳光花园2号楼1号梯").assertExists()
        }
    }
}
