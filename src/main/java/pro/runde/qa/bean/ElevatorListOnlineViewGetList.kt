/*
 * Holds one page of ELOVRecord items with the same paging fields as ElevatorInfoList.
 */
package pro.runde.qa.bean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; with no
 * arguments this gives an empty records list and zero for current, pages, size and total.
 */
data class ElevatorListOnlineViewGetList(val countId: String ="",
                                         val current: Int = 0,
                                         val maxLimit: String ="",
                                         val optimizeCountSql: Boolean = false,
                                         val orders: List<Any> = emptyList(),
                                         val pages: Int = 0,
                                         val records: List<ELOVRecord> =emptyList(),
                                         val searchCount: Boolean = false,
                                         val size: Int =0,
                                         val total: Int = 0)
