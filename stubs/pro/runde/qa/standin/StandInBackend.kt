// Stand-in for the app's backend: what each call of ApiFunction does, on state kept in memory
// and seeded from stubs/standin-seed.json. StandInServer.kt carries the HTTP side.
package pro.runde.qa.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 一次请求：ApiFunction 的方法名、合并后的参数（JSON 请求体、表单字段、查询参数）、Authorization 头、
 * Application 头（"android <versionCode>"）和上传的文件。
 */
class StandInCall(
    val name: String,
    val params: JsonObject,
    val token: String?,
    val application: String?,
    val file: UploadedFile?
)

class UploadedFile(val name: String, val contentType: String?, val bytes: ByteArray)

/**
 * 后台拒绝请求时抛出，code 按后台约定：400 请求被拒绝，401 未登录或登录失效，501 尚未实现。
 */
class Refused(val code: Int, override val message: String) : Exception(message)

class StandInBackend(seed: JsonObject, private val baseUrl: String) {

    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val dictionaries: JsonObject = seed.getAsJsonObject("dictionaries") ?: JsonObject()
    private val rules: JsonObject = seed.getAsJsonObject("rules") ?: JsonObject()
    private val signRadius: String = seed.str("signRadius") ?: "0"
    /** 当前发布的版本（检查更新的回答） */
    private var update: JsonObject = seed.getAsJsonObject("update") ?: JsonObject()

    /** token → 账号 */
    private val tokens = HashMap<String, String>()

    /** 手机号 → 最近一次下发的验证码 */
    private val phoneCodes = HashMap<String, String>()

    /** 文件名 → 上传的文件 */
    private val files = HashMap<String, UploadedFile>()
    private var nextId = 1

    /** 楼层记录和摄像头的楼层学习 */
    private val floors = StandInFloors { rows(it) }
    private val random = SecureRandom()

    init {
        for (name in TABLES) {
            val rows = seed.getAsJsonArray(name) ?: JsonArray()
            tables[name] = rows.map { it.asJsonObject }.toMutableList()
        }
    }

    fun table(name: String): List<JsonObject> = rows(name).map { it.deepCopy() }

    /** 电梯报警：记入报警表（尚未接听，没有 callTime），返回推给 App 的 sos_push 消息 */
    fun raiseAlarm(alarm: JsonObject): JsonObject {
        rows("alarms").add(0, alarm.deepCopy().apply { addProperty("callTime", "") })
        return JsonObject().apply {
            addProperty("cmd", "sos_push")
            addProperty("type", alarm.get("sosType")?.asInt ?: 0)
            addProperty("code", alarm.str("deviceCode") ?: "")
            addProperty("sosId", alarm.str("id") ?: "")
        }
    }

    /** 发布新版本：此后检查更新答以该版本号、下载地址、md5 和说明 */
    fun publishUpdate(version: String, url: String, md5: String, note: String) {
        update = JsonObject().apply {
            addProperty("version", version)
            addProperty("url", url)
            addProperty("md5", md5)
            addProperty("note", note)
        }
    }

    /**
     * 电梯上线（status 1）或离线（status 2，记下离线时间 lastLogoutTime），
     * 返回推给 App 的在线、离线、全部电梯列表的刷新消息。
     */
    fun setElevatorOnline(id: String, online: Boolean): List<JsonObject> {
        val elevator = find("elevators", id) ?: throw IllegalArgumentException("电梯不存在: $id")
        elevator.addProperty("status", if (online) 1 else 2)
        if (!online) {
            elevator.addProperty("lastLogoutTime", now())
        }
        return listOf("ele_online_update", "ele_offline_update", "ele_all_update").map { cmd ->
            JsonObject().apply {
                addProperty("cmd", cmd)
                addProperty("id", id)
            }
        }
    }

    fun phoneCode(phone: String): String? = phoneCodes[phone]

    fun file(name: String): UploadedFile? = files[name]

    /** 需要有效 token 才能调用的接口之外的那些：登录、验证码、注册、找回密码、检查更新 */
    fun needsLogin(name: String) = name !in OPEN_CALLS

    /**
     * App 经 websocket 发来一条消息（带 cmd），返回要回给它的消息。
     */
    fun handleWs(msg: JsonObject): List<JsonObject> {
        return when (msg.str("cmd")) {
            "app_login" -> listOf(JsonObject().apply {
                addProperty("cmd", "app_login")
                addProperty("status", true)
                addProperty("msg", "ok")
                add("data", JsonObject().apply {
                    addProperty("sessionId", "s" + (nextId++))
                    add("sip_info", JsonObject().apply {
                        addProperty("sip_host", "127.0.0.1")
                        addProperty("sip_id", "app" + msg.str("userId"))
                    })
                })
            })
            "get_ele_detail" -> floors.eleDetail(msg)
            "learning_floor" -> floors.learningFloor(msg)
            else -> listOf()
        }
    }

