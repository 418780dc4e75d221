/*
 * Loads one maintenance task by its id as soon as the view model is built and exposes the result
 * as Compose state. For status 2 it takes the records, time and signature list from the last task
 * detail; for status 4 or 5 it takes the items and signature images from the newest detail marked
 * non-conforming. A signature file path arrives over EventBus. uploadImage sends that file and,
 * only once the upload returns a URL, calls submitFormInfo to confirm with status 4; Bohui instead
 * submits status 3 with a reason. Both submissions pop the back stack after success.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import android.net.Uri
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.MaintenanceItem
import pro.runde.qa.bean.MaintenanceRecord
import pro.runde.qa.bean.MaintenanceState
import pro.runde.qa.bean.MaintenanceTaskDetails
import pro.runde.qa.bean.SignNameServiceTaskConfirmed
import pro.runde.qa.bean.TaskDetail
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.LogTool

/**
 * A null or empty mId means nothing is loaded, and a null navController means successful
 * submissions stay on this screen.
 */
class ServiceTaskConfirmedDetailsViewModel(
    val navController: NavController?,
    val mId: String?,
) : BaseViewModel() {
    //维保任务详情
    var maintenanceTaskInfo = mutableStateOf(MaintenanceTaskDetails())

    //维保记录
    var maintenanceRecords: List<MaintenanceRecord> = ArrayList()

    //签名图片路径
    var signNameUri = mutableStateOf<Uri?>(value = null)
    /**
     * For status 2 the whole list is replaced by the parsed signature list of the last task
     * detail.
     */
    var signNameImgs = mutableListOf("")

    //驳回
    var isBohui = mutableStateOf<Boolean>(false)
    /**
     * Bohui refuses to submit while this reason is empty.
     */
    var isBohuiLiyou = mutableStateOf("")

    //维保时间
    var taskDetailTime = mutableStateOf("")

    val TAG = "ServiceTaskConfirmedDetailsViewModel"

    /**
     * Filled only for status 4 or 5. Loading runs once from init, so entries are not added twice.
     */
    var mMaintenanceItems = mutableStateListOf<MaintenanceItem>()
    var mImageUrisSign = mutableStateListOf<Uri>()

    /**
     * Registration is needed for SignNameServiceTaskConfirmed to receive events, and onCleared
     * undoes it so the bus drops this instance.
     */
    init {
        EventBus.getDefault().register(this)
        maintenanceTaskGetInfo()
    }

    override fun onCleared() {
        super.onCleared()
        //解除eventbus
        EventBus.getDefault().unregister(this)
    }

    //获取维保任务详情-已确认
    private fun maintenanceTaskGetInfo() {
        LogTool.e("TAG", "maintenanceTaskGetInfo mId: $mId")
        // Without an id no request is sent and all state keeps its initial values.
        if (TextUtils.isEmpty(mId)) return
        // This runs from init, i.e. while the screen's first composition is still going on; the
        // details are written to the Compose state on the main thread (the request itself suspends
        // off it), so that composition sees the change and redraws.
        viewModelScope.launch(Dispatchers.Main) {
            val jsonObject = JSONObject()
            jsonObject.put("id", mId)
            val body: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())

            try {
                val odRes = RetrofitFactory.instence.api().maintenanceTaskGetInfo(body).result()
                // This is set before the checks below, so the task header shows even when it has
                // no task details.
                maintenanceTaskInfo.value = odRes
                LogTool.e("TAG", "maintenanceTaskGetInfo: ${Gson().toJson(odRes)}")

                // This ends the coroutine early and also guards the size - 1 index below.
                if (odRes.taskDetails.isEmpty()) return@launch
                if (odRes.status == 2) {
                    val taskDetailResult = odRes.taskDetails[odRes.taskDetails.size - 1]

                    // This is a plain property, so composables see it only when another state
                    // write makes them read it again.
                    maintenanceRecords =
                        com.alibaba.fastjson.JSONObject.parseArray(
                            taskDetailResult.maintainRecord,
                            MaintenanceRecord::class.java
                        )

                    taskDetailTime.value = taskDetailResult.createTime

                    signNameImgs =
                        com.alibaba.fastjson.JSONObject.parseArray(
                            taskDetailResult.signImg,
                            String::class.java
                        )
                } else if (odRes.status == 4 || odRes.status == 5) {
                    //状态为 4 / 5 时 展示标记为不合格的维保记录
                    var taskDetailNoComform: TaskDetail? = null
                    //倒序循环 找出标记为不合格的taskDetail
                    for (i in (maintenanceTaskInfo.value?.taskDetails?.size ?: 0) - 1 downTo 0) {
                        if ((maintenanceTaskInfo.value?.taskDetails?.get(i)?.status
                                ?: 0) == MaintenanceState.NO_CONFORM.code
                        ) {
                            taskDetailNoComform = maintenanceTaskInfo.value?.taskDetails?.get(i)
                            break
                        }
                    }

                    // This local shadows the maintenanceRecords field, which this branch leaves
                    // untouched. The ?. below skips the loop when no records were parsed.
                    val maintenanceRecords = com.alibaba.fastjson.JSONObject.parseArray(
                        taskDetailNoComform?.maintainRecord,
                        MaintenanceRecord::class.java
                    )
                    maintenanceRecords?.forEach {
                        // Only item, status, images and memo are copied from each record.
                        val maintenanceItem = MaintenanceItem(false)
                        maintenanceItem.item = it.item
                        maintenanceItem.status = it.status
                        maintenanceItem.images = it.images
                        maintenanceItem.memo = it.memo
                        mMaintenanceItems.add(maintenanceItem)
                        println("一次维保记录 $maintenanceItem")
                    }

                    val signImgs = com.alibaba.fastjson.JSONObject.parseArray(
                        taskDetailNoComform?.signImg,
                        String::class.java
                    )
                    // A null or empty signature list adds no URIs.
                    if (!signImgs.isNullOrEmpty()) {
                        signImgs.forEach {
                            mImageUrisSign.add(Uri.parse(it))
                        }
                    }
                }

            } catch (e: Exception) {
                // Any failure here, including a parse error, lands in this handler. State written
                // before the failure stays as it is.
                dealWithNetWorkError(e)
            }

        }
    }

    /**
     * Delivery on the main thread lets the handler write Compose state directly. Paths not ending
     * in ".jpg" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun SignNameServiceTaskConfirmed(bean: SignNameServiceTaskConfirmed) {
        if (bean.path.endsWith(".jpg")) {
            LogTool.e("TAG", "update    path: ${bean.path}")
            signNameUri.value = Uri.parse(bean.path)
        }
    }

    //计算维保时长
    fun usedTime(endTime: String, startTime: String): String {
        // With a start of 08:00:00 and an end of 10:30:00 on the same day, the difference is
        // 9000000 ms and the result is "2h". An unparsable time gives "0h", and an end before the
        // start gives a negative number.
        return try {
            val sim =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val begin: Date = sim.parse(startTime)
            val end: Date = sim.parse(endTime)
            val between: Long = end.time - begin.time
            // Whole days are counted as 24 hours each, so 26h between start and end gives "26h".
            val day = between / (24 * 3600 * 1000)
            // Whole days in hours plus the hours left after them, for example 5400000 ms (1.5h)
            // gives 1 because of integer division.
            val hour = day * 24 + between % (24 * 3600 * 1000) / (3600 * 1000)
            "${hour}h"
        } catch (e: Exception) {
            "0h"
        }
    }

    //删除图片
    fun delete(path: String){
        // The URI is cleared only after the delete attempt finishes without throwing.
        try {
            LogTool.e("TAG", "delete 删除文件: $path")
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
            signNameUri.value = null
        }catch (e: Exception){

        }
    }

    //提交签名照片
    fun uploadImage(){
        // The check runs on the caller's thread before any background work starts.
        if (signNameUri.value == null){
            ToastUtils.show("请签名后再提交")
            return
        }
        viewModelScope.launch (Dispatchers.IO){
            // The Uri's path is used as a file path, and a null path ends the upload silently.
            val file = signNameUri.value?.path?.let { File(it) } ?: return@launch

            //照片不存在
            if (!file.exists()) {
                ToastUtils.show("签名图不存在")
                return@launch
            }
            val requestFile: RequestBody = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(), file
            )
            // The whole file is sent as the multipart part "file" under its own name.
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
            try {
                val uploadResult = RetrofitFactory.instence.api().uploadFile("1",body).result()
                LogTool.e("TAG", "uploadImage: ${Gson().toJson(uploadResult)}")
                // Only a non-empty imgurl leads on: the local file is deleted and the confirmation
                // is sent. Otherwise nothing further happens and signNameUri keeps pointing at the
                // file.
                if (uploadResult != null && !TextUtils.isEmpty(uploadResult.imgurl)) {
                    file.delete()
                    submitFormInfo(uploadResult.imgurl)
                }
            } catch (e: Exception) {
                dealWithNetWorkError(e)
            }

        }
    }

    // 提交最终的签名 完成服务任务确认
    fun submitFormInfo(url: String) {
        viewModelScope.launch (Dispatchers.IO){
            val typeMap: HashMap<String, String> = HashMap()
            val signImgs = listOf(url)
            // signImg holds the JSON array text of the single URL, sent as a string inside
            // taskDetail.
            typeMap["signImg"] = com.alibaba.fastjson.JSONObject.toJSON(signImgs).toString()

            val jsonObject = JSONObject()
            jsonObject.put("id", mId)
            jsonObject.put("taskDetail", typeMap)
            // Confirmation sends status 4, whereas Bohui sends 3.
            jsonObject.put("status", 4)
            val body: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            try {
                LogTool.e("TAG", "Bohui    json: ${Gson().toJson(jsonObject)}")
                // The response is not used, and reaching the next step means the submit succeeded.
                val sub = RetrofitFactory.instence.api().maintenanceTaskSubmit(body).result()
            } catch (e: Exception) {
                dealWithNetWorkError(e)
                // On failure the screen stays open and no "back" result is set.
                return@launch
            }
            //成功了
            try {
                // Navigation has to run on the main thread. Setting "back" on the previous entry's
                // savedStateHandle before popping lets that screen notice the return.
                withContext(Dispatchers.Main) {
                    navController?.previousBackStackEntry?.savedStateHandle?.set("back",  "")
                    navController?.popBackStack()
                }
            }catch (e: Exception){

            }
        }
    }


    //驳回
    fun Bohui() {
        // A rejection needs a non-empty reason.
        if (isBohuiLiyou.value == "") {
            ToastUtils.show("请输入驳回理由")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JSONObject()
            jsonObject.put("id", mId)
            jsonObject.put("status", 3)

            val jsonObject2 = JSONObject()
            jsonObject2.put("memo", isBohuiLiyou.value)
            // The body becomes {"id", "status": 3, "taskDetail": {"memo": reason}}, a nested
            // object rather than the string-valued map used for confirmation.
            jsonObject.put("taskDetail", jsonObject2)

            val body: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            try {
                LogTool.e("TAG", "Bohui    json: ${Gson().toJson(jsonObject)}")
                val odRes = RetrofitFactory.instence.api().maintenanceTaskSubmit(body).result()
                // The rejection state is closed only after the submit returns without an
                // exception.
                isBohui.value = false
            } catch (e: Exception) {
                dealWithNetWorkError(e)
                return@launch
            }
            //成功了
            try {
                withContext(Dispatchers.Main) {
                    navController?.previousBackStackEntry?.savedStateHandle?.set("back",  "")
                    navController?.popBackStack()
                }
            }catch (e: Exception){

            }
        }
    }

}
