/*
 * Supplies pages of confirmed maintenance records to Paging. Each page is fetched by posting a
 * JSON query to the task-list API on the IO dispatcher, with a fixed status of "8", the requested
 * size and a 1-based page number. The previous and next keys are then derived from the page count
 * in the response.
 */
package pro.runde.qa.view.ServiceTaskConfirmedListView

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.bean.MaintenanceConfirmedRecord
import pro.runde.qa.network.http.BaseResponse
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.utils.LogTool

class ServiceTaskConfirmedListSource : PagingSource<Int, MaintenanceConfirmedRecord>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MaintenanceConfirmedRecord> = withContext(Dispatchers.IO) {
        return@withContext try {
            LogTool.e("", "load-------")
            // With no key, as on the initial load, paging starts at page 1.
            val currentPage = params.key ?: 1
            val json = JSONObject()
            json["status"] = "8"
            // Paging supplies loadSize. On the first load it is PagingConfig's initialLoadSize,
            // which by default is three times pageSize.
            json["size"] = params.loadSize
            json["current"] = currentPage
            val body = json.toString()
                .toRequestBody("application/json".toMediaType())
            val response = RetrofitFactory
                .instence
                .api()
                .maintainTaskGetList(body)
            val responseBody = response.data
            // A next key exists only while pages remain. For example, page 2 of 3 gives 3, while
            // page 3 of 3 gives null, which stops appending.
            val nextKey = if (currentPage < responseBody.pages) {
                currentPage + 1
            } else {
                null
            }
            // 上一页
            val prevKey = if (currentPage == 1) {
                // Page 1 has no earlier page, so prepending stops here.
                null
            } else {
                currentPage - 1
            }
            LoadResult.Page(
                data = responseBody.records,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any failure becomes an error result instead of crashing the pager.
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh load with a null key, which restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MaintenanceConfirmedRecord>): Int? {
        return null
    }
}
