/*
 * Holds one page of alarm list records, along with its paging counters and order entries.
 */
package pro.runde.qa.bean

data class AlarmListViewGetList(
    val countId: String,
    val current: Int,
    val maxLimit: String,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<AlarmListViewGetListRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
