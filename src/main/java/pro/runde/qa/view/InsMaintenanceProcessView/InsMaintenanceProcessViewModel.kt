/*
 * Builds the timeline of a repair and insurance claim for one task: seventeen step labels paired
 * by index with seventeen time strings that a Compose screen reads. On creation the view model
 * fills slot 0 with the failure time, either straight from GlobalValue.failureSourceTimeOrID or
 * from an SOS lookup, and then posts mTaskId to fetch the task's status history. getRepairDetails
 * walks that history, and the status of its last entry picks which status-to-slot mapping applies,
 * so steps past that point stay blank. The time list is a plain ArrayList, so the screen sees new
 * values only through the mRefresh counter, which is bumped after the slots are written. mAccept
 * carries the outcome of the status-2 entry on to the later slots.
 */
package pro.runde.qa.view.InsMaintenanceProcessView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.AlarmDetailsViewGetDetails
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetail
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue

/**
 * Holds the timeline state for one task; mTaskId is the value sent as "taskId" in the history
 * request, and the SOS id or time comes from GlobalValue rather than from the constructor, so that
 * global must already be set when this object is created.
 */
class InsMaintenanceProcessViewModel(
    var closeAction: () -> Unit,
    var mNavController: NavController,
    var mTaskId: String?
) : BaseViewModel() {

    /**
     * Seventeen step labels, indexes 0 to 16, paired by position with mStatusTimeList. Several
     * labels repeat (物业确认 sits at 2, 6 and 11, 平台确认 at 3, 7 and 12), so a step must be found by
     * index, never by looking up its label text.
     */
    var mStatusNameList = listOf(
        "发生故障","现场勘查","物业确认","平台确认","保险确认","维修方案","物业确认","平台确认","保险受理","上传理赔单","开始维修","物业确认","平台确认","保险确认","理赔转账","确认收款","维修完成"
    )

    /**
     * One string per step in mStatusTimeList, same index as the label; an empty string means the
     * step has not been reached. Most slots hold a createTime copied from the history, but slot 9
     * may hold the text 保险不受理 and slot 11 may hold a time with 维修完成 appended, so a slot is not
     * always a bare timestamp.
     */
    var mStatusTimeList = arrayListOf<String>()

    /**
     * Starts true and is set to false when a status-2 entry has an empty signServiceImgs, in every
     * branch except the status-6 one. The status-36 branch reads it to choose slot 11's text and
     * to decide whether slots 12 to 15 are filled. Nothing in this class sets it back to true, so
     * a second run of getRepairDetails keeps an earlier false.
     */
    var mAccept = true

    /**
     * Compose state used only as a change signal: its number has no meaning of its own, and
     * incrementing it makes composables that read it recompose and re-read the plain,
     * non-observable mStatusTimeList.
     */
    var mRefresh = mutableStateOf(0)

    var mFailureTime = ""


    /**
     * The list must be filled before getFailureTime runs, because that call writes index 0 at once
     * or from a coroutine soon after.
     */
    init {
        // ArrayList.set throws on an index that does not exist yet, so all seventeen slots are
        // created empty up front; the count matches mStatusNameList, and the highest index written
        // below is 15.
        repeat(17){
            mStatusTimeList.add("")
        }
        // Starts the loading chain from the constructor, so the requests are already under way
        // when the screen first reads this view model.
        getFailureTime()
    }

    // 获取故障时间
    fun getFailureTime()
    {
        // A value containing a space is taken to be a time string already and goes straight into
        // slot 0 with no SOS lookup before the repair history. Any other value is treated as an
        // SOS id and looked up.
        if(GlobalValue.failureSourceTimeOrID.contains(" "))
        {
            mStatusTimeList[0] = GlobalValue.failureSourceTimeOrID
            getRepairDetails()
        }
        else
        {
            // The SOS request fills slot 0 and then calls getRepairDetails itself, so both paths
            // end in the same history request.
            getSosDetails()
        }
    }


    // 获取sos详情
    fun getSosDetails(){
        // Loading is switched on here and again in getRepairDetails; on success it is switched off
        // only at the end of the repair request, so the indicator stays on across both requests.
        isLoading(true)

        val temp = JSONObject()
        // The SOS lookup sends the global value as an id wrapped in an object, giving the body
        // {"failureTask":{"id":...}}.
        temp.put("id",GlobalValue.failureSourceTimeOrID)

        val params = JSONObject()
        params.put("failureTask",temp)

        // Sent as a raw JSON body with the application/json media type rather than as form fields.
        val body: RequestBody = params.toString().toRequestBody("application/json".toMediaType())
        // Runs on the IO dispatcher; the try covers only the SOS request and the hand-off to
        // getRepairDetails.
        viewModelScope.launch (Dispatchers.IO){
            try {
                val response = RetrofitFactory.instence.api().getSosInfo(body).result<AlarmDetailsViewGetDetails>()
                // Slot 0 is written before the history request starts, so it is already set when
                // that request later bumps mRefresh.
                mStatusTimeList[0] = response.sosTime
                // Called from the IO thread, but getRepairDetails starts its own coroutine on Main
                // and returns at once. This coroutine then ends, and any failure of the history
                // request is handled by the catch inside getRepairDetails, not the one below.
                getRepairDetails()
            }catch (e:Exception){
                // On an SOS failure the history request is never made, so slots 1 to 15 stay empty
                // and mRefresh is not bumped.
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * Posts the task id, receives the status history as an indexable list, and fills slots 1 to
     * 15. The branch is chosen by the status of the last entry, and each branch maps a fixed set
     * of statuses to slots. Inside a branch the whole list is walked in order, so when a status
     * appears more than once, the slot keeps the createTime of its last occurrence.
     */
    fun getRepairDetails()
    {
        isLoading(true)

        val params = JSONObject()
        // Body is {"taskId": mTaskId}; the value is sent as given, with no check here for null or
        // blank.
        params.put("taskId",mTaskId)

        val body: RequestBody = params.toString().toRequestBody("application/json".toMediaType())
        // On the main thread: this runs from init while the screen composes, and state written from
        // the IO thread before that composition is applied is lost (the timeline stays empty).
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // The call suspends inside the Main coroutine, and result converts the reply into
                // the bean type that the code below treats as a list with size, indexing and
                // iteration.
                val response =
                    RetrofitFactory.instence.api().failureTaskDetail(body)
                        .result<MaintenanceSchemeViewGetFailureTaskDetail>()

                // With an empty history there is no last entry to branch on, so loading is
                // switched off and the coroutine returns before mRefresh is bumped; a slot 0 set
                // earlier is not announced through mRefresh.
                if(response.size==0)
                {
                    withContext(Dispatchers.Main){
                        isLoading(false)
                    }
                    return@launch
                }

                // Last status 12 fills slot 1 from the last entry alone, without walking the list;
                // any earlier status-12 entries are ignored.
                if(response[response.size-1].status == 12)
                {
                    mStatusTimeList[1] = response[response.size-1].createTime
                }

                else if(response[response.size-1].status == 14)
                {
                    // Last status 14 fills slots 1 and 2. For example, statuses [12, 14, 12] never
                    // reach this branch (the last is 12), while [12, 12, 14] sets slot 1 from the
                    // second entry and slot 2 from the third, because later matches overwrite
                    // earlier ones.
                    for(repair in response)
                    {
                        if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 16)
                {
                    // Last status 16 fills slots 1 to 3 from statuses 12, 14 and 16; any other
                    // status in the list is passed over.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 18)
                {
                    // Last status 18 fills slots 1 to 4 from statuses 12, 14, 16 and 18.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 1)
                {
                    // Last status 1 adds slot 5 to the four slots above, taken from status-1
                    // entries.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] =  repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 2 || response[response.size-1].status == 5 || response[response.size-1].status == 31 || response[response.size-1].status == 33)
                {
                    // Last status 2, 5, 31 or 33 shares one mapping that runs through slot 12.
                    // Statuses 12, 14, 16, 18, 1, 22, 24 fill slots 1 to 7; status 2 fills slots 8
                    // and 9; statuses 4, 7 and 32 fill slots 10, 11 and 12.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] = repair.createTime
                        }
                        else if(repair.status == 22)
                        {
                            mStatusTimeList[6] =  repair.createTime
                        }
                        else if(repair.status == 24)
                        {
                            mStatusTimeList[7] = repair.createTime
                        }
                        else if(repair.status == 2)
                        {
                            // An empty signServiceImgs on the status-2 entry selects the refused
                            // path; any non-empty value, however short, selects the accepted path.
                            if(repair.signServiceImgs == "")
                            {
                                mStatusTimeList[8] =  repair.createTime
                                // On refusal slot 9 gets fixed text in place of a time, and slot 8
                                // takes the status-2 entry's own time.
                                mStatusTimeList[9] = "保险不受理"
                                // Cleared here, so later branches and the screen can tell the
                                // refused path from the accepted one.
                                mAccept = false
                            }
                            else
                            {
                                // On the accepted path slot 8 comes from status-26 entries, the
                                // last one found winning. This inner loop reuses the name repair,
                                // hiding the outer entry only inside its own body.
                                for(repair in response)
                                {
                                    if(repair.status == 26)
                                    {
                                        mStatusTimeList[8] =  repair.createTime
                                    }
                                }
                                // Back outside the inner loop, repair again means the outer
                                // status-2 entry, so slot 9 gets that entry's time. For example,
                                // entries 26 at t1 and 2 at t2 give slot 8 = t1 and slot 9 = t2.
                                mStatusTimeList[9] =  repair.createTime
                            }
                        }
                        else if(repair.status == 4)
                        {
                            // Status 4 maps to slot 10 and status 7 to slot 11 in every branch
                            // that reaches that far.
                            mStatusTimeList[10] =  repair.createTime
                        }
                        else if(repair.status == 7)
                        {
                            mStatusTimeList[11] =  repair.createTime
                        }
                        else if(repair.status == 32)
                        {
                            // Slot 12 comes from status 32 here, although 32 as the last status is
                            // handled by its own branch further down.
                            mStatusTimeList[12] =  repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 3 || response[response.size-1].status == 23 || response[response.size-1].status == 25)
                {
                    // Last status 3, 23 or 25 stops after slot 4, even when the list also holds
                    // entries such as 1 or 22 that other branches would map.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 4)
                {
                    // Last status 4 uses the same mapping as the 2/5/31/33 branch but stops at
                    // slot 10, so status-7 and status-32 entries are ignored.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] = repair.createTime
                        }
                        else if(repair.status == 22)
                        {
                            mStatusTimeList[6] =  repair.createTime
                        }
                        else if(repair.status == 24)
                        {
                            mStatusTimeList[7] = repair.createTime
                        }
                        else if(repair.status == 2)
                        {
                            if(repair.signServiceImgs == "")
                            {
                                mStatusTimeList[8] =  repair.createTime
                                mStatusTimeList[9] = "保险不受理"
                                mAccept = false
                            }
                            else
                            {
                                for(repair in response)
                                {
                                    if(repair.status == 26)
                                    {
                                        mStatusTimeList[8] =  repair.createTime
                                    }
                                }
                                mStatusTimeList[9] =  repair.createTime
                            }
                        }
                        else if(repair.status == 4)
                        {
                            mStatusTimeList[10] =  repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 7)
                {
                    // Last status 7 extends the status-4 mapping by slot 11 from status-7 entries,
                    // stopping before slot 12.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] = repair.createTime
                        }
                        else if(repair.status == 22)
                        {
                            mStatusTimeList[6] =  repair.createTime
                        }
                        else if(repair.status == 24)
                        {
                            mStatusTimeList[7] = repair.createTime
                        }
                        else if(repair.status == 2)
                        {
                            if(repair.signServiceImgs == "")
                            {
                                mStatusTimeList[8] =  repair.createTime
                                mStatusTimeList[9] = "保险不受理"
                                mAccept = false
                            }
                            else
                            {
                                for(repair in response)
                                {
                                    if(repair.status == 26)
                                    {
                                        mStatusTimeList[8] =  repair.createTime
                                    }
                                }
                                mStatusTimeList[9] =  repair.createTime
                            }
                        }
                        else if(repair.status == 4)
                        {
                            mStatusTimeList[10] =  repair.createTime
                        }
                        else if(repair.status == 7)
                        {
                            mStatusTimeList[11] =  repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 24)
                {
                    // Last status 24 fills slots 1 to 7 and has no mapping for status 2 or 26, so
                    // slots 8 and 9 stay empty.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] = repair.createTime
                        }
                        else if(repair.status == 22)
                        {
                            mStatusTimeList[6] =  repair.createTime
                        }
                        else if(repair.status == 24)
                        {
                            mStatusTimeList[7] = repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 26)
                {
                    // Last status 26 adds slot 8 from status-26 entries; here slot 8 is taken
                    // directly, with no status-2 entry involved.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] = repair.createTime
                        }
                        else if(repair.status == 22)
                        {
                            mStatusTimeList[6] =  repair.createTime
                        }
                        else if(repair.status == 24)
                        {
                            mStatusTimeList[7] = repair.createTime
                        }
                        else if(repair.status == 26)
                        {
                            mStatusTimeList[8] =  repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 22)
                {
                    // Last status 22 fills slots 1 to 6, ending at the status-22 entry.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] = repair.createTime
                        }
                        else if(repair.status == 22)
                        {
                            mStatusTimeList[6] = repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 32 || response[response.size-1].status == 34 || response[response.size-1].status == 35)
                {
                    // Last status 32, 34 or 35 uses the longest linear mapping, reaching slot 14.
                    // Slots 13 and 14 also depend on which of the three statuses is last.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] = repair.createTime
                        }
                        else if(repair.status == 22)
                        {
                            mStatusTimeList[6] =  repair.createTime
                        }
                        else if(repair.status == 24)
                        {
                            mStatusTimeList[7] = repair.createTime
                        }
                        else if(repair.status == 2)
                        {
                            if(repair.signServiceImgs == "")
                            {
                                mStatusTimeList[8] =  repair.createTime
                                mStatusTimeList[9] = "保险不受理"
                                mAccept = false
                            }
                            else
                            {
                                for(repair in response)
                                {
                                    if(repair.status == 26)
                                    {
                                        mStatusTimeList[8] =  repair.createTime
                                    }
                                }
                                mStatusTimeList[9] =  repair.createTime
                            }
                        }
                        else if(repair.status == 4)
                        {
                            mStatusTimeList[10] =  repair.createTime
                        }
                        else if(repair.status == 7)
                        {
                            mStatusTimeList[11] =  repair.createTime
                        }
                        else if(repair.status == 32)
                        {
                            mStatusTimeList[12] =  repair.createTime
                        }
                        else if(repair.status == 34 && response[response.size-1].status != 32)
                        {
                            // Slot 13 is filled from a status-34 entry only when the last status
                            // is 34 or 35, so with last status 32 an earlier 34 entry stays
                            // hidden.
                            mStatusTimeList[13] =  repair.createTime
                        }
                        else if(repair.status == 35 && response[response.size-1].status == 35)
                        {
                            // Slot 14 is filled only when the last status is 35. For example,
                            // statuses ending [..., 32, 34, 35] fill slots 12, 13 and 14, while
                            // [..., 32, 34] fill only 12 and 13.
                            mStatusTimeList[14] =  repair.createTime
                        }
                    }
                }

                else if(response[response.size-1].status == 36)
                {
                    // Last status 36 fills slots 1 to 10 as the other claim branches do, then
                    // takes slot 11 from the status-36 entry instead of a status-7 entry.
                    for(repair in response)
                    {
                        if(repair.status==12)
                        {
                            mStatusTimeList[1] = repair.createTime
                        }
                        else if(repair.status == 14)
                        {
                            mStatusTimeList[2] = repair.createTime
                        }
                        else if(repair.status == 16)
                        {
                            mStatusTimeList[3] = repair.createTime
                        }
                        else if(repair.status == 18)
                        {
                            mStatusTimeList[4] = repair.createTime
                        }
                        else if(repair.status == 1)
                        {
                            mStatusTimeList[5] = repair.createTime
                        }
                        else if(repair.status == 22)
                        {
                            mStatusTimeList[6] =  repair.createTime
                        }
                        else if(repair.status == 24)
                        {
                            mStatusTimeList[7] = repair.createTime
                        }
                        else if(repair.status == 2)
                        {
                            if(repair.signServiceImgs == "")
                            {
                                mStatusTimeList[8] =  repair.createTime
                                mStatusTimeList[9] = "保险不受理"
                                mAccept = false
                            }
                            else
                            {
                                for(repair in response)
                                {
                                    if(repair.status == 26)
                                    {
                                        mStatusTimeList[8] =  repair.createTime
                                    }
                                }
                                mStatusTimeList[9] =  repair.createTime
                            }
                        }
                        else if(repair.status == 4)
                        {
                            mStatusTimeList[10] =  repair.createTime
                        }
                        else if(repair.status == 36)
                        {
                            // On the refused path slot 11 shows the completion time with 维修完成
                            // appended; on the accepted path it shows the bare time.
                            if(!mAccept)
                            {
                                // For example, a createTime of "2023-01-01 10:00" with mAccept
                                // false becomes "2023-01-01 10:00维修完成" in slot 11.
                                mStatusTimeList[11] = repair.createTime + "维修完成"
                            }
                            else
                            {
                                mStatusTimeList[11] = repair.createTime
                            }
                        }
                        // 保险受理时才填写后续理赔节点
                        if(mAccept)
                        {
                            // mAccept is read per entry while the loop runs, so order matters.
                            // Entries before the refusing status-2 entry still fill slots 12 to
                            // 15, and only entries after it are blocked.
                            if(repair.status == 32)
                            {
                                mStatusTimeList[12] = repair.createTime
                            }
                            else if(repair.status == 34)
                            {
                                mStatusTimeList[13] = repair.createTime
                            }
                            else if(repair.status == 35)
                            {
                                mStatusTimeList[14] = repair.createTime
                            }
                            else if(repair.status == 36)
                            {
                                // On the accepted path the same status-36 entry fills both slot 11
                                // and slot 15.
                                mStatusTimeList[15] = repair.createTime
                            }
                        }
                    }
                }

                else if(response[response.size-1].status == 6)
                {
                    // Last status 6 picks its mapping from the entry before last, so this branch
                    // relies on the list holding at least two entries. With one entry the index is
                    // -1, and the exception ends in the catch at the bottom.
                    if(response[response.size-2].status == 3 || response[response.size-2].status == 23)
                    {
                        for(repair in response)
                        {
                            if(repair.status==12)
                            {
                                mStatusTimeList[1] = repair.createTime
                            }
                            else if(repair.status == 14)
                            {
                                mStatusTimeList[2] = repair.createTime
                            }
                            else if(repair.status == 16)
                            {
                                mStatusTimeList[3] = repair.createTime
                            }
                            else if(repair.status == 18)
                            {
                                mStatusTimeList[4] = repair.createTime
                            }
                        }
                    }
                    else if(response[response.size-2].status == 5)
                    {
                        // Before-last status 5 maps slots 1 to 9, with the same status-2 handling
                        // as above, and stops there.
                        for(repair in response)
                        {
                            if(repair.status==12)
                            {
                                mStatusTimeList[1] = repair.createTime
                            }
                            else if(repair.status == 14)
                            {
                                mStatusTimeList[2] = repair.createTime
                            }
                            else if(repair.status == 16)
                            {
                                mStatusTimeList[3] = repair.createTime
                            }
                            else if(repair.status == 18)
                            {
                                mStatusTimeList[4] = repair.createTime
                            }
                            else if(repair.status == 1)
                            {
                                mStatusTimeList[5] = repair.createTime
                            }
                            else if(repair.status == 22)
                            {
                                mStatusTimeList[6] = repair.createTime
                            }
                            else if(repair.status == 24)
                            {
                                mStatusTimeList[7] = repair.createTime
                            }
                            else if(repair.status == 2)
                            {
                                if(repair.signServiceImgs == "")
                                {
                                    mStatusTimeList[8] =  repair.createTime
                                    // In the status-6 branches the refusal text is written to slot
                                    // 9, but mAccept is left as it is.
                                    mStatusTimeList[9] = "保险不受理"
                                }
                                else
                                {
                                    for(repair in response)
                                    {
                                        if(repair.status == 26)
                                        {
                                            mStatusTimeList[8] =  repair.createTime
                                        }
                                    }
                                    mStatusTimeList[9] =  repair.createTime
                                }
                            }
                        }
                    }
                    else if(response[response.size-2].status == 31)
                    {
                        // Before-last status 31 extends that mapping by slots 10 and 11 from
                        // statuses 4 and 7.
                        for(repair in response)
                        {
                            if(repair.status==12)
                            {
                                mStatusTimeList[1] = repair.createTime
                            }
                            else if(repair.status == 14)
                            {
                                mStatusTimeList[2] = repair.createTime
                            }
                            else if(repair.status == 16)
                            {
                                mStatusTimeList[3] = repair.createTime
                            }
                            else if(repair.status == 18)
                            {
                                mStatusTimeList[4] = repair.createTime
                            }
                            else if(repair.status == 1)
                            {
                                mStatusTimeList[5] = repair.createTime
                            }
                            else if(repair.status == 22)
                            {
                                mStatusTimeList[6] = repair.createTime
                            }
                            else if(repair.status == 24)
                            {
                                mStatusTimeList[7] = repair.createTime
                            }
                            else if(repair.status == 2)
                            {
                                if(repair.signServiceImgs == "")
                                {
                                    mStatusTimeList[8] =  repair.createTime
                                    mStatusTimeList[9] = "保险不受理"
                                }
                                else
                                {
                                    for(repair in response)
                                    {
                                        if(repair.status == 26)
                                        {
                                            mStatusTimeList[8] =  repair.createTime
                                        }
                                    }
                                    mStatusTimeList[9] =  repair.createTime
                                }
                            }
                            else if(repair.status == 4)
                            {
                                mStatusTimeList[10] =  repair.createTime
                            }
                            else if(repair.status == 7)
                            {
                                mStatusTimeList[11] =  repair.createTime
                            }
                        }
                    }
                    else if(response[response.size-2].status == 33)
                    {
                        // Before-last status 33 goes one step further and adds slot 12 from
                        // status-32 entries.
                        for(repair in response)
                        {
                            if(repair.status==12)
                            {
                                mStatusTimeList[1] = repair.createTime
                            }
                            else if(repair.status == 14)
                            {
                                mStatusTimeList[2] = repair.createTime
                            }
                            else if(repair.status == 16)
                            {
                                mStatusTimeList[3] = repair.createTime
                            }
                            else if(repair.status == 18)
                            {
                                mStatusTimeList[4] = repair.createTime
                            }
                            else if(repair.status == 1)
                            {
                                mStatusTimeList[5] = repair.createTime
                            }
                            else if(repair.status == 22)
                            {
                                mStatusTimeList[6] = repair.createTime
                            }
                            else if(repair.status == 24)
                            {
                                mStatusTimeList[7] = repair.createTime
                            }
                            else if(repair.status == 2)
                            {
                                if(repair.signServiceImgs == "")
                                {
                                    mStatusTimeList[8] =  repair.createTime
                                    mStatusTimeList[9] = "保险不受理"
                                }
                                else
                                {
                                    for(repair in response)
                                    {
                                        if(repair.status == 26)
                                        {
                                            mStatusTimeList[8] =  repair.createTime
                                        }
                                    }
                                    mStatusTimeList[9] =  repair.createTime
                                }
                            }
                            else if(repair.status == 4)
                            {
                                mStatusTimeList[10] =  repair.createTime
                            }
                            else if(repair.status == 7)
                            {
                                mStatusTimeList[11] =  repair.createTime
                            }
                            else if(repair.status == 32)
                            {
                                mStatusTimeList[12] =  repair.createTime
                            }
                        }
                    }
                    else if(response[response.size-2].status == 12 || response[response.size-2].status == 13)
                    {
                        // Before-last status 12 or 13 puts the time of the last entry, the
                        // status-6 entry itself, into slot 1.
                        mStatusTimeList[1] = response[response.size-1].createTime
                    }
                    else if(response[response.size-2].status == 14 || response[response.size-2].status == 15)
                    {
                        // Before-last status 14 or 15 fills slots 1 and 2 from status-12 and
                        // status-14 entries, the last match of each winning.
                        for(repair in response)
                        {
                            if(repair.status==14)
                            {
                                mStatusTimeList[2] = repair.createTime
                            }
                            else if(repair.status == 12)
                            {
                                mStatusTimeList[1] = repair.createTime
                            }
                        }
                    }
                    else if(response[response.size-2].status == 16 || response[response.size-2].status == 17)
                    {
                        // Before-last status 16 or 17 fills slots 1 to 3. Any other before-last
                        // status fills nothing beyond slot 0, and a last status that no branch
                        // names does the same; both still reach the refresh below.
                        for(repair in response)
                        {
                            if(repair.status==12)
                            {
                                mStatusTimeList[1] = repair.createTime
                            }
                            else if(repair.status == 14)
                            {
                                mStatusTimeList[2] = repair.createTime
                            }
                            else if(repair.status == 16)
                            {
                                mStatusTimeList[3] = repair.createTime
                            }
                        }
                    }
                }

                // The coroutine already runs on Main, so this switch keeps loading off on the main
                // thread, matching the early return above.
                withContext(Dispatchers.Main){
                    isLoading(false)
                }
                // Bumped only after all slot writes, so one recomposition sees the finished
                // timeline and never a half-filled list.
                mRefresh.value++

            }catch (e:Exception){
                // The catch also receives indexing errors from the branches, not just network
                // failures, and in every case it clears loading without bumping mRefresh.
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, so a request still running from
     * either method stops with it; this override only calls super.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
