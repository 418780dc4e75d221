// Stand-in for the Linphone SDK's org.linphone.mediastream.Log (not served here): only the members
// the app calls, writing to android.util.Log under the tag "Linphone".
package org.linphone.mediastream

object Log {
    private const val TAG = "Linphone"

    @JvmStatic
    fun d(vararg objects: Any?) {
        android.util.Log.d(TAG, objects.joinToString(""))
    }

    @JvmStatic
    fun w(vararg objects: Any?) {
        android.util.Log.w(TAG, objects.joinToString(""))
    }

    @JvmStatic
    fun e(vararg objects: Any?) {
        android.util.Log.e(TAG, objects.joinToString(""))
    }
}
