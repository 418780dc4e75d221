/*
 * Pages the elevator list from the server for Jetpack Paging. Each load posts a JSON body with the
 * page size, the requested page number and status 0, then wraps the returned records in a Page
 * whose keys step one page back and forward. Any exception during a load is returned as
 * LoadResult.Error instead of being thrown. dealWithNetWorkError turns exception types and server
 * codes into toast messages, and code -401 goes through navigationLogin to the login screen.
 */
package pro.runde.qa.view.SelectElevatorView

import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger

import kotlin.io.NoSuchFileException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory

import retrofit2.HttpException

class SelectElevatorSource(): PagingSource<Int, ELOVRecord>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ELOVRecord> {
        // The request and JSON building run on the IO dispatcher, whatever dispatcher Paging calls
        // load from.
        return withContext(Dispatchers.IO){
            try {
                // The key is null on the first load and on every refresh, because getRefreshKey
                // returns null, so both start at page 1.
                val currentLoadingPageKey = params.key ?: 1
                val id = JSONObject()            //参数 数据
                // Always asks for 20 rows and ignores params.loadSize, so page numbers only line
                // up if every page has that size.
                id.put("size","20")
                id.put("current",currentLoadingPageKey)
                id.put("status",0)


                val type = "application/json".toMediaType()              //设置类型
                val body = id.toString().toRequestBody(type)

                val response = RetrofitFactory.instence.api().getEleList(body)


                // Example: with response.data.pages = 3, page 1 gives prevKey null and nextKey 2,
                // and page 3 gives prevKey 2 and nextKey null, which ends the list.
                LoadResult.Page(
                    data = response.data.records,
                    prevKey =  if (currentLoadingPageKey == 1) null else currentLoadingPageKey-1,
                    nextKey = if (currentLoadingPageKey < response.data.pages ) currentLoadingPageKey + 1 else null
                )
            }catch (e: Exception) {
                 // Paging shows this as the load's error state. This method does not toast or log
                 // the exception.
                 LoadResult.Error(e)
            }

        }
    }
    /**
     * Branch order matters. ConnectException is tested before the general IOException branch,
     * because it is a subclass and would otherwise get the generic message. CodeException is
     * tested first so server codes win over type checks.
     */
    fun dealWithNetWorkError(e: Exception){
        Logger.d(e)
        if (e is CodeException){
            // Only -401 changes screens. Every other code, listed or not, just shows the server
            // message.
            when (e.code) {
                -1 -> ToastUtils.show(e.msg)
                -3 -> ToastUtils.show(e.msg)
                -4 -> ToastUtils.show(e.msg)
                -401 -> navigationLogin(e.msg)
                else -> ToastUtils.show(e.msg)
            }

        }else if (e is java.net.ConnectException ) {
            ToastUtils.show("网络连接失败：请检查您的网络后重试") //连接失败时调用。
        } else {
            if (e is HttpException) {
                when (e.code()) {
                    500 -> ToastUtils.show("网络连接失败：服务器异常，请稍后再试\n错误码：${e.code()}}")
                    404 -> ToastUtils.show("网络连接失败：您所请求的资源无法找到\n错误码：${e.code()}}")
                    else -> ToastUtils.show("网络连接失败：网络异常，请稍后再试\n错误码：${e.code()}}")
                }
            }else if (e is java.io.IOException) {
                e.printStackTrace()
                ToastUtils.show("网络连接失败") //通信出错时调用。
            } else if (e is kotlinx.coroutines.CancellationException) {
                ToastUtils.show("网络连接失败") //当协程被取消时调用   例:  e: kotlinx.coroutines.JobCancellationException: Job was cancelled; job=JobImpl{Cancelled}@db6e534
            } else if (e is java.util.NoSuchElementException) {
                ToastUtils.show("网络连接失败") //集合中找不到元素时调用   例: e: java.util.NoSuchElementException: Collection contains no element matching the predicate.
            } else if (e is com.alibaba.fastjson.JSONException) {
                ToastUtils.show("数据错误：服务器数据异常") //数据解析失败时调用
            }else if (e is com.google.gson.JsonSyntaxException) {
                ToastUtils.show("数据错误：服务器数据异常")
            }else if (e is NoSuchFileException) {
                ToastUtils.show("文件不存在")
            } else {
                ToastUtils.show("未知错误：未知原因错误")
            }
        }
    }

    fun navigationLogin(msg: String?){          //跳转到登录页
        ToastUtils.show(msg)
        clearTempVariable()
        val myIntent = Intent(MyApplication.mAppContext,LoginActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK. It empties the task so that Back
        // from login cannot return to the previous screens.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)      //从非 Activity 的 Context 启动，需要新的任务栈
        ContextCompat.startActivity(MyApplication.mAppContext, myIntent, null)
    }

    fun clearTempVariable(){
        //清理临时数据

    }

    /**
     * Returning null makes every refresh start again from page 1 instead of near the last viewed
     * item.
     */
    override fun getRefreshKey(state: PagingState<Int, ELOVRecord>): Int? {
        return null
    }
}
