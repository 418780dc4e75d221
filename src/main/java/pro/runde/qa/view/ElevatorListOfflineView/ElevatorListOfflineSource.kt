/*
 * Loads pages of offline elevator records by posting a JSON filter, built from the shared
 * ElevatorViewModel's name and address values, to getEleList on the IO dispatcher. Page keys are
 * 1-based page numbers, and any failure is returned as a LoadResult.Error rather than thrown.
 * dealWithNetWorkError turns an exception into a toast chosen by its type. A CodeException with
 * code -401 instead goes through navigationLogin, which shows the message and opens LoginActivity
 * in a fresh task.
 */
package pro.runde.qa.view.ElevatorListOfflineView

import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonSyntaxException
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger

import java.io.IOException
import java.net.ConnectException
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

import kotlin.io.NoSuchFileException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

import retrofit2.HttpException

//离线电梯列表与数据源
class ElevatorListOfflineSource(val mElevatorViewModel: ElevatorViewModel) :
    PagingSource<Int, ELOVRecord>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ELOVRecord> =
        withContext(Dispatchers.IO) {
            try {
                // The key is null on the first load and on every refresh, because getRefreshKey
                // returns null, so both start at page 1.
                val nextPage = params.key ?: 1
                val jsonObj = JSONObject()
                // The filter values are read when each load runs, so a new source created after
                // invalidation sends the current name and address text.
                jsonObj.put("name", mElevatorViewModel.mElevatorName.value)
                jsonObj.put("eleAddress", mElevatorViewModel.mElevatorLocation.value)
                // The Paging library's requested count is sent as the page size; with the view
                // model's config of 20 and 20, this is 20.
                jsonObj.put("size", params.loadSize)
                jsonObj.put("current", nextPage)
                jsonObj.put("status", 2)
                val jsonStr = jsonObj.toString()
                val contentType: MediaType = "application/json".toMediaType()
                val body: RequestBody = jsonStr.toRequestBody(contentType)
                val response = RetrofitFactory.getInstence().api().getEleList(body)
                // Example: on page 1 with pages = 3, prevKey is null and nextKey is 2; on page 3,
                // nextKey is null, so appending stops.
                return@withContext LoadResult.Page(
                    data = response.data.records,
                    prevKey = if (nextPage == 1) null else nextPage - 1,
                    nextKey = if (nextPage < response.data.pages) nextPage + 1 else null,
                )
            } catch (e: Exception) {
                // Returning an Error lets the Paging library report it as a load state instead of
                // crashing the collector.
                return@withContext LoadResult.Error(e)
            }
        }

    /**
     * A null key makes every refresh reload from page 1 rather than near the current scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, ELOVRecord>): Int? {
        return null
    }

    //统一异常处理方法
    fun dealWithNetWorkError(e: Exception) {
        Logger.d(e)
        // ConnectException is a subclass of IOException, so it is checked first to get its own
        // message.
        when (e) {
            is CodeException -> {
                // Only -401 behaves differently; every other code shows the server's message.
                when (e.code) {
                    -1 -> {
                        ToastUtils.show(e.msg)
                    }
                    -401 -> {
                        navigationLogin(e.msg)
                    }
                    -3 -> {
                        ToastUtils.show(e.msg)
                    }
                    -4 -> {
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
                // 404 and 500 get specific text; any other status gets a generic message, and each
                // message shows the code.
                when (e.code()) {
                    404 -> {
                        ToastUtils.show("网络连接失败：您所请求的资源无法找到\n错误码：${e.code()}")
                    }
                    500 -> {
                        ToastUtils.show("网络连接失败：服务器异常，请稍后再试\n错误码：${e.code()}")
                    }
                    else -> {
                        ToastUtils.show("网络连接失败：网络异常，请稍后再试\n错误码：${e.code()}")
                    }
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

    //登录过期，跳转至登录页
    fun navigationLogin(msg: String?) {
        ToastUtils.show(msg)
        // Temporary state is cleared before the login screen opens.
        clearTempVariable()
        val intent: Intent? =
            Intent(MyApplication.mAppContext, LoginActivity::class.java)
        // The application context is not an Activity, so NEW_TASK is required. Combined with
        // CLEAR_TASK, it removes the existing back stack so Back cannot return to screens behind
        // the login.
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }

    fun clearTempVariable() {
    }
}
