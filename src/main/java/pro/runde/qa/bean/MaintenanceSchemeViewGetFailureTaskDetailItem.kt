/*
 * Immutable data holder for one failure task detail, with text descriptions, images and parts kept
 * as single strings, costs as Double, and status and cycle as Int.
 */
package pro.runde.qa.bean

data class MaintenanceSchemeViewGetFailureTaskDetailItem(
    val afterServiceImgs: String,
    val createTime: String,
    val dismissDesc: String,
    val faultDesc: String,
    val id: String,
    val laborCost: Double,
    val notServiceDesc: String,
    val partsList: String,
    val serviceCostTotal: Double,
    val serviceCycle: Int,
    val serviceDesc: String,
    val signServiceImgs: String,
    val status: Int,
    val taskId: String
)
