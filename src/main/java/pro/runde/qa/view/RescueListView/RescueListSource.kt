/*
 * Supplies pages of rescue task records to Jetpack Paging. Each load reads the filter choices held
 * by the shared AgendaViewModel and posts them as a JSON body to the rescue task list endpoint on
 * the IO dispatcher. It then turns the reply into a Page or an Error. After a successful page it
 * writes the item count back into the view model and then calls the refresh callback.
 * dealWithNetWorkError maps exception types to toast messages, and the -401 code also sends the
 * user to the login screen through navigationLogin.
 */
package pro.runde.qa.view.RescueListView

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.NoSuchFileException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.RescueListViewGetListRecord
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.view.AgendaView.AgendaViewModel
import retrofit2.HttpException

/**
 * mRefresh is called after each page that loads without error, from the IO dispatcher, and
 * mAgendaViewModel is read for filters and written for itemCount.
 */
class RescueListSource(
    // 刷新
    var mRefresh: () -> Unit,
    val mAgendaViewModel: AgendaViewModel
) : PagingSource<Int, RescueListViewGetListRecord>() {


    // 进行网络分页请求的load函数
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RescueListViewGetListRecord> {
        // Both return@withContext exits leave this block, so either Error or Page becomes the
        // result of load.
        return withContext(Dispatchers.IO) {
            // 当前加载的页码
            val key = params.key ?: 1
            // Building and sending the request is caught apart from parsing, so a failure here
            // returns an Error before any view model state is changed.
            val response = try {
                // A selected status value of 0 sends null, meaning no status filter; any other
                // value is sent as is. An index outside the list throws, which the catch below
                // turns into an Error.
                val status: Int? =
                    if (mAgendaViewModel.mRescueStatusSourceDropdownMenuList[mAgendaViewModel.mRescueStatusSourceDropdownMenuSelectIndex] == 0
                    ) {
                        null
                    } else {
                        mAgendaViewModel.mRescueStatusSourceDropdownMenuList[mAgendaViewModel.mRescueStatusSourceDropdownMenuSelectIndex]
                    }

                // The key "00000" sends null for all types; other keys are parsed as integers, so
                // a non-numeric key throws NumberFormatException and the load ends as an Error.
                val type: Int? = if (MyApplication.mSosTypeList.value[mAgendaViewModel.mRescueSourceDropdownMenuSelectIndex].dictKey == "00000") {
                    null
                } else {
                    MyApplication.mSosTypeList.value[mAgendaViewModel.mRescueSourceDropdownMenuSelectIndex].dictKey.toInt()
                }

                // While the start date still holds the placeholder text no lower bound is sent;
                // otherwise the chosen day gets 00:00:00 appended, so it counts from its first
                // second.
                val start: String? = if (mAgendaViewModel.mRescueStartDate.value == "选择时间") {
                    null
                } else {
                    mAgendaViewModel.mRescueStartDate.value + " 00:00:00"
                }
                // Appending 23:59:59 makes the whole chosen end day part of the range.
                val end: String? = if (mAgendaViewModel.mRescueEndDate.value == "选择时间") {
                    null
                } else {
                    mAgendaViewModel.mRescueEndDate.value + " 23:59:59"
                }

                val jsonObject = JSONObject()
                jsonObject.put("eleName", mAgendaViewModel.mRescueElevatorName.value)
                jsonObject.put("status", status)
                jsonObject.put("sosType", type)
                jsonObject.put("start", start)
                jsonObject.put("end", end)
                // current is the 1-based page number the server reads, and size is the load size
                // from PagingConfig.
                jsonObject.put("current", key)
                jsonObject.put("size", params.loadSize)
                val mediaType = "application/json".toMediaType()
                val body = jsonObject.toString().toRequestBody(mediaType)
                RetrofitFactory.getInstence().api().rescueTaskGetList(body)
            } catch (exception: Exception) {
                return@withContext LoadResult.Error(exception)
            }
            // A reply without data or records throws here and also ends as an Error instead of
            // escaping load.
            try {
                val recordList: ArrayList<RescueListViewGetListRecord> =
                    arrayListOf()
                // 统计模式下过滤掉状态为4的记录
                if (mAgendaViewModel.isStatisticsRescue.value) {
                    // Records with status 4 are dropped on the client, so a page can hold fewer
                    // than size items. For example, 20 records with 5 in status 4 give 15.
                    for (model in response.data.records) {
                        if (model.status != 4) {
                            recordList.add(model)
                        }
                    }

                    // Each page overwrites itemCount with only its own filtered count, not a
                    // running total.
                    mAgendaViewModel.itemCount.value = recordList.size
                    mRefresh()
                    //上一页页码，如果当前就是第一页就返回null
                    return@withContext LoadResult.Page(
                        data = recordList,
                        prevKey = if (key == 1) null else key - 1,
                        // pages 为总页数，如果当前是最后一页，就返回null
                        nextKey = if (key < response.data.pages) key + 1 else null
                    )
                } else {
                    // The count is taken from the server total, so an empty result shows zero.
                    if (response.data.total >= 0) {
                        // A negative total leaves itemCount unchanged.
                        mAgendaViewModel.itemCount.value =
                            response.data.total
                    }
                    mRefresh()
                    //上一页页码，如果当前就是第一页就返回null
                    return@withContext LoadResult.Page(
                        data = response.data.records,
                        prevKey = if (key == 1) null else key - 1,
                        // pages 为总页数，如果当前是最后一页，就返回null
                        nextKey = if (key < response.data.pages) key + 1 else null
                    )
                }
            } catch (exception: Exception) {
                return@withContext LoadResult.Error(exception)
            }
        }
    }

    /**
     * Returning null makes every refresh start again from key 1 instead of near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, RescueListViewGetListRecord>): Int? {
        return null
    }

    /**
     * 处理网络异常
     */
    fun dealWithNetWorkError(e: Exception) {
        // Every exception is logged before it is mapped to a toast.
        Logger.d(e)
        when (e) {
            // 自定义异常
            is CodeException -> {
                // Codes -1, -3, -4 and any unknown code only show the server message; only -401
                // also leaves for the login screen.
                when (e.code) {
                    -1 -> ToastUtils.show(e.msg)
                    -3 -> ToastUtils.show(e.msg)
                    -4 -> ToastUtils.show(e.msg)
                    -401 -> navigationLogin(e.msg)
                    else -> ToastUtils.show(e.msg)
                }
            }
            is ConnectException -> ToastUtils.show("网络连接失败：请检查您的网络后重试")
            is HttpException -> {
                // The toast ends with the HTTP status code, so a 500 reply shows the server error
                // text followed by 500.
                when (e.code()) {
                    404 -> ToastUtils.show("网络连接失败：您所请求的资源无法找到" + "\n错误码：" + (e).code() + "}")
                    500 -> ToastUtils.show("网络连接失败：服务器异常，请稍后再试" + "\n错误码：" + (e).code() + "}")
                    else -> ToastUtils.show("网络连接失败：网络异常，请稍后再试" + "\n错误码：" + (e).code() + "}")
                }
            }
            is IOException -> {
                // ConnectException is also an IOException, so its branch must stay above this one
                // to keep its own message.
                e.printStackTrace()
                ToastUtils.show("网络连接失败")
            }
            is CancellationException, is NoSuchElementException -> {
                // Cancellation and no-element errors get the same generic network failure text.
                ToastUtils.show("网络连接失败")
            }
            //数据错误，服务器返回的东西
            is JSONException, is JsonSyntaxException -> {
                // Parse errors from either fastjson or Gson are reported as bad server data.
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
     * Shows the message, runs clearTempVariable, then starts LoginActivity from the application
     * context.
     */
    fun navigationLogin(msg: String?) {
        ToastUtils.show(msg)
        clearTempVariable()
        val intent: Intent =
            Intent(
                MyApplication.mAppContext,
                LoginActivity::class.java
            )
        // 清空任务栈并在新任务中打开登录页
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Starting an activity from the application context requires NEW_TASK; together with
        // CLEAR_TASK, Back cannot return to the screens that were open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }

    /**
     * 清除临时变量
     */
    fun clearTempVariable() {

    }



}
