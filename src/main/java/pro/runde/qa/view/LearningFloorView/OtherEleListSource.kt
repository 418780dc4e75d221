/*
 * Pages the elevator list from the API by page number, starting at page 1 and running on the IO
 * dispatcher. Each load posts a JSON body with the page size and current page. The previous and
 * next keys come from the page number and the server's total page count. The class also carries a
 * mapping from exceptions to user toasts and a redirect to login. load does not use that mapping;
 * it returns every failure as LoadResult.Error instead.
 */
package pro.runde.qa.view.LearningFloorView

import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger

import java.io.IOException
import java.net.ConnectException
import java.util.NoSuchElementException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.ElevatorInfoListRecord
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory

import retrofit2.HttpException

class OtherEleListSource: PagingSource<Int, ElevatorInfoListRecord>(){

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ElevatorInfoListRecord> {
        return withContext(Dispatchers.IO) {
            try {
                // The first load has no key, so it requests page 1.
                val page = params.key ?: 1
                val json = JSONObject()
                json["size"] = params.loadSize
                json["current"] = page
                val requestBody: RequestBody = json.toString().toRequestBody("application/json".toMediaType())
                val record = RetrofitFactory.getInstence().api().elevatorInfoList(requestBody)
                // If data is null, the `!!` below throws, and the catch turns that into
                // LoadResult.Error.
                val list = record.data

                // Worked example with 3 pages in total: page 2 gives prev 1 and next 3, and page 3
                // gives next null, which ends paging.
                LoadResult.Page(
                    data = list!!.records,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (page < list.pages) page + 1 else null)
            } catch (e: java.lang.Exception) {
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Returning null makes a refresh call load with a null key, which restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ElevatorInfoListRecord>): Int? {
        return null
    }

    /**
     * A CodeException shows its own message, except code -401, which also sends the user to login.
     * Other exceptions are matched by type to fixed Chinese toast texts. ConnectException is a
     * subclass of IOException, so its branch has to stay above the IOException branch to keep its
     * specific text.
     */
    open fun dealWithNetWorkError(t: Exception) {
        Logger.d(t)
        if (t is CodeException) {
            when (t.code) {
                -1 -> {
                    ToastUtils.show(t.msg)
                }
                -3 -> {
                    ToastUtils.show(t.msg)
                }
                -4 -> {
                    ToastUtils.show(t.msg)
                }
                -401 -> {
                    val msg = t.msg
                    navigationLogin(msg)
                }

                else -> {
                    ToastUtils.show(t.msg)
                }
            }
        } else {
            when (t) {
                is ConnectException -> {
                    ToastUtils.show("网络连接失败：请检查您的网络后重试")
                }
                is HttpException -> {
                    // 404 and 500 get their own wording, any other HTTP code gets a generic text,
                    // and every text shows the code.
                    when (t.code()) {
                        404 -> {
                            ToastUtils.show("网络连接失败：您所请求的资源无法找到\n错误码：${t.code()}}")
                        }
                        500 -> {
                            ToastUtils.show("网络连接失败：服务器异常，请稍后再试\n错误码：${t.code()}}")
                        }
                        else -> {
                            ToastUtils.show("网络连接失败：网络异常，请稍后再试\n错误码：${t.code()}}")
                        }
                    }

                }
                is IOException -> {
                    t.printStackTrace()
                    ToastUtils.show("网络连接失败")
                }
                is java.util.concurrent.CancellationException -> {
                    ToastUtils.show("网络连接失败")
                }
                is NoSuchElementException -> {
                    ToastUtils.show("网络连接失败")
                }
                is com.alibaba.fastjson.JSONException -> {
                    ToastUtils.show("数据错误：服务器数据异常")
                }
                is com.google.gson.JsonSyntaxException -> {
                    ToastUtils.show("数据错误：服务器数据异常")
                }
                is kotlin.io.NoSuchFileException -> {
                    ToastUtils.show("文件不存在")
                }
                else -> {
                    ToastUtils.show("未知错误：未知原因错误")
                }
            }
        }
    }

    open fun navigationLogin(msg: String) {
        ToastUtils.show(msg)
        clearTempVariable()
        val intent = Intent(MyApplication.mAppContext, LoginActivity::class.java)
        // NEW_TASK is required when starting an activity from the application context. Together
        // with CLEAR_TASK it wipes the existing task, so pressing back cannot return to the old
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }

    /**
     * Does nothing here; navigationLogin calls it before it opens the login screen.
     */
    open fun clearTempVariable() {

    }

}
