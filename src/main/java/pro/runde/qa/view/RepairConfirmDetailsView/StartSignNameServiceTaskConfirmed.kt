/*
 * Singleton callback of type () -> Unit that starts the signing activity for a confirmed service
 * task, so it can be passed wherever a no-argument callback is expected.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import android.content.Intent
import androidx.core.content.ContextCompat
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.activity.SignNameServiceTaskConfirmedActivity

internal object StartSignNameServiceTaskConfirmed : (() -> Unit) {
    override fun invoke() {
        // Starting an activity from the application context rather than from an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        ContextCompat.startActivity(
            MyApplication.mAppContext,
            Intent(MyApplication.mAppContext, SignNameServiceTaskConfirmedActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            null
        )
    }
}
