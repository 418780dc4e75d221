/*
 * Holds immutable account, role and organisation fields plus nested Buttons, Resource and Token
 * values. Every property is non-null and has no default.
 */
package pro.runde.qa.bean

data class LoginActivityLogin(
    val appType: String,
    val buttons: Buttons,
    val id: Long,
    val memo: String,
    val name: String,
    val onlyReadType: Int,
    val parentId: Int,
    val phone: String,
    val resource: Resource,
    val roleId: String,
    val token: Token,
    val topId: Int,
    val typeId: Int,
    val userName: String,
    val orgName: String
){}
