/*
 * Holds the state for the elevator-selection screen. It fetches the full elevator list once at
 * construction and keeps the search text and selected index. It also exposes a paged record flow
 * backed by SelectElevatorSource. select hands the chosen elevator's id back to the previous
 * screen through its saved state under key "id", then pops back. mSelectElevatorIndex indexes
 * mElevatorList, so a selected index must stay valid for the current list.
 */
package pro.runde.qa.view.SelectElevatorView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.alibaba.fastjson.JSONObject
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.bean.SelectElevatorListItem
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

class SelectElevatorViewModel(
    var closeAction:()-> Unit,
    var mNavController: NavController
): BaseViewModel(){

    var mElevatorList: MutableState<ArrayList<SelectElevatorListItem>> =  mutableStateOf(arrayListOf<SelectElevatorListItem>())
    var mSearchString: MutableState<String> =  mutableStateOf("")
    /**
     * -1 means nothing is selected. select refuses to continue while it holds that value.
     */
    var mSelectElevatorIndex: MutableState<Int> = mutableStateOf(-1)
     //分页请求的刷新状态，是否显示刷新图标
    val refreshState= SwipeRefreshState(false)

    /**
     * pageSize is set to 1, but the source always requests 20 rows. cachedIn keeps loaded pages
     * for the ViewModel's lifetime, so collecting the flow again does not reload.
     */
    var datas: Flow<PagingData<ELOVRecord>> = Pager(config = PagingConfig(1),pagingSourceFactory = { SelectElevatorSource() }).flow.cachedIn(viewModelScope)

    var mSosTypeList: MutableState<ArrayList<DictionarySosTypeItem>> = mutableStateOf(arrayListOf<DictionarySosTypeItem>())
    // 初始化
    init {
        getElevatorList()
    }

    /**
     * Sends an empty JSON object as the request body.
     */
    fun getElevatorList(){
        val jsonObject = JSONObject()            //参数 数据

        val type = "application/json".toMediaType()              //设置类型
        val body = jsonObject.toString().toRequestBody(type)

        // Runs on the IO dispatcher. Any exception ends up in the catch block.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Thread.sleep(50)
                val mList = RetrofitFactory.instence.api().elevatorList(body).result()
                val arrayList = arrayListOf<SelectElevatorListItem>()
                arrayList.addAll(mList)
                // Assigning a new list object, rather than adding to the old one, is what lets the
                // MutableState notice the change.
                this@SelectElevatorViewModel.mElevatorList.value =arrayList
                isLoading(false)
            }catch (e: Exception) {
                // Loading is cleared on failure too, so the indicator does not stay on.
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }
    fun select(){
        if (mSelectElevatorIndex.value == -1){  //进行合规校验
            ToastUtils.show("请选择电梯")
            return
        }
        // Writes into the previous entry's saved state before popping, so that screen can read the
        // id when it resumes.
        mNavController.previousBackStackEntry?.savedStateHandle?.set("id",mElevatorList.value[mSelectElevatorIndex.value].id)
        mNavController.popBackStack()
    }


    override fun onCleared() {
        super.onCleared()
    }



}
