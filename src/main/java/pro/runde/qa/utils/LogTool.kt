package pro.runde.qa.utils

import android.util.Log

/**
 * 日志工具，经 android.util.Log 输出
 */
object LogTool {

    //错误级别日志；msg 为 null 时输出 "null"
    fun e(tag: String, msg: String?) {
        // Nothing is filtered or shortened here; every call goes straight to Log.e.
        Log.e(tag, msg.toString())
    }
}
