/*
 * Wraps one page of FloorRecord entries together with page counters and totals.
 */
package pro.runde.qa.bean

/**
 * Every field has a default, so an empty page can be built without arguments.
 */
data class FloorList(
    val countId: String = "",
    val current: Int = 0,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<Any> = emptyList(),
    val pages: Int = 0,
    val records: List<FloorRecord> = emptyList(),
    val searchCount: Boolean = false,
    val size: Int = 0,
    val total: Int = 0
)