    /**
     * 执行一次调用，返回响应体；拒绝时抛出 Refused。
     */
    fun handle(call: StandInCall): JsonElement {
        val user = call.token?.let { tokens[it] }?.let { account(it) }
        if (needsLogin(call.name) && user == null) {
            throw Refused(401, "登录已失效，请重新登录")
        }
        val p = call.params
        return when (call.name) {
            "loginByAccount", "chooseAccount" -> ok(login(p.str("account"), p.str("password")))
            "loginByPhone" -> ok(loginByPhone(p))
            "sendPhoneCode" -> ok(sendPhoneCode(p))
            "registeredUser" -> ok(registeredUser(p))
            "changePassword" -> ok(changePassword(p))
            "appCancellationUser" -> ok(appCancellationUser(p, user!!))
            "checkUpdate" -> checkUpdate()
            "dictionary" -> ok(dictionary(p.str("type")))
            "getRules" -> ok(rules.deepCopy())
            "getAppSignRadius" -> JsonObject().apply { addProperty("radius", signRadius) }
            "getSosList" -> ok(page(rows("alarms"), p, "sosTime"))
            "getSosInfo" -> ok(sosInfo(p))
            "sosSubmit" -> ok(sosSubmit(p, user!!))
            "rescueTaskGetList" -> ok(page(rows("rescueTasks"), p, "callTime"))
            "rescueTaskGetInfo" -> ok(rescueInfo(p))
            "rescueTaskSubmit" -> ok(rescueTaskSubmit(p, user!!))
            "reportGPS" -> ok(reportGPS(p, user!!))
            "getEleList" -> ok(page(rows("elevators"), p, "", mapOf("status" to "0")))
            "elevatorList" -> ok(JsonArray().apply { rows("elevators").forEach { add(it.deepCopy()) } })
            "elevatorInfoList" -> ok(page(rows("elevators"), p, ""))
            "addFailureTask" -> ok(addFailureTask(p, user!!))
            "failureTaskGetList" -> ok(failureTaskGetList(p, user!!))
            "failureTaskDetail" -> ok(failureTaskDetail(p))
            "failureTaskSubmit" -> ok(failureTaskSubmit(p, user!!))
            "signFailureTask" -> ok(signFailureTask(p, user!!))
            "maintenanceTaskGetList" -> ok(page(rows("maintenanceTasks"), p, "startTime"))
            "maintainTaskGetList" -> ok(maintainTaskGetList(p))
            "maintenanceTaskGetInfo" -> ok(maintenanceTaskGetInfo(p))
            "maintenanceTaskSubmit" -> ok(maintenanceTaskSubmit(p, user!!))
            "uploadFile" -> ok(uploadFile(call))
            "getFeedbackList" -> ok(feedbackList(user!!))
            "feedbackSubmit" -> ok(feedbackSubmit(p, user!!))
            "getFloor" -> ok(floors.getFloor(p))
            "updateEleFloor" -> ok(done(floors.updateEleFloor(p)))
            "floorEdit" -> ok(done(floors.floorEdit(p)))
            "deleteFloorLog" -> ok(done(floors.deleteFloorLog(p)))
            "getHistoricalFloor" -> ok(floors.getHistoricalFloor(p))
            "removeFloorRecord" -> ok(done(floors.removeFloorRecord(p)))
            "resetFloorData" -> ok(done(floors.resetFloorData(p)))
            "floorAdd" -> ok(done(floors.floorAdd(p)))
            "getAppFloorPage" -> ok(floors.getAppFloorPage(p))
            "percentageCount" -> ok(percentageCount(p))
            "count" -> ok(count(p))
            else -> throw Refused(501, "not implemented")
        }
    }

    /* 账号 */

