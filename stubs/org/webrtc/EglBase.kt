// Stand-in for org.webrtc.EglBase (WebRTC's EGL wrapper; its media engine is native code that
// cannot run under Robolectric): only the members the app calls. A plain device: no EGL context.
package org.webrtc

interface EglBase {

    /** 可共享给渲染器和编解码器的 EGL 上下文 */
    interface Context

    val eglBaseContext: Context

    /** 没有 EGL 上下文可释放 */
    fun release() {}

    companion object {
        @JvmStatic
        fun create(): EglBase = object : EglBase {
            override val eglBaseContext: Context = object : Context {}
        }
    }
}
