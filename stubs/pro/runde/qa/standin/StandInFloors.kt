// Stand-in for the backend's floor side, used by StandInBackend: the floor records of each elevator
// (the /api/app/floor/* calls of ApiFunction) and the AI camera over the websocket: get_ele_detail
// (the elevator's live details: the camera's readings and the digital terminal's data the seed gives
// the elevator, its mode and when it went offline) and
// learning_floor (set_floor, obtain_floor_data, next_floor, device_restart, ma_get_online_list).
// A started learning measures one floor every half second from the lowest floor up; when every
// floor has a height the record is finished and the elevator is initialised (isInit 1).
package pro.runde.qa.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 楼层记录（表 floorRecords）的字段：id、deviceId、elevatorId、eleName、floorHeight / heightMap / floorAlias
 * （JSON 文本 {"data":[…]}，未学习的楼层高度为 "0"）、underFloor、source（空为自学，否则为来源电梯名）、
 * status（1 为该电梯在用的记录，每台电梯至多一条）、learnStatus（0 无需学习，1 学习中，2 中途退出，3 已完成）、
 * createTime、updateTime。
 */
internal class StandInFloors(private val rows: (String) -> MutableList<JsonObject>) {

    /** 设备正在进行的学习：所学记录、开始（或继续）的时间、开始时已学的层数、跳过的层数 */
    private class Learning(val recordId: String, val startedAt: Long, val learnedBefore: Int) {
        var skipped = 0
    }

    /** 设备号 → 正在进行的学习 */
    private val learnings = HashMap<String, Learning>()

    /** 设备号 → 当前所在楼层 */
    private val currentFloor = HashMap<String, String>()

    private var nextId = 1

    /* HTTP */

    /** getFloor：该电梯在用的楼层记录 */
    fun getFloor(p: JsonObject): JsonObject {
        val elevatorId = p.str("elevatorId") ?: throw Refused(400, "缺少电梯ID")
        return page(records().filter { it.str("elevatorId") == elevatorId && it.int("status") == 1 }, p)
    }

    /** getHistoricalFloor：该电梯的全部楼层记录，新的在前 */
    fun getHistoricalFloor(p: JsonObject): JsonObject {
        val elevatorId = p.str("elevatorId") ?: throw Refused(400, "缺少电梯ID")
        return page(records().filter { it.str("elevatorId") == elevatorId }.reversed(), p)
    }

    /** updateEleFloor：修改电梯的需学楼层数和地下楼层数 */
    fun updateEleFloor(p: JsonObject): String {
        val elevator = elevatorByDevice(p.str("deviceCode")) ?: throw Refused(400, "设备不存在")
        val floorHeight = p.int("floorHeight") ?: elevator.int("floorHeight") ?: 0
        val underFloor = p.int("underFloor") ?: elevator.int("underFloor") ?: 0
        if (floorHeight <= underFloor) {
            throw Refused(400, "需学楼层数必须大于地下楼层数")
        }
        elevator.addProperty("floorHeight", floorHeight)
        elevator.addProperty("underFloor", underFloor)
        return elevator.str("id")!!
    }

    /** floorEdit：保存楼层记录的楼层别名 */
    fun floorEdit(p: JsonObject): String {
        val record = record(p.str("id"))
        val alias = parse(p.str("floorAlias"))
        // 楼层一律存为文本，与 floorHeight、heightMap 一致
        val data = JsonArray()
        for (item in alias) {
            data.add(JsonObject().apply {
                addProperty("floor", item.str("floor") ?: "")
                addProperty("name", item.str("name") ?: "")
            })
        }
        record.addProperty("floorAlias", JsonObject().apply { add("data", data) }.toString())
        record.addProperty("updateTime", now())
        return record.str("id")!!
    }

