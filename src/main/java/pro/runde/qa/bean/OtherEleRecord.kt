/*
 * Holds a page of OtherEleRecordRecord entries with paging counters; no property has a default
 * value.
 */
package pro.runde.qa.bean

data class OtherEleRecord(
    val countId: String,
    val current: Int,
    val maxLimit: String,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<OtherEleRecordRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
