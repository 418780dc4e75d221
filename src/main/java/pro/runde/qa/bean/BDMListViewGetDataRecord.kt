/*
 * A read-only set of string, int and boolean values that serves as the element type of
 * BDMListViewGetData.records; every property is a non-null val.
 */
package pro.runde.qa.bean

/**
 * The generated equals compares all fields, so two records with the same id but a different status
 * are unequal.
 */
data class BDMListViewGetDataRecord(
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val declarantId: String,
    val declarantName: String,
    val eleAddress: String,
    val eleCode: String,
    val eleId: String,
    val eleName: String,
    val end: String,
    val failureDesc: String,
    val failureTime: String,
    val finishTime: String,
    val id: String,
    val isDeleted: Int,
    val maintainUnitName: String,
    val maintainUsers: String,
    val onlyRead: Boolean,
    val outageTime: String,
    val propertyUnitName: String,
    val sosId: String,
    val sourceType: Int,
    val start: String,
    val status: Int,
    val taskStatus: Int,
    val updateTime: String,
    val updateUser: String,
    val auditType: Int
)
