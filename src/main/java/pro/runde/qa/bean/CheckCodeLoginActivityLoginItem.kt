/*
 * Holds one account record as immutable properties, keeping account, organization, certificate
 * validity, password and audit fields side by side; all times stay as strings.
 */
package pro.runde.qa.bean

/**
 * No property is nullable and none has a default, so every value must be supplied when the object
 * is built.
 */
data class CheckCodeLoginActivityLoginItem(
    val account: String,
    val certificateCode: String,
    val certificateEndTime: String,
    val certificateStartTime: String,
    val code: String,
    val contactWay: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val id: String,
    val isDeleted: Int,
    val isLogin: Int,
    val name: String,
    val onlyRead: Boolean,
    val orgId: String,
    val orgName: String,
    val orgType: String,
    val oriPassword: String,
    val password: String,
    val type: String,
    val updateTime: String,
    val updateUser: String,
    val ids: String
)
