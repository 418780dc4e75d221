/*
 * Holds process-wide mutable values for the logged-in user and the current task as plain vars on a
 * singleton. They start empty, zero, false or null and last only as long as the process.
 */
package pro.runde.qa.utils

import pro.runde.qa.bean.WsAppLogin

/**
 * 登录用户与当前任务的全局值
 */
object GlobalValue {
    var userId = ""
    var name = ""
    var userName = ""
    var password = ""
    var phone = ""
    var orgName = ""

    // MAINTAIN_UNIT / INSURANCE_UNIT / RESCUE_UNIT / TENEMENT_UNIT
    var appType = ""

    var imgUrl = ""
    var auditType = 0
    var taskId = ""
    var failureTime = ""
    var failureSourceTimeOrID = ""
    var rescueSignViewId = ""
    var rescueId = ""
    var sourceType = 0
    var checkName = ""
    var signRadius: Long = 0
    var sessionId = ""
    var isOpenVideoCallView = false
    var isAddAlias = false
    /**
     * The literal 0xFFF5F5F5 (4294309365) exceeds Int.MAX_VALUE, so this var is typed as Long, not
     * Int.
     */
    var mComposeColor = 0xFFF5F5F5
    var currentSipInfo: WsAppLogin.DataBean.SipInfoBean? = null
}
