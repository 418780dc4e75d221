/*
 * A no-argument callback that starts SignNameServiceTaskConfirmedActivity from the application
 * context.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import android.content.Intent

import androidx.core.content.ContextCompat

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.activity.SignNameServiceTaskConfirmedActivity

internal data object StartSignNameActivityAction : () -> Unit {

    override fun invoke() {
        val intent = Intent(MyApplication.mAppContext, SignNameServiceTaskConfirmedActivity::class.java)
        // Android requires this flag when an activity is started from a non-activity context such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }

}
