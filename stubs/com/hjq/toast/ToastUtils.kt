// Stand-in for the Toaster library's com.hjq.toast.ToastUtils (not served by any registry
// reached here): only the members the app calls. It shows a plain Android Toast with the text,
// on the main thread, as the library does.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    fun show(text: CharSequence?) {
        val app = application ?: return
        val show = { Toast.makeText(app, text ?: "", Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
    }
}
