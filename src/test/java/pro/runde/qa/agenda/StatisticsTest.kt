package pro.runde.qa.agenda

import pro.runde.qa.AppTestSupport
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.ui.navigation.NavigationScreen

/** The statistics tab (统计): greeting, the role's ring percentage and counters, its list. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun propertyUnitSeesOnlineRateAndRepairCounters() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "wuye", "wy123456").use {
            // This is two decimals of online over total: 2 / 4 = 50.00%.
            AgendaSteps.waitForText(compose, "50.00%")
            // 2 of the 4 seeded elevators are online; F3 (taskStatus 11) waits for fault confirmation
            compose.onNodeWithText("在线数").assertExists()
            compose.onNodeWithText("赵物业", substring = true).assertExists()
            compose.onNodeWithText("待故障确认").assertExists()
            // the counters come with their own request
            AgendaSteps.waitForText(compose, "1+")
            compose.onNodeWithText("待方案确认").assertExists()
            compose.onNodeWithText("待维修审核").assertExists()
        }
    }

    @Test
    fun insuranceUnitSeesFaultyElevatorsAndOpensARepairFromTheList() {
        AppTestSupport.freshApp()
        // the maintenance unit has submitted its repair plan for F2 (audited by the insurer): it
        // waits for the insurance unit's confirmation
        AgendaSteps.callServer("weibao", "wb123456", "/api/app/failureTask/submit", """{"taskId":"F2","status":12}""")
        AgendaSteps.loginToMain(compose, "baoxian", "bx123456").use { scenario ->
            // every elevator has an unfinished fault report (E4's out-of-service repair F4 waits for the property)
            AgendaSteps.waitForText(compose, "100.00%")
            compose.onNodeWithText("故障电梯").assertExists()
            // Only F2 waits for this unit, hence (1).
            AgendaSteps.waitForText(compose, "故障处理（1）")
            compose.onNodeWithText("阳光花园1号楼2号梯").performClick()
            val entry = AgendaSteps.waitForRoute(compose, scenario, "RepairConfirmDetailsView/{taskId}")
            assertEquals("F2", entry.arguments?.getString("taskId"))

            AgendaSteps.back(scenario)
            // The statistics screen recomposes after the pop; wait before tapping the next card.
            AgendaSteps.waitForText(compose, "故障电梯")
            compose.onNodeWithText("待故障确认").performClick()
            AgendaSteps.waitForRoute(compose, scenario, NavigationScreen.REPAIR_CONFIRM_VIEW.name)
        }
    }

    @Test
    fun maintenanceUnitSeesCompletionRateAndMoreOpensTheRepairTab() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "weibao", "wb123456").use {
            AgendaSteps.waitForText(compose, "维保完成率")
            // no maintenance is planned for today in the seed
            AgendaSteps.waitForText(compose, "0.00%")
            compose.onNodeWithText("今日维保信息（0）").assertExists()
            compose.onNodeWithText("待现场勘察").assertExists()
            // the counters come with their own request
            AgendaSteps.waitForText(compose, "1+")
            compose.onNodeWithText("待提交方案").assertExists()

            // the counters card switches to the agenda tab, on the repair page
            compose.onNodeWithText("待现场勘察").performClick()
            AgendaSteps.waitForText(compose, "待办事项")
            // Only the repair page's rows show a submission time, so this proves which agenda page
            // was opened.
            AgendaSteps.waitForText(compose, "提交时间：", substring = true)
        }
    }

    @Test
    fun rescueUnitSeesTodaysCountersAndOpenRescueTasks() {
        AppTestSupport.freshApp()
        AgendaSteps.loginToMain(compose, "jiuyuan", "jy123456").use {
            AgendaSteps.waitForText(compose, "应急救援数")
            compose.onNodeWithText("报警数量").assertExists()
            compose.onNodeWithText("救援数量").assertExists()
            // the statistics list leaves out finished rescues (R3)
            AgendaSteps.waitForText(compose, "待救援任务（2）")
            compose.onNodeWithText("阳光花园1号楼2号梯").assertExists()
            compose.onNodeWithText("阳光花园1号楼1号梯").assertExists()
            // Only the finished rescue's elevator is expected to be absent.
            compose.onNodeWithText("阳光花园2号楼1号梯").assertDoesNotExist()
        }
    }
}
