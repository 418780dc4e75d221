/*
 * Holds one failure task record as read-only values; every field defaults to an empty string, zero
 * or false, so a record can be built from any subset of them.
 */
package pro.runde.qa.bean

/**
 * With every parameter defaulted, the JVM also gets a no-argument constructor; an unset field
 * can't be told apart from an explicit empty string or zero.
 */
data class ADVGDFailureTask(
        val accendantIds: String= "",
        val createTime: String= "",
        val createUser: String= "",
        val createUserName: String= "",
        val declarantId: String= "",
        val declarantName: String= "",
        val eleAddress: String= "",
        val eleCode: String= "",
        val eleId: String= "",
        val eleName: String= "",
        val end: String= "",
        val failureDesc: String= "",
        val failureTime: String= "",
        val finishTime: String= "",
        val id: String= "",
        val isDeleted: Int =0,
        val maintainUnitName: String= "",
        val maintainUsers: String= "",
        val onlyRead: Boolean = false,
        val outageTime: String= "",
        val presentTime: String= "",
        val propertyUnitName: String= "",
        val sosId: String= "",
        val sourceType: Int =0,
        val start: String= "",
        val status: Int =0,
        val taskStatus: Int =0,
        val updateTime: String= "",
        val updateUser: String= ""
)
