/*
 * Holds the swipe-refresh state and a paged flow of records cached in the view model scope, and
 * swaps in a fresh pager when a "back" result arrives.
 */
package pro.runde.qa.view.RepairConfirmView

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.flow.Flow
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.BDMListViewGetDataRecord

class RepairConfirmViewModel (mNavController: NavController) : BaseViewModel() {
    val refreshState = SwipeRefreshState(false)


    /**
     * The source passes null for its view model, so no item count is published; it always requests
     * 20 records per page.
     */
    var datas:Flow<PagingData<BDMListViewGetDataRecord>> =  Pager(PagingConfig(1)) {
        RepairConfirmSource(null)

    }.flow.cachedIn(viewModelScope)


    init {

        // Rebuild the paging flow whenever a "back" result is delivered to this entry
        mNavController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("back")?.observe(mNavController.currentBackStackEntry!!) {
            // Only code that reads datas again sees the new pager; a flow already being collected
            // keeps the old one.
            datas =  Pager(PagingConfig(1)) {
                RepairConfirmSource(null)

            }.flow.cachedIn(viewModelScope)


        }

    }

}
