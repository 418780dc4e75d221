/*
 * Immutable pair of strings for a task detail: a maintenance record and a sign image.
 */
package pro.runde.qa.bean

data class MaintenanceTaskDetail(
    val maintainRecord: String,
    val signImg: String
)
