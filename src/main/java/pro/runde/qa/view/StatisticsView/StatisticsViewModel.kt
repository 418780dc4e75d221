/*
 * Backs a statistics screen: init turns GlobalValue.appType into a type code and label texts, and
 * the request methods send that code as JSON and write the replies into Compose state.
 * getpercentageCount and getCount read type.value, so they only send a code after init has matched
 * a known app type. A percentage reply also starts a Handler loop that raises circularStatisticsV
 * step by step toward an angle in degrees. Separately, datas holds a paged list from
 * RepairConfirmSource, and startNavigate routes the user by the same app type.
 */
package pro.runde.qa.view.StatisticsView

import android.os.Handler
import android.provider.Settings
import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.BDMListViewGetDataRecord
import pro.runde.qa.bean.CountInfoData
import pro.runde.qa.bean.PercentageCountData
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.AgendaView.AgendaViewModel
import pro.runde.qa.view.RepairConfirmView.RepairConfirmSource

class StatisticsViewModel(val navController: NavController) : AgendaViewModel() {


    /**
     * Current angle of the ring animation in degrees; reset to 0 before each run and advanced by
     * run.
     */
    var i:Int = 0
    /**
     * Target angle of the ring animation in degrees, set from the percentage reply as 3.6 times
     * the percent.
     */
    var v:Int = 0

    /**
     * Paged list with one record per page, cached in viewModelScope so it survives recollection;
     * the source gets this view model as its AgendaViewModel.
     */
    var datas: Flow<PagingData<BDMListViewGetDataRecord>> = Pager(
        config = PagingConfig(pageSize = 1),
    ) {
        RepairConfirmSource(mAgendaViewModel = this)
    }.flow.cachedIn(viewModelScope)

    /**
     * typeStr and the titleItem texts are set once in init; the titleItemCount texts are filled
     * later by getCount in the same order.
     */
    var typeStr = mutableStateOf("")
    var type = mutableStateOf("")

    var titleItem1 = mutableStateOf("")
    var titleItem2 = mutableStateOf("")
    var titleItem3 = mutableStateOf("")
    var titleItemCount1 = mutableStateOf("")
    var titleItemCount2 = mutableStateOf("")
    var titleItemCount3 = mutableStateOf("")
    var percentageCountData = mutableStateOf(PercentageCountData())
    var countInfoData = mutableStateOf(CountInfoData())
    var circularStatisticsV = mutableStateOf(0)


    /**
     * Watches the "back" key in the current back stack entry's saved state, tied to that entry's
     * lifecycle; each emitted value replaces datas with a new Pager, and only code that reads
     * datas afterwards gets the new flow.
     */
    init {
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("back")?.observe(navController.currentBackStackEntry!!){
            datas = Pager(
                config = PagingConfig(pageSize = 1),
            ) {
                RepairConfirmSource(mAgendaViewModel = this)
            }.flow.cachedIn(viewModelScope)
        }
        // Each known app type gets its own type code "1" to "4"; any other value leaves every
        // label and type empty.
        when (GlobalValue.appType){
            "INSURANCE_UNIT"->{
                typeStr.value = "故障电梯"
                type.value = "1"
                titleItem1.value = "待故障确认"
                titleItem2.value = "待方案确认"
                titleItem3.value = "待维修审核"

            }

            "MAINTAIN_UNIT" -> {
                typeStr.value = "维保完成率"
                type.value = "2"
                titleItem1.value = "待现场勘察"
                titleItem2.value = "待提交方案"
                titleItem3.value = "待审核"

            }
            "TENEMENT_UNIT" -> {
                typeStr.value = "在线数"
                type.value = "3"
                titleItem1.value = "待故障确认"
                titleItem2.value = "待方案确认"
                titleItem3.value = "待维修审核"
            }
            "RESCUE_UNIT" -> {
                typeStr.value = "应急救援数"
                type.value = "4"
                titleItem1.value = "报警数量"
                titleItem2.value = "救援数量"
                // This app type has only two counters, so the third title stays empty, matching
                // the empty third count that getCount sets for code "4".
                titleItem3.value = ""
            }
            else ->{
            }
        }

    }


