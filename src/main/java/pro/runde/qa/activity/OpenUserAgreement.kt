/*
 * Starts GeneralWebViewLoadingActivity with the agreement page address and title as extras; as a
 * ()->Unit object it can serve directly as a callback.
 */
package pro.runde.qa.activity

import android.content.Intent
import androidx.core.content.ContextCompat

object OpenUserAgreement:()->Unit {
    override fun invoke() {
        val intent = Intent(MyApplication.mAppContext, GeneralWebViewLoadingActivity().javaClass)
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("url","https://docs.example/public/user/yhxy.html")
        intent.putExtra("titleName", "用户协议")
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }
}
