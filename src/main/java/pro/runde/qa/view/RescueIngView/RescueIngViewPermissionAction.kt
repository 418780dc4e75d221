/*
 * A no-argument callback object: invoking it shows one of two fixed toasts, chosen by whether the
 * global app type is INSURANCE_UNIT.
 */
package pro.runde.qa.view.RescueIngView

import com.hjq.toast.ToastUtils
import pro.runde.qa.utils.GlobalValue

object RescueIngViewPermissionAction : () -> Unit {
    override fun invoke() {
        showMessage()
    }

    fun showMessage() {
        if (GlobalValue.appType == "INSURANCE_UNIT") {
            ToastUtils.show("暂无权限")
            return
        }

        ToastUtils.show("暂未开放")
    }
}
