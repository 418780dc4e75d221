/*
 * Holds one page of ElevatorInfoListRecord items together with the paging counters: current page,
 * page size, page count and total.
 */
package pro.runde.qa.bean

/**
 * No parameter has a default, so every field must be given.
 */
data class ElevatorInfoList(val countId: String,
                            val current: Int,
                            val maxLimit: String,
                            val optimizeCountSql: Boolean,
                            val orders: List<Any>,
                            val pages: Int,
                            val records: List<ElevatorInfoListRecord>,
                            val searchCount: Boolean,
                            val size: Int,
                            val total: Int)