    /** deleteFloorLog：删除某一楼层的学习结果，该楼层回到未学习 */
    fun deleteFloorLog(p: JsonObject): String {
        val record = record(p.str("id"))
        val floor = p.str("floor") ?: throw Refused(400, "缺少楼层")
        val heights = parse(record.str("floorHeight"))
        val item = heights.firstOrNull { it.str("floor") == floor } ?: throw Refused(400, "楼层不存在")
        item.addProperty("height", "0")
        record.addProperty("floorHeight", wrap(heights))
        record.addProperty("learnStatus", 2)
        record.addProperty("updateTime", now())
        return record.str("id")!!
    }

    /** removeFloorRecord：删除一条楼层记录；删的是在用记录时电梯回到无楼层记录 */
    fun removeFloorRecord(p: JsonObject): String {
        val record = record(p.str("id"))
        records().remove(record)
        if (record.int("status") == 1) {
            elevatorById(record.str("elevatorId"))?.addProperty("isInit", 0)
        }
        return record.str("id")!!
    }

    /** resetFloorData：把该电梯的一条历史记录设为在用 */
    fun resetFloorData(p: JsonObject): String {
        val record = record(p.str("id"))
        val elevator = elevatorById(record.str("elevatorId")) ?: throw Refused(400, "电梯不存在")
        use(elevator, record)
        return record.str("id")!!
    }

    /** floorAdd：把一条楼层记录复制给另一台电梯（elevatorId、deviceId）并设为在用 */
    fun floorAdd(p: JsonObject): String {
        val from = record(p.str("id"))
        val elevator = elevatorById(p.str("elevatorId")) ?: throw Refused(400, "电梯不存在")
        val copy = from.deepCopy()
        copy.addProperty("id", newId())
        copy.addProperty("elevatorId", elevator.str("id"))
        copy.addProperty("deviceId", p.str("deviceId")?.takeIf { it.isNotEmpty() && it != "null" } ?: elevator.str("deviceCode"))
        copy.addProperty("eleName", elevator.str("name"))
        copy.addProperty("source", from.str("eleName") ?: "")
        copy.addProperty("learnStatus", 0)
        copy.addProperty("createTime", now())
        copy.addProperty("updateTime", now())
        records().add(copy)
        use(elevator, copy)
        return copy.str("id")!!
    }

    /** getAppFloorPage：其他电梯已完成的楼层记录，可按电梯名查找 */
    fun getAppFloorPage(p: JsonObject): JsonObject {
        val elevatorId = p.str("elevatorId")
        val name = p.str("eleName") ?: ""
        val list = records().filter {
            it.str("elevatorId") != elevatorId && it.int("learnStatus") != 1 && it.int("learnStatus") != 2 &&
                (it.str("eleName") ?: "").contains(name)
        }.reversed()
        return page(list, p)
    }

    /* websocket */

    /**
     * get_ele_detail：电梯详情。设备数据来自摄像头，其读数（速度、运行距离、门、有无人、运行次数、安全回路）
     * 取电梯记录的 deviceData，电梯模式取其 mode，离线时间取其 lastLogoutTime。
     */
    fun eleDetail(msg: JsonObject): List<JsonObject> {
        val elevator = elevatorById(msg.str("id"))
            ?: return listOf(reply("get_ele_detail", false, "电梯不存在"))
        val code = elevator.str("deviceCode") ?: ""
        progress(code)
        val online = elevator.int("status") == 1
        val record = records().firstOrNull { it.str("elevatorId") == elevator.str("id") && it.int("status") == 1 }
        val data = JsonObject().apply {
            add("deviceData", JsonObject().apply {
                addProperty("isOnline", online)
                addProperty("isInit", elevator.int("isInit") ?: 0)
                addProperty("floor", currentFloor[code] ?: "1")
                addProperty("charging", 0)
                addProperty("netStrenth", if (online) "-65" else "")
                addProperty("reportTime", now())
                elevator.getAsJsonObject("deviceData")?.entrySet()?.forEach { (key, value) -> add(key, value.deepCopy()) }
                add("textFloorAlias", JsonObject().apply { add("data", JsonArray().apply { parse(record?.str("floorAlias")).forEach { add(it) } }) })
            })
            add("terminalData", elevator.getAsJsonObject("terminalData") ?: JsonObject())
            addProperty("address", elevator.str("eleAddress") ?: "")
            addProperty("caVer", elevator.str("caVer") ?: "")
            addProperty("code", elevator.str("code") ?: "")
            addProperty("deviceCode", code)
            addProperty("name", elevator.str("name") ?: "")
            addProperty("status", elevator.int("mode") ?: 0)
            addProperty("brandName", elevator.str("brandName") ?: "")
            addProperty("maintainUnitName", elevator.str("maintainUnitName") ?: "")
            addProperty("propertyUnitName", elevator.str("propertyUnitName") ?: "")
            addProperty("noStatus", true)
            addProperty("notSupportVer", false)
            addProperty("learnTimes", elevator.int("learnTimes") ?: 0)
            addProperty("lastLogoutTime", time(elevator.str("lastLogoutTime"))?.time ?: 0L)
            addProperty("sip_id", elevator.str("sip_id") ?: "")
            addProperty("floorHeight", elevator.int("floorHeight") ?: 0)
            addProperty("underFloor", elevator.int("underFloor") ?: 0)
        }
        return listOf(reply("get_ele_detail", true, "").apply { add("data", data) })
    }

