/*
 * Loads pages of maintenance tasks for a Paging list by posting a JSON filter to the maintenance
 * list API through RetrofitFactory. The filter is built from the AgendaViewModel's dropdown
 * selections, elevator name and date range. The server's total is written back to the view model's
 * itemCount. Keys are 1-based page numbers, and getRefreshKey returns null, so every refresh
 * starts again at page 1. Failures in load come back as LoadResult.Error, while
 * dealWithNetWorkError turns an exception into a toast or, for code -401, a jump to the login
 * screen through navigationLogin.
 */
package pro.runde.qa.view.ServiceTaskListView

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
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.bean.MaintenanceListRecord
import pro.runde.qa.network.http.CodeException
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.view.AgendaView.AgendaViewModel

import retrofit2.HttpException

/**
 * The filters are read from mAgendaViewModel inside each load call, so the values in force at load
 * time are the ones sent, not those present at construction.
 */
class ServiceTaskListSource(
    /** 回调函数，每次加载成功后调用*/
    var refresh: () -> Unit,
    val mAgendaViewModel: AgendaViewModel
) :PagingSource<Int, MaintenanceListRecord>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MaintenanceListRecord> {
        // The network call and the body building run on the IO dispatcher, so refresh is also
        // invoked on an IO thread.
        return withContext(Dispatchers.IO){
            // The key is null on the first load and after a refresh, and that case maps to page 1.
            val page = params.key ?: 1
            try {
                // 值为 -1 时不按状态过滤
                val mStatus = if(mAgendaViewModel.mServiceStatusSourceDropdownMenuList[mAgendaViewModel.mServiceStatusSourceDropdownMenuSelectIndex] != -1) mAgendaViewModel.mServiceStatusSourceDropdownMenuList[mAgendaViewModel.mServiceStatusSourceDropdownMenuSelectIndex] else null

                // 字典键为 "00000" 时不按维保类型过滤
                val mMaintainType = if ((MyApplication.mServiceTypeList.value as ArrayList<DictionarySosTypeItem>)[mAgendaViewModel.mServiceSourceDropdownMenuSelectIndex].dictKey != "00000") Integer.parseInt((MyApplication.mServiceTypeList.value as ArrayList<DictionarySosTypeItem>)[mAgendaViewModel.mServiceSourceDropdownMenuSelectIndex].dictKey) else null

                // 获取时间段，未选择时为 null
                val mStartDate = if (mAgendaViewModel.mServiceStartDate.value != "选择计划时间") mAgendaViewModel.mServiceStartDate.value + " 00:00:00" else null
                // A date counts as chosen only when it differs from the fixed label string. The
                // appended times make the range cover whole days, for example a start and end of
                // the same date span that entire day.
                val mEndDate = if (mAgendaViewModel.mServiceEndDate.value != "选择计划时间") mAgendaViewModel.mServiceEndDate.value + " 23:59:59" else null

                val BodyParam = JSONObject()
                BodyParam.put("eleName", mAgendaViewModel.mServiceElevatorName.value)
                BodyParam.put("status", mStatus)
                BodyParam.put("maintainType", mMaintainType)
                // The range is sent only when both ends are set, so choosing a single date applies
                // no date filter.
                if (mStartDate != null && mEndDate != null) {
                    BodyParam.put("searchStartTime", JSONObject.toJSON(listOf(mStartDate,mEndDate)))
                }
                // Here current is the 1-based page, and size is params.loadSize, which Paging may
                // set larger for the initial load than for later pages.
                BodyParam.put("current", page)
                BodyParam.put("size", params.loadSize)
                val requestBody = BodyParam.toString()
                    .toRequestBody("application/json".toMediaType())

                val response = RetrofitFactory.instence.api().maintenanceTaskGetList(requestBody)
                // A negative total leaves the previous itemCount unchanged.
                if (response.data.total >= 0) {
                    // The count is taken from the server total, so an empty result shows zero.
                    mAgendaViewModel.itemCount.value = response.data.total
                }
                // The callback runs after the response is received but before the page is handed
                // to Paging.
                refresh()
                // Example of the next key: with page 2, loadSize 20 and total 45, 40 < 45 gives
                // nextKey 3. With page 3, 60 is not below 45, so nextKey is null and paging stops.
                return@withContext LoadResult.Page(
                    data = response.data.records,
                    prevKey = when (page) {
                        1 -> null
                        else -> page - 1
                    },
                    nextKey = when {
                        (page * params.loadSize < response.data.total) -> page + 1
                        else -> null
                    }
                )
            }catch (e: Exception){

                // Any failure becomes an Error result, not only network errors: an out-of-range
                // dropdown index or a non-numeric dictKey ends up here too. No toast is shown from
                // here.
                return@withContext  LoadResult.Error(e)

            }
        }
    }

    /**
     * Builds 11 fixed records, for i from 0 to 10 inclusive, whose text fields and status (i%5)
     * vary with the index.
     */
    private fun createTestData(): ArrayList<MaintenanceListRecord>{
        val MaintenanceListViewRecordList = ArrayList<MaintenanceListRecord>()
        for (i in 0..10){
            var tempData = MaintenanceListRecord("1592361085968130050",
                "张三${i}","2022-11-09 10:10",
                "李四${i}","2022-11-17 10:10",
                0,false,
                "${i}","创意园3号楼${i+1} 电梯","${i}",
                1,
                "00${i}","松下${i}",
                "user ${i}","2022 10-25 10:20",
                "2022 10-25 10:20","2022 10-25 10:20",
                "123456","142.000",
                "132.45","2022/11/17",
                i%5,"电梯 $i", "", listOf(),
                "","设计院3号楼${i+1} 号电梯"
                ,"111","222",
                "","",
                "182维保单位","示例物业单位14","",
                "示例省示例市示例区示例路1号",
                "半月保","未签到",
                "", 5, listOf(),
                listOf(),"",""
            )
            MaintenanceListViewRecordList.add(tempData)
        }
        return MaintenanceListViewRecordList
    }

    /**
     * The exception is logged first, then the first matching branch in order wins.
     * ConnectException is a subclass of IOException, so its branch must stay above the IOException
     * branch to keep its specific message.
     */
    fun dealWithNetWorkError(e: Exception){
        Logger.d(e)
        when (e) {
            is CodeException -> when (e.code) {
                -401 -> {
                    // 重新登录
                    navigationLogin(e.msg)
                }
                -1 -> {
                    // Only -401 behaves differently; -1, -3, -4 and every other code just show the
                    // server's message.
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
            is ConnectException ->  {
                ToastUtils.show("网络连接失败：请检查您的网络后重试")
            }
            is HttpException -> when (e.code()) {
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
            is IOException ->  {
                e.printStackTrace()
                ToastUtils.show("网络连接失败")
            }
            is CancellationException ->  {
                ToastUtils.show("网络连接失败")
            }
            is NoSuchElementException ->  {
                ToastUtils.show("网络连接失败")
            }
            is JSONException ->  {
                ToastUtils.show("数据错误：服务器数据异常")
            }
            is JsonSyntaxException ->  {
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


    /** 登录失效，回到登录界面*/
    fun navigationLogin(msg: String?){
        ToastUtils.show(msg)
        clearTempVariable()
        // NEW_TASK is needed to start an activity from the application context. Together with
        // CLEAR_TASK, it removes the existing task, so Back cannot return to the expired session.
        val intent = Intent(MyApplication.mAppContext, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
    }
    /**清理一些东西*/
    fun clearTempVariable() {
    }


    /**
     * Returning null makes an invalidated list reload from page 1 rather than from the position
     * the user had scrolled to.
     */
    override fun getRefreshKey(state: PagingState<Int, MaintenanceListRecord>): Int? {
        return null
    }
}
