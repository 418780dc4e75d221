/*
 * Loads pages of records for the pager by posting a JSON filter to the failure-task list endpoint
 * on the IO dispatcher. Each page key is a 1-based page number. The response's page count decides
 * whether a next key exists, and its total is pushed to the optional view model's item count.
 */
package pro.runde.qa.view.RepairConfirmView

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.bean.BDMListViewGetDataRecord
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.view.StatisticsView.StatisticsViewModel

class RepairConfirmSource (val mAgendaViewModel: StatisticsViewModel?) : PagingSource<Int, BDMListViewGetDataRecord>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BDMListViewGetDataRecord> {
        return withContext(Dispatchers.IO) {
            try {
                // A null key means the first load, so paging starts at page 1.
                val page: Int = params.key  ?: 1
                var jsonObject = JSONObject();
                jsonObject.put("eleName", "");
                jsonObject.put("taskStatus", 11)
                // Page size is fixed at 20 here, whatever load size the PagingConfig asks for.
                jsonObject.put("size", "20");
                jsonObject.put("current", page);
                val mediaType = "application/json".toMediaType();
                val body = jsonObject.toString().toRequestBody(mediaType);
                val baseResponse = RetrofitFactory.getInstence().api().failureTaskGetList(body)
                // The shared item count is taken from the server total, so an empty result shows
                // zero.
                if (baseResponse.data.total >= 0){
                    mAgendaViewModel?.itemCount?.value = baseResponse.data.total
                }
                // Example: page 3 of 3 pages gives prevKey 2 and nextKey null, which ends
                // appending.
                LoadResult.Page(
                    data = baseResponse.data.records,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (page < baseResponse.data.pages) page + 1 else null
                )
            }catch (e:java.lang.Exception){
                // Any failure becomes an error result instead of crashing the pager.
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Returning null makes every refresh restart from page 1 rather than near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, BDMListViewGetDataRecord>): Int? {
        return null
    }
}
