/*
 * Holds a Compose-observable loading flag and turns exceptions into toast messages for subclasses
 * to share. The isLoading overloads write the flag only when it changes. The timed overload also
 * starts a background coroutine on viewModelScope that checks once per second and clears the flag
 * after closeTime seconds. dealWithNetWorkError logs the exception, then picks a toast by
 * exception type. A CodeException with code -401 goes to navigationLogin instead, which, like
 * clearTempVariable, is an empty hook for subclasses to override.
 */
package pro.runde.qa.base

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONException
import com.google.gson.JsonSyntaxException
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import java.io.IOException
import java.net.ConnectException
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.io.NoSuchFileException
import pro.runde.qa.network.http.CodeException
import retrofit2.HttpException

open class BaseViewModel : ViewModel() {

    var mCompulsion = false

    /**
     * A Compose MutableState, so composables that read value recompose whenever it is written.
     */
    var mIsLoading: MutableState<Boolean> = mutableStateOf(false)

    fun isLoading(loading: Boolean) {
        // Skipping equal values avoids needless state writes and duplicate log lines.
        if (loading != mIsLoading.value) {
            mIsLoading.value = loading
            Logger.d("mIsLoading=${mIsLoading.value}")
        }
    }

    /**
     * Sets the loading state; once shown, it is cleared automatically after [closeTime] seconds.
     */
    fun isLoading(loading: Boolean, closeTime: Int) {
        // When the flag already equals loading, no timer starts, so repeated calls with true do
        // not stack timers.
        if (loading != mIsLoading.value) {
            mIsLoading.value = loading
            viewModelScope.launch(Dispatchers.IO) {
                var i = 0
                // The loop stops early once the flag is cleared elsewhere. For example, with
                // closeTime 3 the flag is cleared after the third one-second sleep if it is still
                // true. A closeTime of 0 or less never enters the loop and leaves the flag set.
                while (i < closeTime && mIsLoading.value) {
                    Log.e("mIsLoading循环协程", "mIsLoading=${mIsLoading.value}")
                    i++
                    Thread.sleep(1000)
                    if (i == closeTime && mIsLoading.value) {
                        mIsLoading.value = false
                    }
                }
            }
        }
    }

    open fun clearTempVariable() {

    }

    open fun dealWithNetWorkError(e: Exception) {
        Logger.d(e)
        // Branch order matters: ConnectException is an IOException, so it must be matched before
        // the general IOException branch.
        when (e) {
            is CodeException -> {
                // Only -401 behaves differently; every other code, listed or not, shows e.msg.
                when (e.code) {
                    -401 -> {
                        navigationLogin(e.msg)
                    }
                    -400 -> {
                        ToastUtils.show(e.msg)
                    }
                    -4 -> {
                        ToastUtils.show(e.msg)
                    }
                    -3 -> {
                        ToastUtils.show(e.msg)
                    }
                    -1 -> {
                        ToastUtils.show(e.msg)
                    }
                    else -> {
                        ToastUtils.show(e.msg)
                    }
                }
            }
            is ConnectException -> {
                ToastUtils.show("网络连接失败：请检查您的网络后重试")
            }
            is HttpException -> {
                // Each message includes the HTTP status taken from e.code().
                when (e.code()) {
                    404 -> ToastUtils.show("网络连接失败：您所请求的资源无法找到\n错误码：${e.code()}}")
                    500 -> ToastUtils.show("网络连接失败：服务器异常，请稍后再试\n错误码：${e.code()}}")
                    else -> ToastUtils.show("网络连接失败：网络异常，请稍后再试\n错误码：${e.code()}}")
                }
            }
            is IOException -> {
                e.printStackTrace()
                ToastUtils.show("网络连接失败")
            }
            is CancellationException -> {
                ToastUtils.show("网络连接失败")
            }
            is NoSuchElementException -> {
                ToastUtils.show("网络连接失败")
            }
            is JSONException -> {
                ToastUtils.show("数据错误：服务器数据异常")
            }
            is JsonSyntaxException -> {
                ToastUtils.show("数据错误：服务器数据异常")
            }
            is NoSuchFileException -> {
                ToastUtils.show("文件不存在")
            }
            else -> {
                ToastUtils.show("未知错误：未知原因错误")
            }
        }
    }

    /**
     * Empty by default; only reached from the -401 branch above.
     */
    open fun navigationLogin(msg: String) {
    }
}