    private fun login(account: String?, password: String?): JsonObject {
        if (account.isNullOrEmpty() || password.isNullOrEmpty()) {
            throw Refused(400, "请输入账号和密码")
        }
        val row = account(account)
        if (row == null || row.str("password") != password) {
            throw Refused(400, "账号或密码错误")
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account
        return JsonObject().apply {
            addProperty("appType", row.str("appType") ?: "")
            add("buttons", JsonObject())
            addProperty("id", row.get("id").asLong)
            addProperty("memo", row.str("memo") ?: "")
            addProperty("name", row.str("name") ?: "")
            addProperty("onlyReadType", 0)
            addProperty("parentId", 0)
            addProperty("phone", row.str("phone") ?: "")
            add("resource", JsonObject())
            addProperty("roleId", row.str("roleId") ?: "")
            add("token", JsonObject().apply {
                addProperty("secretKey", "")
                addProperty("sessionInfo", "")
                addProperty("token", token)
                addProperty("type", 1)
                addProperty("userId", row.get("id").asLong)
            })
            addProperty("topId", 0)
            addProperty("typeId", 0)
            addProperty("userName", account)
            addProperty("orgName", row.str("orgName") ?: "")
        }
    }

    private fun sendPhoneCode(p: JsonObject): JsonObject {
        val phone = p.str("phone")
        if (phone.isNullOrEmpty()) {
            throw Refused(400, "请输入手机号")
        }
        val code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000))
        phoneCodes[phone] = code
        println("stand-in server: 验证码 $code 已发送到 $phone")
        return done(phone)
    }

    private fun checkPhoneCode(phone: String?, code: String?) {
        if (phone.isNullOrEmpty() || code.isNullOrEmpty() || phoneCodes[phone] != code) {
            throw Refused(400, "验证码错误")
        }
    }

    private fun loginByPhone(p: JsonObject): JsonArray {
        val phone = p.str("phone")
        checkPhoneCode(phone, p.str("code"))
        val accounts = rows("accounts").filter { it.str("phone") == phone }
        if (accounts.isEmpty()) {
            throw Refused(400, "该手机号未注册")
        }
        phoneCodes.remove(phone)
        return JsonArray().apply {
            for (row in accounts) {
                add(JsonObject().apply {
                    addProperty("account", row.str("account"))
                    addProperty("certificateCode", "")
                    addProperty("certificateEndTime", "")
                    addProperty("certificateStartTime", "")
                    addProperty("code", "")
                    addProperty("contactWay", row.str("phone"))
                    addProperty("createTime", "")
                    addProperty("createUser", "")
                    addProperty("createUserName", "")
                    addProperty("id", row.str("id"))
                    addProperty("isDeleted", 0)
                    addProperty("isLogin", 1)
                    addProperty("name", row.str("name") ?: "")
                    addProperty("onlyRead", false)
                    addProperty("orgId", "")
                    addProperty("orgName", row.str("orgName") ?: "")
                    addProperty("orgType", row.str("appType") ?: "")
                    addProperty("oriPassword", row.str("password"))
                    addProperty("password", row.str("password"))
                    addProperty("type", row.str("appType") ?: "")
                    addProperty("updateTime", "")
                    addProperty("updateUser", "")
                    addProperty("ids", row.str("id"))
                })
            }
        }
    }

    private fun registeredUser(p: JsonObject): JsonObject {
        val account = p.str("account")
        val password = p.str("password")
        val phone = p.str("contactWay")
        if (account.isNullOrEmpty() || password.isNullOrEmpty()) {
            throw Refused(400, "请输入账号和密码")
        }
        checkPhoneCode(phone, p.str("code"))
        if (account(account) != null) {
            throw Refused(400, "账号已存在")
        }
        phoneCodes.remove(phone)
        val id = 2000L + rows("accounts").size + nextId++
        rows("accounts").add(JsonObject().apply {
            addProperty("id", id)
            addProperty("account", account)
            addProperty("password", password)
            addProperty("name", p.str("name") ?: account)
            addProperty("phone", phone)
            addProperty("appType", "MAINTAIN_UNIT")
            addProperty("orgName", "")
            addProperty("roleId", "")
            addProperty("memo", "")
        })
        return done(id.toString())
    }

    private fun changePassword(p: JsonObject): JsonObject {
        val row = p.str("account")?.let { account(it) } ?: throw Refused(400, "账号不存在")
        val password = p.str("password")
        if (password.isNullOrEmpty()) {
            throw Refused(400, "请输入新密码")
        }
        checkPhoneCode(row.str("phone"), p.str("code"))
        phoneCodes.remove(row.str("phone"))
        row.addProperty("password", password)
        return done(row.str("account"))
    }

    private fun appCancellationUser(p: JsonObject, user: JsonObject): JsonObject {
        val account = p.str("account")
        if (account != user.str("account")) {
            throw Refused(400, "只能注销当前登录的账号")
        }
        rows("accounts").remove(user)
        tokens.values.removeAll { it == account }
        return done(account)
    }

    /** 当前发布的版本：种子数据中的（即 App 自己的版本，不提示更新），或 publishUpdate 发布的 */
    private fun checkUpdate(): JsonObject {
        return JsonObject().apply {
            addProperty("code", 0)
            addProperty("msg", "")
            addProperty("status", true)
            add("data", JsonObject().apply {
                addProperty("version", update.str("version") ?: "0")
                addProperty("url", update.str("url") ?: "")
                addProperty("md5", update.str("md5") ?: "")
                addProperty("note", update.str("note") ?: "")
            })
        }
    }

    private fun dictionary(type: String?): JsonArray {
        val items = type?.let { dictionaries.getAsJsonArray(it) } ?: throw Refused(400, "字典不存在: $type")
        return JsonArray().apply {
            items.forEachIndexed { index, element ->
                val item = JsonObject().apply {
                    addProperty("code", type)
                    addProperty("createTime", "")
                    addProperty("createUser", "")
                    addProperty("createUserName", "")
                    addProperty("dictKey", "")
                    addProperty("dictValue", "")
                    addProperty("id", "")
                    addProperty("isDeleted", 0)
                    addProperty("isSealed", 0)
                    addProperty("onlyRead", false)
                    addProperty("parentId", "0")
                    addProperty("remark", "")
                    addProperty("sort", index + 1)
                    addProperty("updateTime", "")
                    addProperty("updateUser", "")
                }
                for ((key, value) in element.asJsonObject.entrySet()) {
                    item.add(key, value.deepCopy())
                }
                if (item.str("id").isNullOrEmpty()) {
                    item.addProperty("id", "$type-${item.str("dictKey")}")
                }
                add(item)
            }
        }
    }

    /* 报警 */

    private fun sosInfo(p: JsonObject): JsonObject {
        val failureId = p.getAsJsonObject("failureTask")?.str("id")
        val sosId = if (failureId != null) {
            find("failureTasks", failureId)?.str("sosId")
        } else {
            p.str("id")
        }
        val alarm = sosId?.let { find("alarms", it) } ?: throw Refused(400, "报警记录不存在")
        return alarm.deepCopy().apply {
            rows("failureTasks").firstOrNull { it.str("sosId") == sosId }?.let { add("failureTask", it.deepCopy()) }
            rows("rescueTasks").firstOrNull { it.str("sosId") == sosId }?.let {
                add("rescueTask", it.deepCopy())
                add("rescueTaskRoute", it.get("rescueTaskRoute")?.deepCopy() ?: JsonArray())
                // 处置流程里带上救援单的各步
                it.getAsJsonObject("disposalProcess")?.getAsJsonArray("rescue")?.let { steps ->
                    getAsJsonObject("disposalProcess")?.add("rescue", steps.deepCopy())
                }
            }
        }
    }

    /**
     * submitType：1 关闭报警，2 转维修（新建故障单），3 转救援（新建救援单），4 已接通视频通话（记下接听时间 callTime）。
     */
    private fun sosSubmit(p: JsonObject, user: JsonObject): JsonObject {
        val alarm = p.str("id")?.let { find("alarms", it) } ?: throw Refused(400, "报警记录不存在")
        val submitType = p.int("submitType") ?: throw Refused(400, "缺少 submitType")
        val now = now()
        val status = when (submitType) {
            1 -> 2
            2, 3 -> 3
            4 -> alarm.int("sosStatus") ?: 1
            else -> throw Refused(400, "submitType 无效: $submitType")
        }
        alarm.addProperty("submitType", submitType)
        alarm.addProperty("sosStatus", status)
        if (submitType == 1) {
            alarm.addProperty("finishTime", now)
        }
        if (submitType == 4) {
            alarm.addProperty("callTime", now)
        }
        val elevator = alarm.str("eleId")?.let { find("elevators", it) }
        if (submitType == 2) {
            rows("failureTasks").add(0, newFailureTask(elevator, alarm, user).apply {
                addProperty("sosId", alarm.str("id"))
                addProperty("sourceType", 5)
                addProperty("failureDesc", alarm.str("sosText") ?: "")
                addProperty("failureTime", alarm.str("sosTime") ?: now)
                addProperty("outageTime", alarm.str("sosTime") ?: now)
            })
        }
        if (submitType == 3) {
            rows("rescueTasks").add(0, JsonObject().apply {
                addProperty("id", newId("R"))
                addProperty("sosId", alarm.str("id"))
                copy(alarm, this, "eleId", "eleName", "eleAddress", "eleCode", "maintainUnitName", "propertyUnitName")
                // 救援单的 callTime 是呼救时间，即报警时间
                addProperty("callTime", alarm.str("sosTime") ?: now)
                addProperty("checkName", user.str("name"))
                addProperty("createTime", now)
                addProperty("createUser", user.str("id"))
                addProperty("maintainUsers", "")
                addProperty("presentTime", "")
                addProperty("finishTime", "")
                addProperty("rescueDesc", "")
                addProperty("rescueType", 1)
                addProperty("rescueVideo", "")
                addProperty("sourceType", 1)
                addProperty("sosType", alarm.int("sosType") ?: 0)
                addProperty("status", 1)
                addProperty("start", "")
                addProperty("end", "")
                addProperty("current", 0)
                addProperty("size", 0)
                add("disposalProcess", JsonObject().apply {
                    add("rescue", JsonArray().apply { add(step(1, now, user, "报警转救援")) })
                })
                add("rescueTaskRoute", JsonArray())
            })
        }
        alarm.getAsJsonObject("disposalProcess")?.getAsJsonArray("sos")?.add(JsonObject().apply {
            addProperty("time", now)
            addProperty("status", status)
            addProperty("userName", user.str("name"))
        })
        return done(alarm.str("id"))
    }

    /* 救援 */

    private fun rescueInfo(p: JsonObject): JsonObject {
        val rescue = p.str("id")?.let { find("rescueTasks", it) } ?: throw Refused(400, "救援任务不存在")
        val alarm = rescue.str("sosId")?.let { find("alarms", it) }
        val info = alarm?.deepCopy() ?: JsonObject().apply {
            copy(rescue, this, "eleId", "eleName", "eleAddress", "eleCode", "callTime", "maintainUnitName",
                "maintainUsers", "propertyUnitName", "presentTime", "finishTime", "sosType")
        }
        info.add("rescueTask", rescue.deepCopy().apply {
            remove("disposalProcess")
            remove("rescueTaskRoute")
        })
        info.add("disposalProcess", rescue.get("disposalProcess")?.deepCopy() ?: JsonObject())
        info.add("rescueTaskRoute", rescue.get("rescueTaskRoute")?.deepCopy() ?: JsonArray())
        info.add("failureTask", JsonObject())
        return info
    }

    /**
     * status：2 开始救援（已签到），3 已到场，4 救援完成（带 rescueDesc）。
     */
    private fun rescueTaskSubmit(p: JsonObject, user: JsonObject): JsonObject {
        val rescue = p.str("id")?.let { find("rescueTasks", it) } ?: throw Refused(400, "救援任务不存在")
        val status = p.int("status") ?: throw Refused(400, "缺少 status")
        if (status !in 2..4) {
            throw Refused(400, "status 无效: $status")
        }
        val now = now()
        val desc = p.str("rescueDesc") ?: ""
        rescue.addProperty("status", status)
        when (status) {
            2 -> rescue.addProperty("start", now)
            3 -> rescue.addProperty("presentTime", now)
            4 -> {
                rescue.addProperty("finishTime", now)
                rescue.addProperty("end", now)
                rescue.addProperty("rescueDesc", desc)
                rescue.str("sosId")?.let { find("alarms", it) }?.apply {
                    addProperty("sosStatus", 4)
                    addProperty("finishTime", now)
                }
            }
        }
        val steps = rescue.getAsJsonObject("disposalProcess")?.getAsJsonArray("rescue")
        steps?.add(step(status, now, user, desc))
        // 完成之后流程以一步「结束」收尾（状态 5），救援记录页取倒数第二步的描述
        if (status == 4) steps?.add(step(5, now, user, ""))
        return done(rescue.str("id"))
    }

    private fun reportGPS(p: JsonObject, user: JsonObject): JsonObject {
        val rescue = p.str("taskId")?.let { find("rescueTasks", it) } ?: throw Refused(400, "救援任务不存在")
        val route = rescue.getAsJsonArray("rescueTaskRoute") ?: JsonArray().also { rescue.add("rescueTaskRoute", it) }
        // 每次上报一个点 "[经度,纬度]"；每个救援人员一条路线，gpsRoute 是点的数组 "[[经度,纬度],…]"
        val point = try {
            JsonParser.parseString(p.str("gpsRoute") ?: "").asJsonArray
        } catch (e: Exception) {
            throw Refused(400, "gpsRoute 无效")
        }
        if (point.size() != 2 || point.any { !it.isJsonPrimitive || !it.asJsonPrimitive.isNumber }) {
            throw Refused(400, "gpsRoute 无效")
        }
        val mine = route.map { it.asJsonObject }.firstOrNull { it.str("userId") == user.str("id") }
            ?: JsonObject().apply {
                addProperty("gpsRoute", "[]")
                addProperty("taskId", rescue.str("id"))
                addProperty("userId", user.str("id"))
                route.add(this)
            }
        val points = JsonParser.parseString(mine.str("gpsRoute") ?: "[]").asJsonArray
        points.add(point)
        mine.addProperty("gpsRoute", points.toString())
        return done(rescue.str("id"))
    }

    /* 故障维修 */

    private fun newFailureTask(elevator: JsonObject?, from: JsonObject?, user: JsonObject): JsonObject {
        val now = now()
        return JsonObject().apply {
            addProperty("id", newId("F"))
            addProperty("eleId", elevator?.str("id") ?: from?.str("eleId") ?: "")
            addProperty("eleName", elevator?.str("name") ?: from?.str("eleName") ?: "")
            addProperty("eleAddress", elevator?.str("eleAddress") ?: "")
            addProperty("eleCode", elevator?.str("code") ?: "")
            addProperty("createTime", now)
            addProperty("createUser", user.str("id"))
            addProperty("createUserName", user.str("name"))
            addProperty("declarantId", user.str("id"))
            addProperty("declarantName", user.str("name"))
            addProperty("failureDesc", "")
            addProperty("failureTime", now)
            addProperty("outageTime", now)
            addProperty("finishTime", "")
            addProperty("isDeleted", 0)
            addProperty("maintainUnitName", elevator?.str("maintainUnitName") ?: "")
            addProperty("maintainUsers", "")
            addProperty("onlyRead", false)
            addProperty("propertyUnitName", elevator?.str("propertyUnitName") ?: "")
            addProperty("sosId", "")
            addProperty("sourceType", 1)
            addProperty("start", "")
            addProperty("end", "")
            addProperty("status", 1)
            addProperty("taskStatus", 0)
            addProperty("updateTime", now)
            addProperty("updateUser", user.str("id"))
            addProperty("auditType", elevator?.int("auditType") ?: 1)
        }
    }

    private fun addFailureTask(p: JsonObject, user: JsonObject): JsonObject {
        val elevator = p.str("eleId")?.let { find("elevators", it) } ?: throw Refused(400, "请选择电梯")
        val task = newFailureTask(elevator, null, user).apply {
            addProperty("sourceType", p.int("sourceType") ?: 1)
            p.str("outageTime")?.let { addProperty("outageTime", it) }
            p.str("failureTime")?.let { addProperty("failureTime", it) }
            addProperty("failureDesc", p.str("failureDesc") ?: "")
        }
        rows("failureTasks").add(0, task)
        return done(task.str("id"))
    }

    private fun failureTaskDetail(p: JsonObject): JsonArray {
        val taskId = p.str("taskId")
        find("failureTasks", taskId ?: "") ?: throw Refused(400, "故障单不存在")
        return JsonArray().apply {
            rows("failureTaskDetails").filter { it.str("taskId") == taskId }.forEach { add(it.deepCopy()) }
        }
    }

    /**
     * 记下一条处理记录（请求中的字段 + status），故障单的 taskStatus 随之变为该 status；
     * 待处理（1）的故障单变为已签到（2）。
     */
    private fun failureTaskSubmit(p: JsonObject, user: JsonObject): JsonObject {
        val task = p.str("taskId")?.let { find("failureTasks", it) } ?: throw Refused(400, "故障单不存在")
        val status = p.int("status") ?: throw Refused(400, "缺少 status")
        val now = now()
        val detail = JsonObject().apply {
            addProperty("id", newId("FD"))
            addProperty("taskId", task.str("id"))
            addProperty("status", status)
            addProperty("createTime", now)
            for (key in DETAIL_TEXT_FIELDS) {
                addProperty(key, "")
            }
            addProperty("laborCost", 0.0)
            addProperty("serviceCostTotal", 0.0)
            addProperty("serviceCycle", 0)
        }
        for ((key, value) in p.entrySet()) {
            if (key == "taskId" || key == "status" || value.isJsonNull) continue
            when (key) {
                "laborCost", "serviceCostTotal" -> detail.addProperty(key, text(value).toDoubleOrNull() ?: 0.0)
                "serviceCycle" -> detail.addProperty(key, text(value).toDoubleOrNull()?.toInt() ?: 0)
                else -> detail.addProperty(key, text(value))
            }
        }
        if (status !in STEP_STATUSES) {
            throw Refused(400, "status 无效: $status")
        }
        rows("failureTaskDetails").add(detail)
        moveFailureTask(task, status, now)
        // 平台一侧的审核：勘查通过（14）后平台给出勘查结论（16），保险通过方案（22）后平台提出补充资料（24）
        PLATFORM_NEXT_STEP[status]?.let { next ->
            rows("failureTaskDetails").add(detail.deepCopy().apply {
                addProperty("id", newId("FD"))
                addProperty("status", next)
            })
            moveFailureTask(task, next, now)
        }
        task.addProperty("updateTime", now)
        task.addProperty("updateUser", user.str("id"))
        return done(detail.str("id"))
    }

    /** 故障单随处理步骤变化：taskStatus 为最后一步，status 为列表上的处理状态（字典 FAILURE_STATUS） */
    private fun moveFailureTask(task: JsonObject, step: Int, now: String) {
        task.addProperty("taskStatus", step)
        val status = LIST_STATUS.entries.first { step in it.value }.key
        task.addProperty("status", status)
        if (status == 10 || status == 8) {
            task.addProperty("finishTime", now)
            task.addProperty("end", now)
        }
    }

    /**
     * taskStatus 11 即“维修待确认”：最后一步等本账号确认的故障单（维保审核由物业确认，
     * 保险审核由保险公司确认，服务外故障的客户签字由物业确认）；其余请求按字段筛选。
     */
    private fun failureTaskGetList(p: JsonObject, user: JsonObject): JsonObject {
        if (p.int("taskStatus") != 11) {
            return page(rows("failureTasks"), p, "failureTime")
        }
        val query = p.deepCopy().apply { remove("taskStatus") }
        val waiting = rows("failureTasks").filter { task ->
            val last = rows("failureTaskDetails").lastOrNull { it.str("taskId") == task.str("id") }?.int("status")
            val confirmer = when {
                last == null || last !in CONFIRM_STEPS -> null
                task.int("auditType") == 1 || last == 32 -> "TENEMENT_UNIT"
                else -> "INSURANCE_UNIT"
            }
            confirmer == user.str("appType")
        }
        return page(waiting, query, "failureTime")
    }

    private fun signFailureTask(p: JsonObject, user: JsonObject): JsonObject {
        val task = p.str("id")?.let { find("failureTasks", it) } ?: throw Refused(400, "故障单不存在")
        if (task.int("status") != 1) {
            throw Refused(400, "该故障单已签到")
        }
        task.addProperty("status", 2)
        task.addProperty("start", now())
        task.addProperty("maintainUsers", user.str("name"))
        return done(task.str("id"))
    }

    /* 维保 */

    /** status "8" 即待物业确认的维保任务（状态 2 已维保待确认） */
    private fun maintainTaskGetList(p: JsonObject): JsonObject {
        val query = p.deepCopy()
        if (query.str("status") == "8") {
            query.addProperty("status", 2)
        }
        return page(rows("maintenanceTasks"), query, "startTime")
    }

    private fun maintenanceTaskGetInfo(p: JsonObject): JsonObject {
        val task = p.str("id")?.let { find("maintenanceTasks", it) } ?: throw Refused(400, "维保任务不存在")
        return task.deepCopy().apply {
            add("elevatorInfo", task.str("eleId")?.let { find("elevators", it) }?.deepCopy() ?: JsonNull.INSTANCE)
        }
    }

    /**
     * status：0 签退（回到待处理），1 签到（记下经纬度），2 提交维保记录（待确认），3 物业驳回，4 物业确认。
     * 带 taskDetail 或状态为 2/3/4 时记下一条维保记录。
     */
    private fun maintenanceTaskSubmit(p: JsonObject, user: JsonObject): JsonObject {
        val task = p.str("id")?.let { find("maintenanceTasks", it) } ?: throw Refused(400, "维保任务不存在")
        val status = p.int("status") ?: throw Refused(400, "缺少 status")
        val label = MAINTAIN_STATUS[status] ?: throw Refused(400, "status 无效: $status")
        val now = now()
        when (status) {
            0 -> {
                task.addProperty("signTime", "")
                task.addProperty("signUserId", "")
                task.addProperty("signUserName", "")
            }
            1 -> {
                task.addProperty("signTime", now)
                task.addProperty("signUserId", user.str("id"))
                task.addProperty("signUserName", user.str("name"))
                task.addProperty("latitude", p.str("latitude") ?: "")
                task.addProperty("longitude", p.str("longitude") ?: "")
            }
            2 -> task.addProperty("finishTime", now)
        }
        task.addProperty("status", status)
        task.addProperty("maintainStatus", label)
        task.addProperty("updateTime", now)
        task.addProperty("updateUser", user.str("id"))
        val taskDetail = p.get("taskDetail")?.takeIf { it.isJsonObject }?.asJsonObject
        if (taskDetail != null || status >= 2) {
            val details = task.getAsJsonArray("taskDetails") ?: JsonArray().also { task.add("taskDetails", it) }
            details.add(JsonObject().apply {
                addProperty("id", newId("TD"))
                addProperty("taskId", task.str("id"))
                addProperty("maintainRecord", text(taskDetail?.get("maintainRecord")))
                addProperty("signImg", text(taskDetail?.get("signImg")))
                addProperty("memo", text(taskDetail?.get("memo")))
                addProperty("createTime", now)
                addProperty("status", status)
            })
        }
        return done(task.str("id"))
    }

    /* 统计 */

    /**
     * 首页圆环：count / total 与百分比 bfb（"75.00%"），按 type：
     * 1 保险 有未完成故障单（status≠10）的电梯 / 全部电梯；
     * 2 维保 计划时间 startTime 在 startTime–endTime 内的维保任务中已维保的（状态 2、4、5）/ 这些任务；
     * 3 物业 在线电梯（status 1）/ 全部电梯；
     * 4 救援 呼救时间 callTime 在时间段内的救援任务中已完成的（状态 4）/ 这些任务。
     */
    private fun percentageCount(p: JsonObject): JsonObject {
        val start = p.str("startTime")
        val end = p.str("endTime")
        val (count, total) = when (p.str("type")) {
            "1" -> {
                val faulty = rows("failureTasks").filter { it.int("status") != 10 }.mapNotNull { it.str("eleId") }.toSet()
                rows("elevators").count { it.str("id") in faulty } to rows("elevators").size
            }
            "2" -> {
                val tasks = rows("maintenanceTasks").filter { inRange(it.str("startTime"), start, end) }
                tasks.count { it.int("status") in setOf(2, 4, 5) } to tasks.size
            }
            "3" -> rows("elevators").count { it.int("status") == 1 } to rows("elevators").size
            "4" -> {
                val tasks = rows("rescueTasks").filter { inRange(it.str("callTime"), start, end) }
                tasks.count { it.int("status") == 4 } to tasks.size
            }
            else -> throw Refused(400, "type 无效: ${p.str("type")}")
        }
        val bfb = if (total == 0) 0.0 else count * 100.0 / total
        return JsonObject().apply {
            addProperty("bfb", String.format(Locale.ROOT, "%.2f%%", bfb))
            addProperty("count", count.toString())
            addProperty("total", total.toString())
        }
    }

    /**
     * 首页计数：dgzqr/dwxqr/dwxsh/dxckc/dtjfa/dsh 为 taskStatus 落在请求中
     * dgzqrStatus/dwxqrStatus/dwxshStatus/dxckcStatus/dtjfaStatus/dshStatus 里的故障单数（没给的为 0）；
     * bjsl 为 sosTime 在 startTime–endTime 内的报警数，jysl 为 callTime 在其内的救援任务数。
     */
    private fun count(p: JsonObject): JsonObject {
        fun failures(key: String): String {
            val wanted = p.getAsJsonArray(key)?.mapNotNull { text(it).toDoubleOrNull()?.toInt() }?.toSet() ?: emptySet()
            return rows("failureTasks").count { it.int("taskStatus") in wanted }.toString()
        }
        val start = p.str("startTime")
        val end = p.str("endTime")
        return JsonObject().apply {
            addProperty("bjsl", rows("alarms").count { inRange(it.str("sosTime"), start, end) }.toString())
            addProperty("dgzqr", failures("dgzqrStatus"))
            addProperty("dsh", failures("dshStatus"))
            addProperty("dtjfa", failures("dtjfaStatus"))
            addProperty("dwxqr", failures("dwxqrStatus"))
            addProperty("dwxsh", failures("dwxshStatus"))
            addProperty("dxckc", failures("dxckcStatus"))
            addProperty("jysl", rows("rescueTasks").count { inRange(it.str("callTime"), start, end) }.toString())
        }
    }

    /* 文件、反馈 */

    private fun uploadFile(call: StandInCall): JsonObject {
        val file = call.file ?: throw Refused(400, "没有收到文件")
        val name = "${nextId++}-${file.name.replace(Regex("[^A-Za-z0-9._-]"), "_")}"
        files[name] = UploadedFile(name, file.contentType, file.bytes)
        return JsonObject().apply {
            addProperty("imgurl", "${baseUrl}files/$name")
            addProperty("jpg", name)
        }
    }

    /** 当前用户发起的反馈会话中的全部消息（userType 2 为用户，1 为客服，与留言反馈页一致） */
    private fun feedbackList(user: JsonObject): JsonArray {
        val own = rows("feedback").filter { it.int("userType") == 2 && it.str("userId") == user.str("id") }
            .map { it.str("feedbackId") }.toSet()
        return JsonArray().apply {
            rows("feedback").filter { it.str("feedbackId") in own }.forEach { add(it.deepCopy()) }
        }
    }

    private fun feedbackSubmit(p: JsonObject, user: JsonObject): JsonObject {
        val msg = p.str("msg")
        if (msg.isNullOrEmpty()) {
            throw Refused(400, "发送的消息不能为空")
        }
        val feedbackId = p.str("feedbackId")?.toLongOrNull()
            ?: (rows("feedback").mapNotNull { it.str("feedbackId")?.toLongOrNull() }.maxOrNull() ?: 0L) + 1
        rows("feedback").add(JsonObject().apply {
            addProperty("id", newId("FB"))
            addProperty("feedbackId", feedbackId)
            addProperty("userId", user.str("id"))
            addProperty("userType", 2)
            addProperty("name", user.str("name"))
            addProperty("msgType", p.int("msgType") ?: 1)
            addProperty("msg", msg)
            addProperty("createTime", now())
        })
        return done(feedbackId.toString())
    }

    /* 分页与筛选 */

    /**
     * 按 current/size 分页，并按请求中的其余字段筛选：eleName/name/eleAddress 按包含匹配，
     * start/end 与 searchStartTime 按 timeField/startTime 的时间范围，其余字段与记录中同名字段相等；
     * 值为 null、空串或 allValues 中的“全部”值时不筛选。
     */
    private fun page(
        rows: List<JsonObject>,
        p: JsonObject,
        timeField: String,
        allValues: Map<String, String> = emptyMap()
    ): JsonObject {
        val current = (p.int("current") ?: 1).coerceAtLeast(1)
        val size = p.int("size")?.takeIf { it > 0 } ?: 10
        val matched = rows.filter { matches(it, p, timeField, allValues) }
        return JsonObject().apply {
            addProperty("countId", "")
            addProperty("current", current)
            addProperty("maxLimit", "")
            addProperty("optimizeCountSql", true)
            add("orders", JsonArray())
            addProperty("pages", (matched.size + size - 1) / size)
            add("records", JsonArray().apply {
                matched.drop((current - 1) * size).take(size).forEach { add(it.deepCopy()) }
            })
            addProperty("searchCount", true)
            addProperty("size", size)
            addProperty("total", matched.size)
        }
    }

    private fun matches(row: JsonObject, p: JsonObject, timeField: String, allValues: Map<String, String>): Boolean {
        for ((key, value) in p.entrySet()) {
            if (key == "current" || key == "size" || value.isJsonNull) continue
            if (key == "searchStartTime" && value.isJsonArray) {
                val range = value.asJsonArray.map { text(it) }
                if (range.size == 2 && !inRange(row.str("startTime"), range[0], range[1])) return false
                continue
            }
            if (!value.isJsonPrimitive) continue
            val wanted = value.asString
            if (wanted.isEmpty() || allValues[key] == wanted) continue
            when (key) {
                "start" -> if (!inRange(row.str(timeField), wanted, null)) return false
                "end" -> if (!inRange(row.str(timeField), null, wanted)) return false
                "eleName", "name", "eleAddress" -> if (row.str(key)?.contains(wanted) != true) return false
                else -> if (row.has(key) && row.str(key) != wanted) return false
            }
        }
        return true
    }

    /* 工具 */

    private fun rows(name: String): MutableList<JsonObject> = tables.getOrPut(name) { mutableListOf() }

    private fun find(table: String, id: String): JsonObject? = rows(table).firstOrNull { it.str("id") == id }

    private fun account(account: String): JsonObject? = rows("accounts").firstOrNull { it.str("account") == account }

    private fun ok(data: JsonElement): JsonObject = JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "成功")
        add("data", data)
    }

    /** GeneralTemplate 形式的操作结果 */
    private fun done(data: String?): JsonObject = JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", "操作成功")
        addProperty("status", true)
        addProperty("data", data ?: "")
    }

    private fun step(status: Int, time: String, user: JsonObject, desc: String) = JsonObject().apply {
        addProperty("status", status)
        addProperty("time", time)
        addProperty("userName", user.str("name"))
        addProperty("start", "")
        addProperty("end", "")
        addProperty("desc", desc)
    }

    private fun copy(from: JsonObject, to: JsonObject, vararg keys: String) {
        for (key in keys) {
            from.get(key)?.let { to.add(key, it.deepCopy()) }
        }
    }

    private fun newId(prefix: String) = "$prefix${System.currentTimeMillis() % 100000}${nextId++}"

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    /** value 是否落在 start–end 内（两端含；为空的一端不限）；value 无法解析时只在两端都为空时算在内 */
    private fun inRange(value: String?, start: String?, end: String?): Boolean {
        val t = time(value) ?: return start.isNullOrEmpty() && end.isNullOrEmpty()
        time(start)?.let { if (t.before(it)) return false }
        time(end)?.let { if (t.after(it)) return false }
        return true
    }

    companion object {
        val TABLES = listOf(
            "accounts", "elevators", "alarms", "rescueTasks", "maintenanceTasks",
            "failureTasks", "failureTaskDetails", "feedback", "floorRecords"
        )
        val OPEN_CALLS = setOf(
            "loginByAccount", "loginByPhone", "chooseAccount", "sendPhoneCode",
            "registeredUser", "changePassword", "checkUpdate"
        )
        /**
         * 维修步骤（failureTaskSubmit 的 status）：维保审核 1 提交方案、2 方案通过、3 方案驳回、4 维修完成待签收、
         * 5 签收驳回、6 放弃维修、7 已签收；保险审核 11 签到、12 提交勘查、13 勘查驳回、14 勘查通过、16 勘查结论、
         * 17 驳回、18 录入方案、22 保险通过方案、23 驳回补充资料、24 补充资料、25 补充资料驳回、26 接受、
         * 27 不接受、31 服务外故障驳回、32 待客户审核、33 客户驳回、34 客户签字、35 待收款、36 保险签收。
         */
        private val STEP_STATUSES = setOf(
            1, 2, 3, 4, 5, 6, 7, 11, 12, 13, 14, 16, 17, 18, 22, 23, 24, 25, 26, 27, 31, 32, 33, 34, 35, 36
        )

        /** 列表上的处理状态 ← 最后一步 */
        private val LIST_STATUS = linkedMapOf(
            2 to setOf(11, 3, 5, 13, 17, 23, 25, 27, 31, 33),
            3 to setOf(1, 12, 16, 24, 26, 32, 34),
            4 to setOf(2, 14, 18, 22, 35),
            5 to setOf(4),
            8 to setOf(6),
            10 to setOf(7, 36)
        )

        /** 等物业或保险公司在“维修待确认”里处理的步骤 */
        private val CONFIRM_STEPS = setOf(1, 4, 12, 16, 24, 26, 32, 34)

        /** 平台在这些步骤之后接着给出的步骤 */
        private val PLATFORM_NEXT_STEP = mapOf(14 to 16, 22 to 24)

        private val DETAIL_TEXT_FIELDS = listOf(
            "afterServiceImgs", "dismissDesc", "faultDesc", "notServiceDesc",
            "partsList", "serviceDesc", "signServiceImgs"
        )
        private val MAINTAIN_STATUS = mapOf(
            0 to "待处理", 1 to "已签到", 2 to "已维保（待确认）", 3 to "已驳回", 4 to "已完成", 5 to "超期后完成"
        )
    }
}

internal fun JsonObject.str(key: String): String? {
    val e = get(key) ?: return null
    if (e.isJsonNull) return null
    return if (e.isJsonPrimitive) e.asString else e.toString()
}

internal fun JsonObject.int(key: String): Int? = str(key)?.toDoubleOrNull()?.toInt()

/** 字段的文本：字符串原样，数组、对象为其 JSON 文本，缺少时为空串 */
internal fun text(e: JsonElement?): String = when {
    e == null || e.isJsonNull -> ""
    e.isJsonPrimitive -> e.asString
    else -> e.toString()
}

/** "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd" 的时间，月、日可不补零（如 "2024-5-6 00:00:00"）；无法解析时为 null */
internal fun time(text: String?): Date? {
    if (text.isNullOrEmpty()) return null
    for (pattern in listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
        try {
            return SimpleDateFormat(pattern, Locale.CHINA).parse(text)
        } catch (e: java.text.ParseException) {
        }
    }
    return null
}