    /** learning_floor：act 为 set_floor、obtain_floor_data、next_floor、device_restart、ma_get_online_list */
    fun learningFloor(msg: JsonObject): List<JsonObject> {
        val code = msg.str("device_id") ?: ""
        return when (msg.str("act")) {
            "set_floor" -> setFloor(msg, code)
            "obtain_floor_data" -> {
                progress(code)
                val record = learnings[code]?.let { record(it.recordId) }
                    ?: records().firstOrNull { it.str("deviceId") == code && it.int("status") == 1 }
                    ?: return listOf()
                listOf(floorData(record))
            }
            "next_floor" -> {
                val learning = learnings[code] ?: return listOf(reply("next_floor", false, "当前没有学习楼层"))
                learning.skipped++
                progress(code)
                listOf(reply("next_floor", true, "已切换到下一层"))
            }
            "device_restart" -> {
                if (elevatorByDevice(code) == null) {
                    return listOf(reply("device_restart", false, "设备不存在"))
                }
                listOf(reply("device_restart", true, "设备重启中"))
            }
            "ma_get_online_list" -> {
                val ids = JsonArray()
                rows("elevators").filter { it.int("status") == 1 }.forEach { ids.add(it.str("id")) }
                listOf(reply("ma_get_online_list", true, "").apply { addProperty("data", ids.toString()) })
            }
            else -> listOf()
        }
    }

    private fun setFloor(msg: JsonObject, code: String): List<JsonObject> {
        val elevator = elevatorByDevice(code)
        val type = msg.str("type")
        return when {
            type == "start_set_floor" -> {
                elevator ?: return listOf(reply(type, false, "设备不存在"))
                val record = newRecord(elevator)
                records().add(record)
                use(elevator, record)
                elevator.addProperty("isInit", 0)
                elevator.addProperty("learnTimes", (elevator.int("learnTimes") ?: 0) + 1)
                learnings[code] = Learning(record.str("id")!!, System.currentTimeMillis(), 0)
                val started = JsonObject().apply {
                    addProperty("device_id", code)
                    addProperty("floor_id", record.str("id"))
                    addProperty("sessionId", "L" + (nextId++))
                }
                listOf(reply(type, true, "开始学习楼层").apply { addProperty("data", started.toString()) })
            }
            type == "start_reset_floor" -> {
                elevator ?: return listOf(reply(type, false, "设备不存在"))
                learnings.remove(code)
                listOf(reply(type, true, "开始重置楼层"))
            }
            type == "first_terminate_set_floor" -> {
                progress(code)
                val learning = learnings.remove(code)
                val record = records().firstOrNull { it.str("id") == (msg.str("floor_id") ?: learning?.recordId) }
                if (record != null && record.int("learnStatus") == 1) {
                    record.addProperty("learnStatus", 2)
                }
                listOf(JsonObject().apply { addProperty("cmd", "first_terminate_set_floor") })
            }
            type == "continue_set_floor" -> {
                val record = records().firstOrNull { it.str("id") == msg.str("floor_id") }
                if (elevator == null || record == null) {
                    return listOf(JsonObject().apply {
                        addProperty("cmd", "universal_return")
                        addProperty("status", false)
                    })
                }
                val learned = parse(record.str("floorHeight")).count { it.str("height") != "0" }
                record.addProperty("learnStatus", 1)
                use(elevator, record)
                elevator.addProperty("isInit", 0)
                learnings[code] = Learning(record.str("id")!!, System.currentTimeMillis(), learned)
                listOf(JsonObject().apply {
                    addProperty("cmd", "universal_return")
                    addProperty("status", true)
                })
            }
            msg.str("floor") != null -> {
                currentFloor[code] = msg.str("floor")!!
                listOf(reply("set_floor", true, "已设置当前楼层"))
            }
            else -> listOf(reply("set_floor", false, "参数错误"))
        }
    }