    /**
     * Asks for today's percentage using the whole current day as the range; a null reply changes
     * nothing, and any exception, including a bad number, goes to dealWithNetWorkError.
     */
    fun getpercentageCount(){

        val jsonObject = JSONObject()
        jsonObject.put("startTime",getDate()+" 00:00:00")
        jsonObject.put("endTime",getDate()+" 23:59:59")
        jsonObject.put("type",type.value)
        Log.e(TAG, "getpercentageCount  请求参数: "+ Gson().toJson(jsonObject))
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data: PercentageCountData? = RetrofitFactory.instence.api().percentageCount(requestBody).result()
                Log.e(TAG, "getpercentageCount: "+Gson().toJson(data))
                if(data != null){
                    percentageCountData.value = data
                    // The percent sign is stripped before parsing; an empty result counts as 0,
                    // and any other text that is not a number makes toFloat throw into the catch
                    // below.
                    val bfb = data.bfb.replace("%","")
                    val float = if(bfb.isNullOrEmpty()){
                        0f
                    }else {
                        bfb.toFloat()
                    }
                    // Maps a percent onto a circle: for example "50%" gives 50f and a target of
                    // 180 degrees, and "51.4%" gives 185.04, truncated to 185.
                    v = (3.6*float).toInt()
                    i = 0
                    // The animation restarts from 0 each time a reply arrives, because i is reset
                    // just before the first post.
                    handler.postDelayed(run, 1)
                }
            } catch (e: Exception) {
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * Builds a request whose extra fields depend on the type code: codes "1" and "3" send the same
     * three status lists, "2" sends its own three, and "4" sends today's time range instead; an
     * unknown code sends only the type.
     */
    fun getCount(){
        val jsonObject = JSONObject()
        jsonObject.put("type",type.value)
        when (type.value) {
            "1" -> {
                jsonObject.put("dgzqrStatus", intArrayOf(1,11, 12, 13, 14, 15, 16, 17))//故障
                jsonObject.put("dwxqrStatus", intArrayOf(2,18, 3, 6, 22, 23, 24, 25))//维修
                jsonObject.put("dwxshStatus", intArrayOf(4, 5, 7,30,31,32,33))//维修
            }
            "2" -> {
                jsonObject.put("dxckcStatus", intArrayOf(1,11,13,15,17))
                jsonObject.put("dtjfaStatus", intArrayOf(2,18,6,23,25))
                jsonObject.put("dshStatus", intArrayOf(30,31,32,33,7,5,4))
            }
            "3" -> {
                jsonObject.put("dgzqrStatus", intArrayOf(1,11, 12, 13, 14, 15, 16, 17))//故障
                jsonObject.put("dwxqrStatus", intArrayOf(2,18, 3, 6, 22, 23, 24, 25))//维修
                jsonObject.put("dwxshStatus", intArrayOf(4, 5, 7,30,31,32,33))//维修

            }
            "4"->{
                jsonObject.put("startTime",getDate()+" 00:00:00")
                jsonObject.put("endTime",getDate()+" 23:59:59")
            }
            else ->{
            }
        }

        Log.e(TAG, "getCount  请求参数: "+ Gson().toJson(jsonObject))
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data: CountInfoData? = RetrofitFactory.instence.api().count(requestBody).result()
                Log.e(TAG, "getCount: "+Gson().toJson(data))
                if(data != null){
                    countInfoData.value = data

                    // Copies the reply fields whose keys match the status lists sent above into
                    // the three counter texts, in the same order as titleItem1 to titleItem3.
                    when (type.value) {
                        "1" -> {
                            titleItemCount1.value = data.dgzqr
                            titleItemCount2.value = data.dwxqr
                            titleItemCount3.value = data.dwxsh
                        }
                        "2" -> {
                            titleItemCount1.value = data.dxckc
                            titleItemCount2.value = data.dtjfa
                            titleItemCount3.value = data.dsh
                        }
                        "3"->{
                            titleItemCount1.value = data.dgzqr
                            titleItemCount2.value = data.dwxqr
                            titleItemCount3.value = data.dwxsh
                        }
                        "4"->{
                            titleItemCount1.value = data.bjsl
                            titleItemCount2.value = data.jysl
                            titleItemCount3.value = ""
                        }
                        else->{

                        }
                    }
                }
            } catch (e: Exception) {
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * Formats the current moment as year-month-day in the device's default time zone; the callers
     * append fixed start and end times to cover that whole day.
     */
    fun getDate():String{
        val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = System.currentTimeMillis()
        return formatter.format(date)
    }

    //根据当前时段生成问候语
    fun getWelcomeStr():String{
        //12小时制还是24小时制
        val string = Settings.System.getString(MyApplication.mAppContext.contentResolver, Settings.System.TIME_12_24)
        // A missing setting, or one without "12", takes the 24-hour branch below.
        val Hours12 = if (string != null && string.contains("12")) 0 else 1 // 0表示12制 1表示24制

        val formatter: SimpleDateFormat = SimpleDateFormat("HH", Locale.CHINA)
        val date = System.currentTimeMillis()
        // The "HH" pattern gives an hour from 0 to 23 in both branches, whatever the clock
        // setting.
        var hour = formatter.format(date).toInt()
        var str =""
        if(Hours12 != 0){
            Log.e(TAG, "getWelcomeStr  时间: $hour")
            // Hours 6 to 10 give morning, 11 to 13 noon, 14 to 17 afternoon, and all others
            // evening; for example hour 13 is in 6..17, is not under 11 and is under 14, so it
            // gives noon.
            str = if(hour in 6..17){
                if(hour < 11){
                    "早上好！${GlobalValue.name}"
                }else if(hour < 14){
                    "中午好！${GlobalValue.name}"
                }else{
                    "下午好！${GlobalValue.name}"
                }
            }else{
                "晚上好！${GlobalValue.name}"
            }
        }else{
            // AM_PM is read on a separate Calendar call from the hour above; when the two readings
            // agree, this branch gives each hour the same greeting as the 24-hour branch.
            val instance = Calendar.getInstance()
            val dayOrNight = instance.get(Calendar.AM_PM)
            if (dayOrNight == 0) { //上午
                if(hour in 0..5){
                    str = "晚上好！${GlobalValue.name}"
                }else if(hour in 6..10){
                    str = "早上好！${GlobalValue.name}"
                }else{
                    str = "中午好！${GlobalValue.name}"
                }
            } else if (dayOrNight == 1) { //下午
                if(hour < 14){
                    str = "中午好！${GlobalValue.name}"
                }else if(hour in 14..17){
                    str = "下午好！${GlobalValue.name}"
                }else{
                    str = "晚上好！${GlobalValue.name}"
                }
            }
        }
        return str
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates this view model,
     * so the runnable runs on that thread even when it is posted from the IO coroutine.
     */
    var handler = Handler()

    /**
     * Each run adds 10 degrees and posts itself again after 1 ms until the target is reached. With
     * a target of 185, i goes 10, 20, … 180, then 190, which is not below 185, so it is clamped to
     * 185. A target of 0 gives 10, which is clamped to 0 at once.
     */
    var run: Runnable = object : Runnable {
        override fun run() {
            i += 10 // 每次走10度
            if (i < v) {
                handler.postDelayed(this, 1) // 每过1毫秒走一次
            } else {
                i = v // 最后一次不足10度的情况，直接走完
            }
            circularStatisticsV.value = i
        }
    }

    /**
     * Insurance and tenement users go to the repair-confirm route. Maintenance and rescue users
     * only change the shared tab indexes, so another screen must react to those values. Other app
     * types do nothing.
     */
    fun startNavigate(){
        when (GlobalValue.appType){
            "INSURANCE_UNIT"->{
                navController.navigate(NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            }
            "MAINTAIN_UNIT" -> {
                MyApplication.selectTabIndex.value=2
                MyApplication.selectIndexByStatistics.value=1
            }
            "TENEMENT_UNIT" -> {
                navController.navigate(NavigationScreen.REPAIR_CONFIRM_VIEW.name)
            }
            "RESCUE_UNIT" -> {
                MyApplication.selectTabIndex.value=1
                MyApplication.selectIndexByStatistics.value=1
            }
            else ->{
            }
        }
    }
}
