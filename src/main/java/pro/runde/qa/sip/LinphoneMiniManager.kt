/*
 * Runs the Linphone SIP core inside an Android service. onCreate copies the bundled raw config
 * files into filesDir, builds the Core from two of them, registers the call-state listener, starts
 * the core, and only then publishes the service through the companion's static instance. Other
 * code reaches the service through getInstance() and calls getLC, hangUp, setPreferredVideoSize or
 * lilin_call on it. getInstance() is null before onCreate finishes and after onDestroy begins.
 * onDestroy undoes the setup in reverse order.
 */
package pro.runde.qa.sip

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.hjq.toast.ToastUtils
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import pro.runde.qa.R
import pro.runde.qa.activity.SipVideoActivity
import pro.runde.qa.utils.GlobalValue
import java.io.File

/**
 * SIP 通话服务（c1 摄像头的视频通话），由 MainActivity 在登录后启动
 */
class LinphoneMiniManager : Service() {

    private lateinit var mCore: Core

    //通话状态变化时通知通话界面（SipVideoActivity 的 SipReceiver）
    private val mCoreListener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            // setPackage limits delivery to receivers inside this app. The extras carry a fixed
            // action tag and the core's message text, not the Call.State value.
            val intent = Intent("receive_main_activity")
            intent.setPackage(packageName)
            intent.putExtra("action", "show_callinfo")
            intent.putExtra("data", message)
            sendBroadcast(intent)
        }
    }

    /**
     * The service cannot be bound; callers reach it through getInstance() instead of a binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        //linphone 的配置文件从 raw 复制到应用目录
        val basePath = filesDir.absolutePath
        // copyFromRaw skips any file that already exists, so each file is copied once per install,
        // and a changed raw resource never replaces a file already written.
        copyFromRaw(R.raw.linphonerc_default, "$basePath/.linphonerc")
        copyFromRaw(R.raw.linphonerc_factory, "$basePath/linphonerc")
        copyFromRaw(R.raw.lpconfig, "$basePath/lpconfig.xsd")
        copyFromRaw(R.raw.assistant_create, "$basePath/assistant_create.rc")
        // This must run after the copies, because both paths passed here are files written just
        // above: the user config first, then the factory config.
        mCore = Factory.instance().createCore("$basePath/.linphonerc", "$basePath/linphonerc", this)
        mCore.addListener(mCoreListener)
        mCore.start()
        // This is set last, so getInstance() never returns a service whose core has not been
        // started.
        mInstance = this
    }

    override fun onDestroy() {
        // This is cleared before the core stops, so no caller picks up a core that is shutting
        // down.
        mInstance = null
        mCore.removeListener(mCoreListener)
        mCore.stop()
        super.onDestroy()
    }

    private fun copyFromRaw(resId: Int, path: String) {
        val file = File(path)
        if (file.exists()) return
        resources.openRawResource(resId).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    fun getLC(): Core = mCore

    //挂断所有通话
    fun hangUp() {
        mCore.terminateAllCalls()
    }

    //视频分辨率：qvga、vga、720p…
    fun setPreferredVideoSize(name: String) {
        // If no definition is produced for the name, the method returns and the current preferred
        // size stays.
        val videoDefinition = Factory.instance().createVideoDefinitionFromName(name) ?: return
        mCore.setPreferredVideoDefinition(videoDefinition)
    }

    /**
     * 呼叫设备的 sip 账号 sipId@host；视频通话时打开 SipVideoActivity 显示通话
     */
    fun lilin_call(sipId: String, host: String, video: Boolean) {
        // For example, sipId "1001" and host "host" give "sip:1001@host"; interpretUrl yields null
        // when it cannot make an address from that text.
        val address = mCore.interpretUrl("sip:$sipId@$host")
        val params = mCore.createCallParams(null)
        if (address == null || params == null) {
            ToastUtils.show("设备错误")
            return
        }
        params.setVideoEnabled(video)
        // The invite yields null when the call cannot be placed, so the video page opens only for
        // a call that was started.
        if (mCore.inviteAddressWithParams(address, params) == null) {
            ToastUtils.show("呼叫失败")
            return
        }
        if (video) {
            val intent = Intent(this, SipVideoActivity::class.java)
            intent.putExtra("sip_id", sipId)
            intent.putExtra("user_id", GlobalValue.userId)
            // This flag is needed because the activity is started from a Service context rather
            // than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    companion object {
        private var mInstance: LinphoneMiniManager? = null

        @JvmStatic
        fun getInstance(): LinphoneMiniManager? = mInstance
    }
}