    /** 按开始以来的时间推进学习：每半秒测得一层，全部测完时记录完成、电梯初始化 */
    private fun progress(code: String) {
        val learning = learnings[code] ?: return
        val record = records().firstOrNull { it.str("id") == learning.recordId }
        if (record == null) {
            learnings.remove(code)
            return
        }
        val heights = parse(record.str("floorHeight"))
        val map = parse(record.str("heightMap"))
        val measured = learning.learnedBefore + learning.skipped +
            ((System.currentTimeMillis() - learning.startedAt) / 500).toInt()
        for (i in 0 until minOf(measured, heights.size)) {
            if (heights[i].str("height") == "0") {
                heights[i].addProperty("height", height(BASE_ALTITUDE + FLOOR_HEIGHT * i))
                map[i].addProperty("height", height(FLOOR_HEIGHT * i))
            }
        }
        record.addProperty("floorHeight", wrap(heights))
        record.addProperty("heightMap", wrap(map))
        record.addProperty("updateTime", now())
        if (heights.all { it.str("height") != "0" }) {
            learnings.remove(code)
            record.addProperty("learnStatus", 3)
            elevatorById(record.str("elevatorId"))?.addProperty("isInit", 1)
        }
    }

    /** obtain_floor_data 的回复：别名（楼层为数字）、海拔高度和层高，未学习的为 0 */
    private fun floorData(record: JsonObject): JsonObject {
        fun numbers(list: List<JsonObject>) = JsonObject().apply {
            add("data", JsonArray().apply {
                list.forEach { item -> add(JsonObject().apply { addProperty("height", item.str("height")!!.toDouble()) }) }
            })
        }
        return JsonObject().apply {
            addProperty("cmd", "learning_floor_data")
            add("floor_alias", JsonObject().apply {
                add("data", JsonArray().apply {
                    parse(record.str("floorAlias")).forEach { item ->
                        add(JsonObject().apply {
                            addProperty("name", item.str("name") ?: "")
                            addProperty("floor", item.str("floor")?.toIntOrNull() ?: 0)
                        })
                    }
                })
            })
            add("floor_height", numbers(parse(record.str("floorHeight"))))
            add("height_map", numbers(parse(record.str("heightMap"))))
        }
    }

    /** 新的学习记录：从最低层到最高层，高度都未学习，别名为空 */
    private fun newRecord(elevator: JsonObject): JsonObject {
        val total = elevator.int("floorHeight") ?: 0
        val under = elevator.int("underFloor") ?: 0
        val floors = (under downTo 1).map { "-$it" } + (1..(total - under)).map { "$it" }
        fun list(key: String, value: String) = JsonArray().apply {
            floors.forEach { floor -> add(JsonObject().apply { addProperty("floor", floor); addProperty(key, value) }) }
        }
        return JsonObject().apply {
            addProperty("id", newId())
            addProperty("deviceId", elevator.str("deviceCode"))
            addProperty("elevatorId", elevator.str("id"))
            addProperty("eleName", elevator.str("name"))
            addProperty("floorHeight", JsonObject().apply { add("data", list("height", "0")) }.toString())
            addProperty("heightMap", JsonObject().apply { add("data", list("height", "0")) }.toString())
            addProperty("floorAlias", JsonObject().apply { add("data", list("name", "")) }.toString())
            addProperty("underFloor", under)
            addProperty("source", "")
            addProperty("status", 1)
            addProperty("learnStatus", 1)
            addProperty("isDeleted", 0)
            addProperty("createTime", now())
            addProperty("updateTime", now())
        }
    }

