/*
 * Loads the paged fault-task list for the agenda screen and turns failures into on-screen
 * messages. The Paging library calls load on an IO dispatcher with a 1-based page key. load builds
 * a JSON body from the filters held in AgendaViewModel and the status dictionary in MyApplication,
 * sends it through RetrofitFactory, runs the mRefresh callback, and turns the reply into a page
 * with neighbouring keys. dealWithNetWorkError maps each exception type to a toast. A -401 code
 * goes to navigationLogin, which clears the task stack and opens LoginActivity.
 */
package pro.runde.qa.view.BDMListView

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
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlin.io.NoSuchFileException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.BDMListViewGetData
import pro.runde.qa.bean.BDMListViewGetDataRecord
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.view.AgendaView.AgendaViewModel
import retrofit2.HttpException

/**
 * Page keys are page numbers starting at 1. The filters are read from mAgendaViewModel each time
 * load runs, so a new PagingSource (or an invalidation) is needed for changed filters to take
 * effect.
 */
class BDMListSource(
    var mRefresh: () -> Unit,
    val mAgendaViewModel: AgendaViewModel
) : PagingSource<Int, BDMListViewGetDataRecord>() {
    /**
     * A null key means the first page, so current becomes 1. prevKey is null only on page 1, and
     * nextKey is null once current reaches results.pages. For example, with pages = 3, page 1
     * gives prev null and next 2, and page 3 gives prev 2 and next null. An empty result with
     * pages = 0 on page 1 also gives next null.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BDMListViewGetDataRecord> {
        // Every exception thrown while building the body or calling the API is returned as
        // LoadResult.Error instead of being thrown. The paging UI then shows an error state and
        // nothing crashes.
        return withContext(Dispatchers.IO) {
            try {
                // 获取当前页数
                val current = params.key ?: 1
                // 组装故障列表查询参数
                val requestBody = JSONObject().apply {
                        //设备名称
                        this["eleName"] = mAgendaViewModel.mBDMElevatorName.value
                        // 状态下拉菜单选择的位置：当前列表状态索引转成列表状态ID
                        this["status"] =
                            // "00000" 表示不按状态筛选
                            if((MyApplication.mRepairListType.value as ArrayList<DictionarySosTypeItem>)[mAgendaViewModel.mBDMStatusSourceDropdownMenuSelectIndex].dictKey == "00000") {
                                // Otherwise the chosen item's dictKey is parsed to Int, so "2"
                                // becomes 2. A non-numeric key, or an index outside the dictionary
                                // list, throws, and the catch below turns it into
                                // LoadResult.Error.
                                null
                            } else {
                                (MyApplication.mRepairListType.value as ArrayList<DictionarySosTypeItem>)[mAgendaViewModel.mBDMStatusSourceDropdownMenuSelectIndex].dictKey.toInt()
                            }
                        //开始时间
                        this["start"] =
                            //此处给参数添加00:00:00，表示从当天开始
                            if((mAgendaViewModel.mBDMStartDate.value) == "选择时间") null else mAgendaViewModel.mBDMStartDate.value+" 00:00:00"
                        //结束时间
                        this["end"] =
                            //此处给参数添加23:59:59，表示到当天结束
                            if((mAgendaViewModel.mBDMEndDate.value) == "选择时间") null else mAgendaViewModel.mBDMEndDate.value+" 23:59:59"
                        // 获取max行数据
                        this["size"] = params.loadSize
                        // 获取当前页数
                        this["current"] = current
                    }.toString().toRequestBody("application/json".toMediaType())
                //获取故障列表数据
                val response = RetrofitFactory.instence.api().failureTaskGetList(
                    requestBody
                )
                // mRefresh runs only after the request returns, and before the records are read.
                // It does not run when the request throws.
                mRefresh()
                //返回参数
                val results: BDMListViewGetData = response.data
                // 返回数据
                LoadResult.Page(
                    data = results.records,
                    prevKey = if (current == 1) null else current - 1,
                    nextKey = if (current < results.pages) (current + 1) else null
                )
            } catch (e: java.lang.Exception) {
                // 返回错误
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Returning null makes a refresh start again from a null key, which is page 1, not the
     * position the user was viewing.
     */
    override fun getRefreshKey(state: PagingState<Int, BDMListViewGetDataRecord>): Int? = null

    //网络错误处理
    fun dealWithNetWorkError(e: Exception) {
        Logger.d(e)
        when (e) {
            //自定义错误
            is CodeException -> {
                // Only -401 behaves differently. The -1, -3, -4 and all other codes just show the
                // server's message.
                when (e.code) {
                    -401 -> {
                        //跳转登录页面
                        navigationLogin(e.msg)
                    }
                    -1 -> {
                        ToastUtils.show(e.msg)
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
                // This branch must stay above the IOException branch. ConnectException is an
                // IOException, so moving it later would show the shorter generic text instead.
                ToastUtils.show("网络连接失败：请检查您的网络后重试")
            }
            //Http网络错误
            is HttpException -> {
                // Only 404 and 500 get their own text, and every branch appends the status. For
                // example, a 503 shows the generic message ending with 503.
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
                // 网络连接异常
                e.printStackTrace()
                // Any other I/O failure that the branches above did not match, such as a socket
                // timeout, lands here.
                ToastUtils.show("网络连接失败")
            }
            is CancellationException -> {
                ToastUtils.show("网络连接失败")
            }
            is NoSuchElementException -> {
                ToastUtils.show("网络连接失败")
            }
            //数据错误
            is JSONException -> {
                ToastUtils.show("数据错误：服务器数据异常")
            }
            is JsonSyntaxException -> {
                ToastUtils.show("数据错误：服务器数据异常")
            }
            // 文件不存在
            is NoSuchFileException -> {
                ToastUtils.show("文件不存在")
            }
            else -> {
                ToastUtils.show("未知错误：未知原因错误")
            }
        }
    }

    //跳转登录页面
    fun navigationLogin(msg: String?) {
        // 提示错误信息
        ToastUtils.show(msg)
        //清空临时变量
        clearTempVariable()
        //如果未登录，跳转到登录界面
        val intent = Intent(MyApplication.mAppContext, LoginActivity::class.java)
        //清空任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        //新栈启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // MyApplication.mAppContext is not an Activity, so NEW_TASK is required. Together with
        // CLEAR_TASK it removes the existing activities, leaving LoginActivity alone on the stack.
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }

    //清空临时变量
    fun clearTempVariable() {

    }
}
