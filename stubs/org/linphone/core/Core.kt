// Stand-in for the Linphone SIP engine's org.linphone.core (Factory, Core, Call, CallParams,
// Address, VideoDefinition, PayloadType, CoreListenerStub; the SDK is native code and not served
// here): only the members the app calls. A plain device: an outgoing call rings and is answered by
// the far end a second later; the call states reach the listeners on the main looper with
// Linphone's state messages ("Connected", "Call released", …). No network, no media.
package org.linphone.core

import android.content.Context
import android.os.Handler
import android.os.Looper

class Factory private constructor() {

    /**
     * Unlike Linphone, which builds the core from the given config files and context, this stub
     * ignores all three arguments.
     */
    fun createCore(configPath: String?, factoryConfigPath: String?, systemContext: Context?): Core = Core()

    /** 标准分辨率名（qvga、vga、720p…）对应的分辨率，不认识的名字为 null */
    fun createVideoDefinitionFromName(name: String): VideoDefinition? = VideoDefinition.NAMED[name]

    companion object {
        private val instance = Factory()

        @JvmStatic
        fun instance() = instance
    }
}

class VideoDefinition internal constructor(private val width: Int, private val height: Int, private val name: String) {
    fun getWidth() = width
    fun getHeight() = height

    internal companion object {
        val NAMED = listOf(
            VideoDefinition(1280, 720, "720p"),
            VideoDefinition(640, 480, "vga"),
            VideoDefinition(352, 288, "cif"),
            VideoDefinition(320, 240, "qvga"),
            VideoDefinition(176, 144, "qcif")
        ).associateBy { it.name }
    }
}

class PayloadType internal constructor(private val mimeType: String) {
    private var enabled = true

    fun getMimeType() = mimeType

    fun enable(enabled: Boolean): Int {
        this.enabled = enabled
        return 0
    }
}

class Address internal constructor(private val uri: String)

class CallParams internal constructor() {
    private var videoEnabled = false
    internal var sentVideoDefinition = VideoDefinition(0, 0, "")

    fun setVideoEnabled(enabled: Boolean) {
        videoEnabled = enabled
    }

    fun isVideoEnabled() = videoEnabled

    fun getSentVideoDefinition() = sentVideoDefinition
}

open class CoreListenerStub {
    open fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {}
}

class Call internal constructor(private val core: Core, private val params: CallParams) {

    enum class State { Idle, OutgoingInit, OutgoingProgress, OutgoingRinging, Connected, StreamsRunning, Updating, End, Released }

    internal var state = State.Idle

    fun getCurrentParams() = params

    /** 按新的参数（null 为当前参数）重新协商，例如更新设备旋转角度 */
    fun update(params: CallParams?): Int {
        // The params argument is never read here, unlike Linphone, which renegotiates the call
        // with the given parameters.
        if (state != State.StreamsRunning) return -1
        core.changeState(this, State.Updating, "Updating call")
        core.changeState(this, State.StreamsRunning, "Streams running")
        return 0
    }

    fun terminate(): Int {
        if (state == State.End || state == State.Released) return -1
        core.changeState(this, State.End, "Call ended")
        core.changeState(this, State.Released, "Call released")
        return 0
    }
}

class Core internal constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<CoreListenerStub>()
    private val calls = mutableListOf<Call>()
    private var started = false
    private var deviceRotation = 0
    private var preferredVideoDefinition = VideoDefinition.NAMED.getValue("vga")
    private val videoPayloadTypes = arrayOf(PayloadType("VP8"), PayloadType("H264"))

    fun addListener(listener: CoreListenerStub) {
        listeners.add(listener)
    }

    fun removeListener(listener: CoreListenerStub) {
        listeners.remove(listener)
    }

    fun start(): Int {
        started = true
        return 0
    }

    fun stop() {
        terminateAllCalls()
        started = false
    }

    fun getDeviceRotation() = deviceRotation

    fun setDeviceRotation(rotation: Int) {
        deviceRotation = rotation
    }

    fun getPreferredVideoDefinition() = preferredVideoDefinition

    fun setPreferredVideoDefinition(videoDefinition: VideoDefinition) {
        preferredVideoDefinition = videoDefinition
    }

    /**
     * Empty body: the frame rate is dropped, whereas Linphone keeps it as the preferred frame
     * rate.
     */
    fun setPreferredFramerate(fps: Float) {
    }

    fun setVideoPreset(preset: String?) {
    }

    fun getVideoPayloadTypes() = videoPayloadTypes

    /**
     * Empty body, as are setVideoPreset and setNativePreviewWindowId: no window is bound, whereas
     * Linphone draws the call's video into the given window.
     */
    fun setNativeVideoWindowId(windowId: Any?) {
    }

    fun setNativePreviewWindowId(windowId: Any?) {
    }

    /** "sip:用户@主机" 形式的地址，否则为 null */
    fun interpretUrl(url: String): Address? =
        if (Regex("^sips?:[^@\\s]+@[^@\\s]+$").matches(url)) Address(url) else null

    fun createCallParams(call: Call?): CallParams? = CallParams()

    /** 拨出：对端响铃 1 秒后接听，依次到 Connected、StreamsRunning */
    fun inviteAddressWithParams(address: Address, params: CallParams): Call? {
        if (!started) return null
        if (params.isVideoEnabled()) params.sentVideoDefinition = preferredVideoDefinition
        val call = Call(this, params)
        calls.add(call)
        changeState(call, Call.State.OutgoingInit, "Starting outgoing call")
        changeState(call, Call.State.OutgoingProgress, "Call in progress")
        changeState(call, Call.State.OutgoingRinging, "Remote ringing")
        // 响铃 1 秒后对端接听
        handler.postDelayed({
            if (call.state == Call.State.OutgoingRinging) {
                changeState(call, Call.State.Connected, "Connected")
                changeState(call, Call.State.StreamsRunning, "Streams running")
            }
        }, 1000)
        return call
    }

    /** 正在进行（未结束）的通话，拨出中的也算 */
    fun getCurrentCall(): Call? = calls.lastOrNull { it.state != Call.State.End && it.state != Call.State.Released }

    fun getCallsNb() = calls.size

    fun getCalls() = calls.toTypedArray()

    fun terminateAllCalls(): Int {
        for (call in calls.toList()) {
            call.terminate()
        }
        return 0
    }

    // 状态立即生效，监听者在主线程上按顺序收到
    internal fun changeState(call: Call, state: Call.State, message: String) {
        call.state = state
        if (state == Call.State.Released) calls.remove(call)
        handler.post {
            for (listener in listeners.toList()) {
                listener.onCallStateChanged(this, call, state, message)
            }
        }
    }
}
