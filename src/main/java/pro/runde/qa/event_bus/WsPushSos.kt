package pro.runde.qa.event_bus

/**
 * 推送的报警。type 为报警类型，code 为设备号，sosId 为报警id；每个字段都有默认值，
 * 所以有无参构造
 */
data class WsPushSos(
    val type: Int = 0,
    val code: String = "",
    val sosId: String = ""
)
