/*
 * Loads pages of floor records for one elevator by posting the page number, load size, elevator
 * name and elevator id as JSON to getAppFloorPage. It works out the neighbouring page keys from
 * the total page count the server returns. Any exception becomes LoadResult.Error, which Paging
 * reports through its load state. The class also maps exception types to user toasts and can
 * restart the app at the login screen, but load itself calls neither of these.
 */
package pro.runde.qa.view.LearningFloorView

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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.OtherEleRecord
import pro.runde.qa.bean.OtherEleRecordRecord
import pro.runde.qa.network.http.BaseResponse
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory

import retrofit2.HttpException

class OtherFloorEleInfoSource(var eleName: String, var eleId: String) :
    PagingSource<Int, OtherEleRecordRecord>() {


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OtherEleRecordRecord> {
        return withContext(Dispatchers.IO) {
            try {
                //当前页，如果key为空那么指向第一页
                val page = params.key ?: 1
                val obj = JSONObject()
                // loadSize is the size Paging asks for on this load, which can differ from the
                // configured page size on the first load.
                obj.put("size", params.loadSize)
                obj.put("current", page)
                obj.put("eleName", eleName)
                obj.put("elevatorId", eleId)
                val requestBody: RequestBody =
                    obj.toString().toRequestBody("application/json".toMediaType())

                val deviceBean: BaseResponse<OtherEleRecord> =
                    RetrofitFactory.getInstence().api().getAppFloorPage(requestBody)

                val response = deviceBean.data
                LoadResult.Page<Int, OtherEleRecordRecord>(
                    data = response.records,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (page < response.pages)
                        page + 1
                    else null
                )
            } catch (e: Exception) {
                //加载失败下的具体行为
                LoadResult.Error(e)
            }
        }
    }

    open fun dealWithNetWorkError(t: Exception) {
        Logger.d(t)
        // Branch order matters: ConnectException is an IOException, so its branch must come before
        // the IOException branch to get its own message.
        when (t) {
            is CodeException -> {
                //错误码统一处理
                when (t.code) {
                    -401 -> {
                        //登录失效
                        navigationLogin(t.msg)
                    }
                    -1 -> {
                        ToastUtils.show(t.msg)
                    }
                    -4 -> {
                        ToastUtils.show(t.msg)
                    }
                    -3 -> {
                        ToastUtils.show(t.msg)
                    }
                    else -> {
                        //其他异常
                        ToastUtils.show(t.msg)
                    }
                }
            }
            is ConnectException -> {
                ToastUtils.show("网络连接失败：请检查您的网络后重试")

            }
            is HttpException -> {
                when (t.code()) {
                    404 -> {
                        // The message ends with the status code followed by a literal closing
                        // brace.
                        ToastUtils.show("网络连接失败：您所请求的资源无法找到\n错误码：" + t.code() + "}")
                    }
                    500 -> {
                        ToastUtils.show("网络连接失败：服务器异常，请稍后再试\n错误码：" + t.code() + "}")
                    }
                    else -> {
                        ToastUtils.show("网络连接失败：网络异常，请稍后再试\n错误码：" + t.code() + "}")

                    }
                }

            }
            is IOException -> {
                t.printStackTrace()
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

    //跳转到登录界面
    open fun navigationLogin(msg: String?) {
        // Shows msg, runs the clearTempVariable hook, and then starts LoginActivity from the
        // application context. NEW_TASK is required when starting an activity from a non-Activity
        // context. Together with CLEAR_TASK, it removes the existing activities so that back does
        // not return to them.
        ToastUtils.show(msg)
        clearTempVariable()
        val intent = Intent(MyApplication.mAppContext, LoginActivity::class.java)
        //使用清空代码执行 finish 操作
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }

    /**
     * Empty here, so calling it has no effect unless a subclass overrides it.
     */
    open fun clearTempVariable() {
    }

    /**
     * With no refresh key, a refresh restarts at page 1 through the null fallback in load.
     */
    override fun getRefreshKey(state: PagingState<Int, OtherEleRecordRecord>): Int? {
        return null
    }
}
