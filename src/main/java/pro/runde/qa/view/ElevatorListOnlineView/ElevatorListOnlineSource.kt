/*
 * Pages elevator records from the server for a list screen. Each load reads the name and address
 * filters from the shared ElevatorViewModel, posts them as JSON with the page number and size, and
 * turns the reply's records and page count into a Paging page. Any exception during a load is
 * returned as LoadResult.Error rather than thrown, so the paging library reports it. Separately,
 * dealWithNetWorkError maps an exception to a toast; for code -401 it calls navigationLogin, which
 * clears temporary state and restarts the app at LoginActivity in a fresh task.
 */
package pro.runde.qa.view.ElevatorListOnlineView

import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger

import java.net.HttpURLConnection

import kotlin.io.NoSuchFileException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

class ElevatorListOnlineSource(val mElevatorViewModel:
                               ElevatorViewModel) : PagingSource<Int, ELOVRecord> () { //第二个参数是要获取的数据类型

    /**
     * Returning null means every refresh starts over at page 1, because load falls back to key 1
     * when the key is null.
     */
    override fun getRefreshKey(state: PagingState<Int, ELOVRecord>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ELOVRecord> {
        return withContext(Dispatchers.IO) {
            try {
                // Pages are 1-based, and the first load carries no key.
                val page = params.key ?: 1
                val requestDataJson = JSONObject()
                // The filters are read at load time, so a changed filter only reaches the server
                // on the next load.
                requestDataJson["name"] = mElevatorViewModel.mElevatorName.value
                requestDataJson["eleAddress"] = mElevatorViewModel.mElevatorLocation.value
                // On the first load loadSize is the initial load size, and after that it is the
                // page size; the Pager in ElevatorListOnlineViewModel sets both to 20.
                requestDataJson["size"] = params.loadSize
                requestDataJson["current"] = page
                requestDataJson["status"] = 1
                val jsonType = "application/json".toMediaType()
                val bodyData = requestDataJson.toString().toRequestBody(jsonType)
                val networkData = RetrofitFactory.instence.api().getEleList(bodyData)
                
                // Example: on page 2 of 5 pages, prevKey is 1 and nextKey is 3. On page 5 nextKey
                // is null, which stops forward loading, and page 1 has no prevKey.
                LoadResult.Page(
                        data = networkData.data.records,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (page < networkData.data.pages) page + 1 else null
                )
            } catch (e:pro.runde.qa.network.http.CodeException) {
                // Every catch branch, including the final Exception one, wraps the exception in
                // the same way, so load does not rethrow.
                LoadResult.Error(e)
            } catch (e:java.net.ConnectException) {
                LoadResult.Error(e)
            } catch (e:retrofit2.HttpException) {
                LoadResult.Error(e)
            } catch (e:Exception) {
                LoadResult.Error(e)
            }
        }
    }
    
    
    /**
     * 处理网络请求错误的方法
     *
     *
     * @param e 异常抛出
     */
    fun dealWithNetWorkError(e:Exception) {
        //打印错误
        Logger.d(e)
        // The first matching branch wins. ConnectException is a subclass of IOException, so it
        // must stay above the IOException branch to get its own message.
        when (e) {
            is pro.runde.qa.network.http.CodeException -> {
                // Only -401 behaves differently; every other code just shows the server's message.
                when (e.code) {
                    -1 -> ToastUtils.show(e.msg)
                    -3 -> ToastUtils.show(e.msg)
                    -4 -> ToastUtils.show(e.msg)
                    -401 -> {
                        navigationLogin(e.msg)
                    }
                    
                    else -> ToastUtils.show(e.msg)
                }
            }
            is java.net.ConnectException -> ToastUtils.show("网络连接失败：请检查您的网络后重试")
            is retrofit2.HttpException -> {
                val code:Int = e.code()
                when (code) {
                    // Example: a 500 response shows the server-error text ending in code 500, a
                    // 404 shows the not-found text, and any other status shows the generic text
                    // with its code.
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> ToastUtils.show("网络连接失败：服务器异常，请稍后再试\n错误码：${e.code()}")
                    HttpURLConnection.HTTP_NOT_FOUND -> ToastUtils.show("网络连接失败：您所请求的资源无法找到\n错误码：${e.code()}")
                    else -> ToastUtils.show("网络连接失败：网络异常，请稍后再试\n错误码：${e.code()}")
                }
            }
            is java.io.IOException -> {
                e.printStackTrace()
                ToastUtils.show("网络连接失败")
            }
            is kotlinx.coroutines.CancellationException -> {
                ToastUtils.show("网络连接失败")
            }
            is java.util.NoSuchElementException -> {
                ToastUtils.show("网络连接失败")
            }
            is JSONException -> ToastUtils.show("数据错误：服务器数据异常")
            is com.google.gson.JsonSyntaxException -> ToastUtils.show("数据错误：服务器数据异常")
            is NoSuchFileException -> ToastUtils.show("文件不存在")
            else -> ToastUtils.show("未知错误：未知原因错误")
        }
    }
    /**
     * 重新登录
     */
    fun navigationLogin(msg:String?) {
        ToastUtils.show(msg)
        // This is currently a no-op.
        clearTempVariable()
        val loginIntent = Intent(
                MyApplication.mAppContext,
                LoginActivity::class.java
        )
        // CLEAR_TASK only takes effect together with NEW_TASK, and it leaves login as the only
        // activity in the task. NEW_TASK is also needed because the start uses the application
        // context rather than an activity.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(MyApplication.mAppContext, loginIntent, null)
    }
    
    /**
     * 清除临时变量（当前无需清除的内容）
     */
    fun clearTempVariable() {
    }
}
