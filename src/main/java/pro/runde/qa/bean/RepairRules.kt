/*
 * Holds one set of repair rules as read-only values: numeric settings such as signIn, signOut,
 * signature and veriface sit beside matching String fields, along with audit and organization
 * fields.
 */
package pro.runde.qa.bean

/**
 * No property has a default, so all 27 values must be passed at construction; equals, hashCode,
 * toString and copy cover every one of them.
 */
data class RepairRules(
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val id: String,
    val isDeleted: Int,
    val maintainRemind: String,
    val maintainRemindModeStr: String,
    val maintainRemindStr: String,
    val onlyRead: Boolean,
    val orgId: String,
    val orgIds: List<Any>,
    val orgName: String,
    val overdueOperation: Int,
    val remindRules: String,
    val signIn: Int,
    val signInStr: String,
    val signOut: Int,
    val signOutStr: String,
    val signature: Int,
    val signatureStr: String,
    val updateTime: String,
    val updateUser: String,
    val user: String,
    val veriface: Int,
    val verifaceStr: String,
    val verificationMode: String,
    val verificationModeStr: String
)
