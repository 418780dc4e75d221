/*
 * Holds a list of MaintenanceConfirmedRecord entries with counters and flags about it, all as
 * read-only values.
 */
package pro.runde.qa.bean

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor on the JVM.
 */
data class MaintenanceConfirmed(
    val countId: String = "",
    val current: Int = 0,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<Any> = emptyList(),
    val pages: Int = 0,
    val records: List<MaintenanceConfirmedRecord> = emptyList(),
    val searchCount: Boolean = false,
    val size: Int = 0,
    val total: Int = 0
)
