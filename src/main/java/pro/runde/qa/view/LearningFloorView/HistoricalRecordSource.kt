/*
 * Pages floor records for one elevator from the server: each load posts a JSON body with page
 * size, page number and the view model's elevator id, and turns the reply into a page with
 * neighbouring keys. Loads run on the IO dispatcher, and any exception becomes an error result for
 * the paging library to surface. Each successful fetch calls the refresh callback before the page
 * is returned. The class also carries a handler that maps network and parsing exceptions to toast
 * messages and sends the user to the login screen when the login has expired.
 */
package pro.runde.qa.view.LearningFloorView

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.FloorRecord
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory
import retrofit2.HttpException
import java.io.IOException
import java.util.NoSuchElementException

class HistoricalRecordSource(
    var refresh: () -> Unit,
    val mHistoricalRecordViewModel: HistoricalRecordViewModel
) :
    PagingSource<Int, FloorRecord>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FloorRecord> =
        withContext(Dispatchers.IO) {
            try {

                // A null key means the first load or a refresh, which starts at page 1, since page
                // keys here are 1-based.
                val nextPage: Int = params.key ?: 1

                val requestParamJson = JSONObject()
                requestParamJson["size"] = params.loadSize
                requestParamJson["current"] = nextPage
                requestParamJson["elevatorId"] = mHistoricalRecordViewModel.eleId
                val requestBody = requestParamJson.toString()
                    .toRequestBody("application/json".toMediaType())
                val api = RetrofitFactory.getInstence().api()
                val data = api.getHistoricalFloor(requestBody)
                // Runs only after the request has returned without throwing, so a failed fetch
                // never triggers the callback.
                refresh()
                // With pages = 3, page 3 gets prevKey 2 and nextKey null, which stops appending;
                // page 1 never has a previous key, so prepending stops there.
                LoadResult.Page(
                    data = data.data.records,
                    prevKey = if (nextPage == 1) null else nextPage - 1,
                    nextKey = if (nextPage < data.data.pages) nextPage + 1 else null
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

    // 网络错误码错误码处理（网络返回结果异常处理）
    open fun dealWithNetWorkError(e: Exception) {
        Logger.d(e)
        // Branch order matters: server codes in CodeException are checked first, and
        // ConnectException, an IOException subclass, is tested before the general IOException
        // branch so it keeps its own message.
        if (e is CodeException) {
            when (e.code) {
                // 不需要跳登录页面，但是需要在此处对错误信息进行提示
                -1, -3, -4 -> ToastUtils.show(e.msg)
                // 登录失效,需要页面跳转
                -401 -> navigationLogin(e.msg)
                // 未判别错误
                else -> {
                    ToastUtils.show(e.msg)
                }
            }
        }
        // 连接失败错误
        else if (e is java.net.ConnectException) {
            val message = "网络连接失败：请检查您的网络后重试"
            ToastUtils.show(message)
        }
        // 网络异常错误
        else if (e is HttpException) {
            when (e.code()) {
                404 -> {
                    val message = "网络连接失败：您所请求的资源无法找到" + "\n" + "错误码：${e.code()}"
                    ToastUtils.show(message)
                }

                500 -> {
                    val message = "网络连接失败：服务器异常，请稍后再试" + "\n" + "错误码：${e.code()}"
                    ToastUtils.show(message)
                }

                else -> {
                    val message = "网络连接失败：网络异常，请稍后再试" + "\n" + "错误码：${e.code()}"
                    ToastUtils.show(message)
                }
            }
        }
        // 需要判断是否是okhttp异常判断
        else if (e is IOException) {
            e.printStackTrace()
            ToastUtils.show("网络连接失败")
        }
        else if (e is kotlinx.coroutines.CancellationException) {
            ToastUtils.show("网络连接失败")
        }
        else if(e is NoSuchElementException) {
            ToastUtils.show("网络连接失败")
        }
        // 还是没有判断到okhttp相关错误，执行解析所以错误类型
        else if(e is com.alibaba.fastjson.JSONException) {
            ToastUtils.show("数据错误：服务器数据异常")
        }else if(e is com.google.gson.JsonSyntaxException) {
            ToastUtils.show("数据错误：服务器数据异常")
        }else if(e is kotlin.io.NoSuchFileException) {
            ToastUtils.show("文件不存在")
        }
        // 其他错误
        else {
            ToastUtils.show("未知错误：未知原因错误")
        }
    }

    // 清除临时变量，默认不做任何操作
    open fun clearTempVariable() {}

    // 跳转到登录页面
    open fun navigationLogin(msg: String?) {
        ToastUtils.show(msg)
        // 在本方法中需要清除临时变量和需要使用的各种变量
        clearTempVariable()

        // 跳转到登录页面
        val intent = Intent(MyApplication.mAppContext, LoginActivity::class.java)
        // Started from the application context, so NEW_TASK is required; together with CLEAR_TASK
        // the existing task is wiped, leaving the login screen alone on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }

    /**
     * Returning null makes every refresh reload from page 1, because load treats a null key as the
     * first page.
     */
    override fun getRefreshKey(state: PagingState<Int, FloorRecord>): Int? {
        return null
    }
}