    /** 把记录设为该电梯在用的记录，电梯的楼层数随之改变 */
    private fun use(elevator: JsonObject, record: JsonObject) {
        for (other in records()) {
            if (other.str("elevatorId") == elevator.str("id")) {
                other.addProperty("status", 0)
            }
        }
        record.addProperty("status", 1)
        val heights = parse(record.str("floorHeight"))
        if (heights.isNotEmpty()) {
            elevator.addProperty("floorHeight", heights.size)
            elevator.addProperty("underFloor", heights.count { it.str("floor")?.startsWith("-") == true })
        }
        val finished = heights.isNotEmpty() && heights.all { it.str("height") != "0" }
        elevator.addProperty("isInit", if (finished) 1 else 0)
    }

    private fun page(list: List<JsonObject>, p: JsonObject): JsonObject {
        val current = (p.int("current") ?: 1).coerceAtLeast(1)
        val size = p.int("size")?.takeIf { it > 0 } ?: 10
        return JsonObject().apply {
            addProperty("countId", "")
            addProperty("current", current)
            addProperty("maxLimit", "")
            addProperty("optimizeCountSql", true)
            add("orders", JsonArray())
            addProperty("pages", (list.size + size - 1) / size)
            add("records", JsonArray().apply {
                list.drop((current - 1) * size).take(size).forEach { add(withCounts(it)) }
            })
            addProperty("searchCount", true)
            addProperty("size", size)
            addProperty("total", list.size)
        }
    }

    /** 列表中的记录另带楼层数、电梯的学习次数和最近学习时间（其他电梯楼层信息页用） */
    private fun withCounts(record: JsonObject): JsonObject = record.deepCopy().apply {
        val count = parse(record.str("floorHeight")).size
        addProperty("floor", count)
        addProperty("floorHeights", count)
        addProperty("learnTimes", elevatorById(record.str("elevatorId"))?.int("learnTimes") ?: 0)
        addProperty("lastestLearnTime", record.str("updateTime") ?: "")
    }

    private fun records(): MutableList<JsonObject> = rows("floorRecords")

    private fun record(id: String?): JsonObject =
        records().firstOrNull { it.str("id") == id } ?: throw Refused(400, "楼层记录不存在")

    private fun elevatorById(id: String?): JsonObject? = rows("elevators").firstOrNull { it.str("id") == id }

    private fun elevatorByDevice(code: String?): JsonObject? =
        if (code.isNullOrEmpty()) null else rows("elevators").firstOrNull { it.str("deviceCode") == code }

    /** {"data":[…]} 形式的 JSON 文本中的 data；空或无法解析时为空列表 */
    private fun parse(text: String?): List<JsonObject> {
        if (text.isNullOrEmpty()) return listOf()
        return try {
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("data")?.map { it.asJsonObject } ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
    }

    private fun wrap(list: List<JsonObject>): String =
        JsonObject().apply { add("data", JsonArray().apply { list.forEach { add(it) } }) }.toString()

    private fun reply(cmd: String, status: Boolean, msg: String): JsonObject = JsonObject().apply {
        addProperty("cmd", cmd)
        addProperty("status", status)
        addProperty("msg", msg)
    }

    private fun newId() = "F${System.currentTimeMillis() % 100000}${nextId++}"

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    companion object {
        private const val BASE_ALTITUDE = 40.0
        private const val FLOOR_HEIGHT = 3.0

        /** 高度文本：0 为 "0"，其余保留一位小数 */
        private fun height(value: Double): String =
            if (value == 0.0) "0" else String.format(Locale.ROOT, "%.1f", value)
    }
}
