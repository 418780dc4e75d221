/*
 * Supplies a paged stream of floor records and deletes single records through the remote API. The
 * pager builds a HistoricalRecordSource for each load, and cachedIn keeps loaded pages within
 * viewModelScope. deleteFloorRecord switches the loading flag around the request, then records the
 * removed id in mDeleteId. A failure goes to dealWithNetWorkError instead.
 */
package pro.runde.qa.view.LearningFloorView

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.FloorRecord
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

@SuppressLint("MutableCollectionMutableState")
class HistoricalRecordViewModel(
    var closeAction : () -> Unit,
    var eleId: String?,
    var navController: NavController
) :
    BaseViewModel() {
    private val TAG = "HistoricalRecordViewModel"
    var mIsRefresh = false
    val refreshState = SwipeRefreshState(false)

    /**
     * Both the initial load and each later page ask for 20 records.
     */
    var datas: Flow<PagingData<FloorRecord>> = Pager<Int, FloorRecord>(
        PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        )
    ) {
        // The callback lets the source clear mIsRefresh once a load completes.
        HistoricalRecordSource({mIsRefresh = false}, this)
    }.flow.cachedIn(viewModelScope)
    var mDeleteId: MutableState<ArrayList<String>> = mutableStateOf<ArrayList<String>>(arrayListOf())
    var mSelectId = ""

    override fun onCleared() {
        super.onCleared()
    }

    fun deleteFloorRecord(id:String){
        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = RetrofitFactory.getInstence().api().removeFloorRecord(id).result<GeneralTemplate>()
                isLoading(false)
                ToastUtils.show("删除成功")
                // A fresh list is built rather than mutating the current one. An in-place add
                // followed by assigning the same instance would compare equal, and the state would
                // not notify.
                val target = arrayListOf<String>()
                mDeleteId.value.forEach {
                    target.add(it)
                }
                target.add(id)
                mDeleteId.value = target
            }catch (e:Exception){
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }
}
