/*
 * A Paging 3 source that loads pages of elevator records by posting a JSON filter, built from the
 * name and address held in the shared ElevatorViewModel, to the list endpoint. It turns the
 * response's page count into previous and next keys, and any exception into an error result. The
 * class also maps network exceptions to toast messages, and on code -401 it sends the user to the
 * login screen with the task stack cleared.
 */
package pro.runde.qa.view.ElevatorListAllView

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

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.view.ElevatorView.ElevatorViewModel

import retrofit2.HttpException

class ElevatorListAllSource(
    val mElevatorViewModel: ElevatorViewModel
) : PagingSource<Int, ELOVRecord>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ELOVRecord> {
        return withContext(Dispatchers.IO) {
            try {
                // Paging passes a null key on the first load, so page numbers are 1-based and
                // start at 1.
                val page = params.key ?: 1
                val paramData = JSONObject()
                // The filter values are read again on each load, so a changed name or address
                // applies to the next page request.
                paramData["name"] = mElevatorViewModel.mElevatorName.value
                paramData["eleAddress"] = mElevatorViewModel.mElevatorLocation.value
                // "current" is a page index, so this relies on loadSize being the same for every
                // load; the view model sets both pageSize and initialLoadSize to 20.
                paramData["size"] = params.loadSize
                paramData["current"] = page
                paramData["status"] = 0
                val jsonType = "application/json".toMediaType()//"Content-Type"
                val body = paramData.toString().toRequestBody(jsonType)
                // This call runs on the IO dispatcher because of the surrounding withContext.
                val response = RetrofitFactory
                    .getInstence()
                    .api()
                    .getEleList(body)
                val data = response.data
                // With data.pages = 3, page 1 gives prev null and next 2, and page 3 gives prev 2
                // and next null. An empty result with pages = 0 gives next null on page 1, so
                // paging stops.
                LoadResult.Page(
                    data = data.records,
                    //上一页，如果是第一页就为null
                    prevKey = if (page == 1) null else page - 1,
                    //下一页，查询最后一页后就为null
                    nextKey = if (page < data.pages) page + 1 else null
                )
            } catch (e: Exception) {
                // Every exception thrown above ends up here as an error load state for the paging
                // UI, and no toast is shown on this path.
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Returning null makes every refresh restart from a null key, which is page 1, and not from
     * the scrolled position.
     */
    override fun getRefreshKey(state: PagingState<Int, ELOVRecord>): Int? {
        //初始页和刷新后，会有一个刷新动作，return返回值就是这个刷新动作开始的页数
        return null
    }

    fun dealWithNetWorkError(e: Exception) {
        Logger.d(e)
        // ConnectException is an IOException, so its branch must come before the IOException
        // branch to get its own message.
        when (e) {
            is CodeException -> {
                // Code -401 sends the user to login, and every other code shows the server's
                // message.
                when (e.code) {
                    -1 -> {
                        ToastUtils.show(e.msg)
                    }

                    -3 -> {
                        ToastUtils.show(e.msg)
                    }

                    -401 -> {
                        navigationLogin(e.msg)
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
                // Status 500 and 404 get their own texts, and each text includes the status code.
                when (e.code()) {
                    500 -> {
                        ToastUtils.show("网络连接失败：服务器异常，请稍后再试\n错误码：${e.code()}}")
                    }

                    404 -> {
                        ToastUtils.show("网络连接失败：您所请求的资源无法找到\n错误码：${e.code()}}")
                    }

                    else -> {
                        ToastUtils.show("网络连接失败：网络异常，请稍后再试\n错误码：${e.code()}}")
                    }
                }
            }

            is IOException -> {
                e.printStackTrace()
                ToastUtils.show("网络连接失败")
            }

            is CancellationException, is NoSuchElementException -> {
                ToastUtils.show("网络连接失败")
            }

            is JSONException, is JsonSyntaxException -> {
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
     * This shows the message and clears cached values before it starts LoginActivity from the
     * application context.
     */
    fun navigationLogin(msg: String) {
        //退出登录
        ToastUtils.show(msg)
        clearTempVariable()
        val intent = Intent(MyApplication.mAppContext, LoginActivity::class.java)
        //清空APP中所有Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        //重新建立APP入口的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)

    }

    fun clearTempVariable() {
    }
}
