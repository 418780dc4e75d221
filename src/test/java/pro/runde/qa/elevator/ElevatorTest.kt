/*
 * Exercises the 电梯 tab, the elevator details and the AI指令学习 floor-learning pages with the
 * maintenance account. Every test starts from ElevatorSteps.openElevatorTab and closes the
 * returned scenario through use. These screens run on timers, so the waits go through
 * ElevatorSteps.waitInTime and seeInTime, which move the main looper's clock along with real time.
 * Results are checked both on screen and on the server's elevator and floorRecords rows and its
 * wsMessages log, so the test sees what the app sent over the websocket. The @After hook stops any
 * service a test started.
 */
package pro.runde.qa.elevator

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pro.runde.qa.AppTestSupport
import pro.runde.qa.agenda.AgendaSteps
import pro.runde.qa.alarm.AlarmSteps
import pro.runde.qa.elevator.ElevatorSteps.elevator
import pro.runde.qa.elevator.ElevatorSteps.recordInUse
import pro.runde.qa.elevator.ElevatorSteps.seeInTime
import pro.runde.qa.elevator.ElevatorSteps.shown
import pro.runde.qa.elevator.ElevatorSteps.waitInTime
import pro.runde.qa.standin.str

/**
 * 电梯页、电梯详情和 AI 指令学习（楼层学习、历史记录、楼层记录应用到其他电梯），以维保账号登录后像用户一样操作。
 */
