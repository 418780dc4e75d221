/*
 * Pairs a BDMListViewGetDataRecord list with counters and flags; as a data class, equals and copy
 * cover every field.
 */
package pro.runde.qa.bean

data class BDMListViewGetData(
    val countId: String,
    val current: Int,
    val maxLimit: String,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<BDMListViewGetDataRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
