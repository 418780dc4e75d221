package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import android.content.Intent

import androidx.core.content.ContextCompat

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.activity.SignNameServiceTaskConfirmedActivity

/**
 * 打开签名的方法（手写签名）
 */
val OpenSignNameAction: () -> Unit = {
    val intent =  Intent(MyApplication.mAppContext, SignNameServiceTaskConfirmedActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
}
