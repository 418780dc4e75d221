/*
 * A Paging 3 source that pulls alarm records from the server one page at a time, using filters
 * read from AgendaViewModel and MyApplication. load runs on the IO dispatcher. It turns the
 * selected status, type, elevator name and date range into a JSON body, posts it through Retrofit,
 * and writes the server's total into the view model. It then calls the refresh callback and
 * returns a page whose keys move backward and forward by page number. The file also has helpers
 * that turn network exceptions into toasts and send the user to login when the code is -401.
 */
package pro.runde.qa.view.AlarmListView

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.AlarmListViewGetListRecord
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.view.AgendaView.AgendaViewModel
import retrofit2.HttpException

/**
 * paging3 的
 * 上拉加载代码来源
 */
class AlarmListSource(var refresh: () -> Unit, val mAgendaViewModel: AgendaViewModel) : PagingSource<Int, AlarmListViewGetListRecord>() {

    /**
     * 按筛选条件加载一页报警数据
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlarmListViewGetListRecord> {
        // The whole request runs on the IO dispatcher. Any exception inside it, including a bad
        // dropdown index or a failed parse, is caught and handed to Paging as LoadResult.Error, so
        // the app does not crash.
        return withContext(Dispatchers.IO) {
            try {
                // 如果nextPage为null，则加载第一页，否则加载第nextPage页
                val nextPage = params.key ?: 1

                // The status filter is the value at the selected index. A value of 0 sends null,
                // so the request carries no status filter.
                var sosStatus: Int? = if (mAgendaViewModel.mStatusSourceDropdownMenuList[mAgendaViewModel.mStatusSourceDropdownMenuSelectIndex] != 0) {
                    mAgendaViewModel.mStatusSourceDropdownMenuList[mAgendaViewModel.mStatusSourceDropdownMenuSelectIndex]
                } else null

                // The selected dictKey is sent as an Int unless it equals "00000", in which case
                // null is sent. A key that is not numeric makes toInt throw, and the load fails.
                var sosType: Int? = if (MyApplication.mSosTypeList.value[mAgendaViewModel.mAlarmSourceDropdownMenuSelectIndex].dictKey != "00000") {
                    MyApplication.mSosTypeList.value[mAgendaViewModel.mAlarmSourceDropdownMenuSelectIndex].dictKey.toInt()
                } else null

                // A date that still shows the placeholder text sets no bound. Otherwise start is
                // 00:00:00 of the chosen day and end is 23:59:59 of its day, so both whole days
                // are included.
                val start = if (mAgendaViewModel.mAlarmStartDate.value != "选择报警时间") mAgendaViewModel.mAlarmStartDate.value + " 00:00:00" else null
                val end = if (mAgendaViewModel.mAlarmEndDate.value != "选择报警时间") mAgendaViewModel.mAlarmEndDate.value + " 23:59:59" else null
                val data = JSONObject().apply {
                    put("eleName", mAgendaViewModel.mAlarmElevatorName.value)
                    put("sosStatus",sosStatus)
                    put("sosType", sosType)
                    put("start", start)
                    put("end", end)
                    // size is the Paging load size, 20 for every load in AlarmListViewModel's
                    // config. current is the 1-based page number.
                    put("size", params.loadSize)
                    put("current", nextPage)
                }
                val requestBody: RequestBody = data.toString().toRequestBody("application/json".toMediaType())
                val response = RetrofitFactory.getInstence().api().getSosList(requestBody)
                val model = response.data

                // A zero total also replaces the previous count, so an empty search shows zero.
                if (model.total >= 0) {
                    // This runs on every successful page load, so each later page writes the total
                    // again.
                    mAgendaViewModel.itemCount.value = model.total
                }

                // This runs only on success, after the count is updated and before the page is
                // returned. In AlarmListViewModel it sets mIsRefresh back to false.
                refresh()

                // With pages = 3, page 1 gives prevKey null and nextKey 2. Page 3 gives prevKey 2
                // and nextKey null, which stops further appends.
                LoadResult.Page(
                    data = model!!.records, // 数据
                    prevKey = when (nextPage == 1) {
                        //若到第一页，则上一页为null
                        true -> null
                        false -> nextPage - 1
                    },
                    nextKey = when (nextPage < model.pages) {
                        // 若没到最后一页，则下一页为nextPage + 1，否则为null
                        true -> nextPage + 1
                        false -> null
                    })
            } catch (e: Exception) {
                // The page is not retried here. Paging shows the error state instead.
                LoadResult.Error(e)
            }
        }
    }

    /**
     * 网络错误统一处理
     *
     * @param e
     */
    open fun dealWithNetWorkError(e: Exception) {
        Logger.d(e)
        // A CodeException shows the server message. Code -401 also clears state and opens the
        // login screen.
        if (e is CodeException) {
            when (e.code) {
                -401 -> {
                    navigationLogin(e.msg)
                }
                -1 -> {
                    ToastUtils.show(e.msg)
                }
                -4 -> {
                    ToastUtils.show(e.msg)
                }
                -3 -> {
                    ToastUtils.show(e.msg)
                }
                else -> ToastUtils.show(e.msg)
            }
        } else if (e is ConnectException) {//无法连接网络
            ToastUtils.show("网络连接失败：请检查您的网络后重试")
        } else if (e is HttpException) {//http错误
            // The HTTP status code is added to the end of the message for 404, 500 and all other
            // codes.
            when (e.code()) {
                404 -> ToastUtils.show("网络连接失败：您所请求的资源无法找到\n错误码：" + e.code() + "}")
                500 -> ToastUtils.show("网络连接失败：服务器异常，请稍后再试\n错误码：" + e.code() + "}")
                else -> ToastUtils.show("网络连接失败：网络异常，请稍后再试\n错误码：" + e.code() + "}")
            }
        } else if (e is IOException) {
            e.printStackTrace()
            ToastUtils.show("网络连接失败")
        } else if (e is java.util.concurrent.CancellationException) {
            ToastUtils.show("网络连接失败")
        } else if (e is java.util.NoSuchElementException) {
            ToastUtils.show("网络连接失败")
        } else if (e is com.alibaba.fastjson.JSONException) {
            ToastUtils.show("数据错误：服务器数据异常")
        } else if (e is com.google.gson.JsonSyntaxException) {
            ToastUtils.show("数据错误：服务器数据异常")
        } else if (e is kotlin.io.NoSuchFileException) {
            ToastUtils.show("文件不存在")
        } else {
            ToastUtils.show("未知错误：未知原因错误")
        }
    }

    /**
     * 跳转到登录页
     */
    open fun navigationLogin(msg: String) {
        ToastUtils.show(msg)
        clearTempVariable()
        // NEW_TASK is needed because the start uses the application context, not an activity.
        // CLEAR_TASK combined with it removes the existing back stack, so login becomes the root.
        val intent = Intent(MyApplication.mAppContext, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }

    /**
     * 清除临时变量
     */
    open fun clearTempVariable() {

    }

    /**
     * Returning null means that after an invalidation, such as a refresh, load gets a null key and
     * starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AlarmListViewGetListRecord>): Int? {
        return null
    }
}