@RunWith(RobolectricTestRunner::class)
class ElevatorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = AlarmSteps.stopServices()

    // 搜索和楼层别名是带输入框的对话框：在比 320dp 宽的屏幕上 Robolectric 每一帧都重新布局它们（见 AgendaSearchTest）
    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h780dp")
    fun elevatorTabListsOnlineAllAndOfflineAndTheSearchFilters() {
        // websocket = false: this test only reads the lists, so it skips starting WsMangerService
        // and waiting for its session id.
        ElevatorSteps.openElevatorTab(compose, websocket = false).use {
            seeInTime(compose, "阳光花园1号楼1号梯", substring = true)
            assertTrue(shown(compose, "阳光花园1号楼2号梯", substring = true))
            // The online list opens first, and 阳光花园2号楼1号梯 is offline in the server data, so it
            // must be absent.
            assertFalse(shown(compose, "阳光花园2号楼1号梯", substring = true))
            compose.onNodeWithText("全部").performClick()
            seeInTime(compose, "阳光花园2号楼1号梯", substring = true)
            assertTrue(shown(compose, "阳光花园1号楼1号梯", substring = true))
            compose.onNodeWithText("离线").performClick()
            seeInTime(compose, "星河大厦A座客梯", substring = true)
            // The offline list loads after the tap, so the test waits for 1号梯 to disappear rather
            // than reading the previous list still on screen.
            waitInTime(compose, "the online elevators leave the offline list") { !shown(compose, "阳光花园1号楼1号梯", substring = true) }

            // 在线列表按名称查找：只剩 2 号梯
            compose.onNodeWithText("在线").performClick()
            seeInTime(compose, "阳光花园1号楼1号梯", substring = true)
            AgendaSteps.openSearch(compose)
            compose.onNodeWithText("请输入电梯名称").performTextInput("2号梯")
            compose.onNodeWithText("确定").performClick()
            // The substring 2号梯 keeps 阳光花园1号楼2号梯 and drops 1号梯. Both halves are checked inside the
            // wait because the filtered list can arrive after the click.
            waitInTime(compose, "the search leaves only 2号梯") {
                shown(compose, "阳光花园1号楼2号梯", substring = true) && !shown(compose, "阳光花园1号楼1号梯", substring = true)
            }
        }
    }

    @Test
    fun elevatorDetailsShowTheDataTheTerminalsAndTheParameters() {
        // websocket is left on, because openDetails waits for a reading the details get from the
        // websocket poll.
        ElevatorSteps.openElevatorTab(compose).use {
            ElevatorSteps.openDetails(compose, "阳光花园1号楼1号梯")
            // 楼层别名来自在用的楼层记录（1 楼为“大堂”），读数来自电梯的数据
            seeInTime(compose, "大堂楼")
            seeInTime(compose, "1286次")
            compose.onNodeWithText("数字终端").performClick()
            seeInTime(compose, "安全回路")
            seeInTime(compose, "闭合")
            compose.onNodeWithText("电梯参数").performClick()
            seeInTime(compose, "奥的斯")
            seeInTime(compose, "DEV0001")
            // Only checked to exist here; the learning tests below open it.
            compose.onNodeWithText("AI指令学习").assertExists()
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h780dp")
    fun aFloorLearningRunsToTheEndAndItsFloorsAreNamed() {
        ElevatorSteps.openElevatorTab(compose).use {
            ElevatorSteps.openDetails(compose, "阳光花园1号楼2号梯")
            // openLearning waits until two more get_ele_detail requests are logged, so an online
            // reply has reached the page before the start is tapped.
            ElevatorSteps.openLearning(compose)
            compose.onNodeWithText("开始学习").performClick()
            // The confirmation shows E2's total floor count, 18, before anything is sent.
            seeInTime(compose, "电梯总楼层数：18层")
            compose.onNodeWithText("确认开始").performClick()
            // Learning runs on the page's timers, so it gets longer limits: 20 s to begin and 40 s
            // to finish.
            seeInTime(compose, "楼层学习中……", timeoutMs = 20_000)
            seeInTime(compose, "学习完成", timeoutMs = 40_000)
            // E2's row gets isInit 1 once the learning completes.
            assertEquals(1, elevator("E2").get("isInit").asInt)

            // 给 -2 层起名
            compose.onAllNodesWithText("设置")[0].performClick()
            seeInTime(compose, "输入-2楼别名")
            // The alias dialog's field is the first node that accepts text.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("车库")
            compose.onNodeWithText("确定").performClick()
            seeInTime(compose, "车库", timeoutMs = 15_000)
            // The record in use (status 1) now has learnStatus 3, and its floorAlias contains 车库.
            // On failure the alias is printed as the assertion message.
            val record = recordInUse("E2")!!
            assertEquals(3, record.get("learnStatus").asInt)
            assertTrue(record.str("floorAlias"), record.str("floorAlias")!!.contains("车库"))

            // 矫准楼层高：设备重启一分钟后，页面查到它在线就重新学习；这一分钟一次走过，其间查在线设备的回复一起到达。
            // 每次学习只发一次 start_set_floor，历史记录中没有未完成的记录
            compose.onNodeWithText("开始矫准楼层高").performClick()
            seeInTime(compose, "设备重启中，请稍候……")
            ElevatorSteps.passAtOnce(compose, 60_000)
            seeInTime(compose, "学习完成", timeoutMs = 40_000)
            // Worked count: the first learning sent one start_set_floor and the recalibration one
            // more. A total of 2 in the whole log shows that the minute's bunched online replies
            // did not start the run again.
            assertEquals(2, AppTestSupport.server.wsMessages.count { "\"start_set_floor\"" in it })
            compose.onNodeWithText("历史记录").performClick()
            // The history fills in asynchronously, so the wait is for exactly two 已完成 entries, one
            // per run.
            waitInTime(compose, "both runs listed as 已完成") { compose.onAllNodesWithText("已完成").fetchSemanticsNodes().size == 2 }
            assertFalse(shown(compose, "未完成"))
        }
    }

    @Test
    fun aSavedFloorRecordFromTheHistoryIsAppliedToAnotherElevator() {
        ElevatorSteps.openElevatorTab(compose).use {
            ElevatorSteps.openDetails(compose, "阳光花园1号楼1号梯")
            compose.onNodeWithText("AI指令学习").performClick()
            seeInTime(compose, "当前楼层信息")
            compose.onNodeWithText("历史记录").performClick()
            // 较早的一条记录未在使用，可以还原或应用
            seeInTime(compose, "学习编号：FR1")
            compose.onNodeWithText("学习步骤").performClick()
            seeInTime(compose, "学习楼层须知：")
            // Going back from the steps page must land on the history again, with the FR1 entry
            // showing.
            AgendaSteps.back(it)
            seeInTime(compose, "学习编号：FR1")
            compose.onNodeWithText("还原").performClick()
            seeInTime(compose, "楼层记录详情")
            compose.onNodeWithText("应用到其他电梯").performClick()
            seeInTime(compose, "电梯名称：阳光花园1号楼2号梯")
            compose.onAllNodesWithText("应用")[1].performClick()
            // The copy reaches the server asynchronously, so E2's isInit turning 1 is the signal
            // to go on.
            waitInTime(compose, "E2 gets FR1's floors") { elevator("E2").get("isInit").asInt == 1 }
            val copied = recordInUse("E2")!!
            assertEquals("阳光花园1号楼1号梯", copied.str("source"))
            // The copied record names 1号梯 as its source and carries FR1's floorHeight string
            // unchanged.
            assertEquals(AppTestSupport.server.table("floorRecords").first { it.str("id") == "FR1" }.str("floorHeight"), copied.str("floorHeight"))
        }
    }

    @Test
    fun anotherElevatorsFloorRecordIsUsedForThisOne() {
        ElevatorSteps.openElevatorTab(compose).use {
            ElevatorSteps.openDetails(compose, "阳光花园1号楼2号梯")
            compose.onNodeWithText("AI指令学习").performClick()
            seeInTime(compose, "使用其他楼层信息")
            compose.onNodeWithText("使用其他楼层信息").performClick()
            seeInTime(compose, "查询结果：")
            // The search field is the first text-input node; 2号楼 narrows the query results.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("2号楼")
            compose.onNodeWithText("搜索").performClick()
            // The list refreshes after the search, so the test waits until 2号楼's record shows and
            // 1号楼1号梯's is gone.
            waitInTime(compose, "only 2号楼's record is listed") {
                shown(compose, "阳光花园2号楼1号梯") && !shown(compose, "阳光花园1号楼1号梯")
            }
            compose.onNodeWithText("确定").performClick()
            seeInTime(compose, "确认应用")
            compose.onNodeWithText("确认应用").performClick()
            waitInTime(compose, "E2 gets FR3's floors") { elevator("E2").get("isInit").asInt == 1 }
            assertEquals("阳光花园2号楼1号梯", recordInUse("E2")!!.str("source"))
            // Besides the record, E2's own row takes the floor height, 11.
            assertEquals(11, elevator("E2").get("floorHeight").asInt)
        }
    }

    @Test
    fun anOfflineElevatorCannotStartALearning() {
        ElevatorSteps.openElevatorTab(compose).use {
            // 阳光花园2号楼1号梯 is only reachable from the offline list.
            compose.onNodeWithText("离线").performClick()
            ElevatorSteps.openDetails(compose, "阳光花园2号楼1号梯")
            compose.onNodeWithText("AI指令学习").performClick()
            seeInTime(compose, "当前楼层信息")
            compose.onNodeWithText("重置楼层").performClick()
            // On an offline device, 重置楼层 shows the not-online message and no 确认开始 dialog.
            seeInTime(compose, "当前设备不在线，请稍后再试")
            assertFalse(shown(compose, "确认开始"))
            // E3 keeps isInit 1, so the refusal changed nothing on the server.
            assertEquals(1, elevator("E3").get("isInit").asInt)
        }
    }

    @Test
    fun anElevatorGoingOfflineLeavesTheOnlineListAndItsDetailsSayWhen() {
        ElevatorSteps.openElevatorTab(compose).use {
            seeInTime(compose, "阳光花园1号楼2号梯", substring = true)
            // This flips the server's state only; the online list drops E2 on its next refresh,
            // which is why the check below waits.
            AppTestSupport.server.setElevatorOnline("E2", false)
            waitInTime(compose, "E2 leaves the online list") { !shown(compose, "阳光花园1号楼2号梯", substring = true) }
            compose.onNodeWithText("离线").performClick()
            ElevatorSteps.openDetails(compose, "阳光花园1号楼2号梯")
            // The expected text is built from E2's lastLogoutTime on the server row, so it matches
            // whatever time the server recorded.
            seeInTime(compose, "离线时间：" + elevator("E2").str("lastLogoutTime"))
            AppTestSupport.server.setElevatorOnline("E2", true)
            // With E2 back online, the details' 1 s poll removes the offline-time line.
            waitInTime(compose, "the details see E2 online") { !shown(compose, "离线时间：", substring = true) }
        }
    }
}
