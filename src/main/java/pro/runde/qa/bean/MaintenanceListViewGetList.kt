/*
 * Data holder for a paged list: one page of MaintenanceListRecord entries plus the total, size,
 * current and pages counters.
 */
package pro.runde.qa.bean

data class MaintenanceListViewGetList(
    val records: List<MaintenanceListRecord>,
    val total: Int,
    val size: Int,
    val current: Int,
    val orders: List<Any>,
    val optimizeCountSql: Boolean,
    val searchCount: Boolean,
    val countId: String,
    val maxLimit: String,
    val pages: Int
)
