package pro.runde.qa.sip

import android.app.Service
import android.content.Intent
import android.os.IBinder

class LinphoneMiniManager : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
