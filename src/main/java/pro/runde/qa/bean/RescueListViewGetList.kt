/*
 * Describes one page of rescue list results: paging counters plus the records on that page.
 */
package pro.runde.qa.bean

/**
 * Every property has a zero, false or empty default, so a no-argument instance is a page with no
 * records.
 */
data class RescueListViewGetList(
    val countId: String = "",
    val current: Int = 0,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<Any> = listOf(),
    val pages: Int = 0,
    val records: ArrayList<RescueListViewGetListRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = 0,
    val total: Int = 0
)
