/*
 * Drives a maintenance sign-in and report form. It loads a task's details from the server, turns
 * them into an editable list of MaintenanceItem rows, keeps photo and signature paths in shared
 * preferences between sessions, uploads images and then submits the form. Compose state fields
 * carry results to the UI, while a main-looper Handler ticks once a second to refresh the clock
 * and the last known GPS text. Submission runs in a fixed order: submitAll checks the items, then
 * uploads every photo and signature through uploadImage, which fills the result lists and the
 * failure collections. Only when nothing failed does it call submitFormInfo, which hands a JSON
 * body to taskSubmit. A separate loop in queryGpsLocation compares the device position with the
 * elevatorInfo coordinates to allow sign-in.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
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
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.ItemCode
import pro.runde.qa.bean.MaintenanceItem
import pro.runde.qa.bean.MaintenanceRecord
import pro.runde.qa.bean.MaintenanceState
import pro.runde.qa.bean.MaintenanceTaskDetail
import pro.runde.qa.bean.MaintenanceTaskDetails
import pro.runde.qa.bean.RejectItemCode
import pro.runde.qa.bean.TaskDetail
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.network.http.SUCCESS_CODE
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.ShareUtil
import pro.runde.qa.utils.WaterMaskUtil

/**
 * Holds an optional NavController so submit results can be written to the previous screen's
 * savedStateHandle and the screen popped. When it is null, those navigation steps are skipped
 * through safe calls.
 */
class MaintenanceFormViewModel(val navController: NavController?) : BaseViewModel() {
    var mSignInStatus = mutableStateOf(false)
    var mSignOutStatus = mutableStateOf(false)
    var mSubmitStatus = mutableStateOf(false)
    /**
     * Scratch list reused by submitAll. It is refilled with one item's image URIs at a time, so
     * after submission it holds only the last item's images.
     */
    var mImageUris: SnapshotStateList<Uri> = mutableStateListOf()
    /**
     * Signature image URIs, filled either from the cached '#'-joined string under key_sign or from
     * the server's signImg list.
     */
    var mImageUrisSign: SnapshotStateList<Uri> = mutableStateListOf()
    var mTaskId = ""
    /**
     * Preferences key for cached signature paths. initKeys prefixes it with the task id, so task
     * 42 gives "42_sign", the same key clearCacheData removes.
     */
    var key_sign = "_sign"
    var mTime = mutableStateOf("")
    /**
     * Keeps the once-a-second Handler loop alive. onCleared sets it to false, so the next tick
     * does not reschedule.
     */
    var mIsUpdateTime = true
    /**
     * Per-item buffer: uploadImage appends each uploaded photo URL here, and the caller moves the
     * URLs into the item and then clears the buffer.
     */
    var mUploadedPhotos = ArrayList<String>()
    var mUploadedSign = ArrayList<String>()
    var mUploadedFailedPhotos = mutableStateMapOf<String, Uri>()
    var mUploadedFailedSigns = mutableStateListOf<Uri>()
    var mUploadedFileFailed = mutableStateOf(false)
    var mMaintenanceTaskDetails = mutableStateOf<MaintenanceTaskDetails?>(null)
    var mMaintenanceItems = mutableStateListOf<MaintenanceItem>()
    var mSignUserNameCount = 0
    var mIsClear = false
    var mIsSignStatus = true
    /**
     * Local image URIs gathered during submitAll so clearCacheData can delete the files after a
     * successful submit.
     */
    var mDeletePath = ArrayList<Uri>()
    var mLatLng = mutableStateOf(HashMap<String, String>())
    /**
     * Either this flag or mExit ends the loop in queryGpsLocation; mExit is set only in onCleared.
     */
    var mQueryGpsLoop = true
    var mConfirmSign = mutableStateOf(false)
    var mInit = false
    var mExit = false

    /**
     * Each message refreshes mTime and the coordinate strings, then calls updateTime to post the
     * next message. This forms a one-second loop on the main thread that ends once mIsUpdateTime
     * is false.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            sdf.format(Date())
            mTime.value = sdf.format(Date())

            val gps = HashMap<String, String>()
            // With no fix the literal text "null" is shown; otherwise the value gets six decimals,
            // so a longitude of 120.1234567 becomes "120.123457".
            gps["longitude"] =
                if (MyApplication.mLatLng == null) {
                    "null"
                } else {
                    String.format("%.6f", MyApplication.mLatLng!!.longitude)
                }
            gps["latitude"] =
                if (MyApplication.mLatLng == null) {
                    "null"
                } else {
                    String.format("%.6f", MyApplication.mLatLng!!.latitude)
                }

            mLatLng.value = gps
            updateTime()
        }
    }

    /**
     * Starts the clock loop. The first refresh happens one second after the call, not immediately.
     */
    fun startTimeUpdate() {
        mIsUpdateTime = true
        updateTime()
    }

    private fun updateTime() {
        if (mIsUpdateTime) {
            mHandler.sendEmptyMessageDelayed(0, 1000)
        }
    }

    fun registerEventbus() {
        EventBus.getDefault().register(this)
    }

    /**
     * Any String posted on the default EventBus reloads the signature list from preferences on the
     * main thread, and the message text is ignored. Events arrive only after registerEventbus has
     * been called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(msg: String) {
        initDataImages(key_sign, mImageUrisSign)
    }

    /**
     * Sets the task id and sign key before loading cached signatures, because initDataImages
     * returns early while mTaskId is empty. A refresh value of "1" writes 1 under
     * ServiceTaskListViewModelStatus for the previous screen.
     */
    fun initData(taskId: String, refresh: String) {
        mTaskId = taskId
        initKeys(taskId)
        initDataImages(key_sign, mImageUrisSign)

        if (refresh == "1") {
            navController?.previousBackStackEntry?.savedStateHandle?.set("ServiceTaskListViewModelStatus", 1)
        }
    }

    private fun initKeys(taskId: String) {
        key_sign = "${taskId}_sign"
    }

    /**
     * Replaces the list with the '#'-separated entries stored under key, skipping empty segments.
     * When nothing is stored, the list is left untouched rather than cleared.
     */
    private fun initDataImages(key: String, imageUris: SnapshotStateList<Uri>) {
        if (TextUtils.isEmpty(mTaskId)) {
            return
        }

        val imagePaths = ShareUtil.getString(key, MyApplication.mAppContext)

        if (!TextUtils.isEmpty(imagePaths)) {
            imageUris.clear()
            imagePaths?.split("#")?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    imageUris.add(it.toUri())
                }
            }
        }
    }

    /**
     * Appends a path to the '#'-joined string, so caching "a" and then "b" stores "a#b". A null
     * path changes nothing.
     */
    fun cachePath(key: String, path: String?) {
        if (path != null) {
            val cached = ShareUtil.getString(key, MyApplication.mAppContext)
            ShareUtil.putString(
                key,
                if (!TextUtils.isEmpty(cached)) {
                    "$cached#$path"
                } else {
                    path
                },
                MyApplication.mAppContext
            )
        }
    }

    /**
     * Adds a photo path to an existing item and persists the whole item list. An index past the
     * end of the list is ignored.
     */
    fun cachePhoto(itemIndex: Int, path: String?) {
        if (mMaintenanceItems.size - 1 < itemIndex) {
            return
        }
        if (path != null) {
            mMaintenanceItems[itemIndex].images.add(path)
            cacheItems()
        }
    }

    /**
     * Serialises all items with fastjson under "<taskId>_items". getCacheItems reads the same key
     * back, and getDetails prefers that copy for signed tasks.
     */
    fun cacheItems() {
        val jsonItems = JSONObject.toJSON(mMaintenanceItems)
        println("cacheItems jsonItems $jsonItems")
        ShareUtil.putString("${mTaskId}_items", jsonItems.toString(), MyApplication.mAppContext)
    }

    fun getCacheItems(): List<MaintenanceItem>? {
        val jsonItems = ShareUtil.getString("${mTaskId}_items", MyApplication.mAppContext)
        return JSONObject.parseArray(jsonItems, MaintenanceItem::class.java)
    }

    /**
     * Removes the path by plain substring replacement, so removing "b" from "a#b#c" leaves "a##c".
     * The resulting empty segment is skipped when initDataImages splits the string.
     */
    fun cachePathDelete(key: String, path: String?) {
        if (path == null) {
            return
        }

        val cached = ShareUtil.getString(key, MyApplication.mAppContext)
        if (!TextUtils.isEmpty(cached)) {
            val cachePath = cached?.replace(path, "")
            ShareUtil.putString(key, cachePath, MyApplication.mAppContext)
        }
    }

    /**
     * Drops both preference entries for the task and deletes the local files behind the current
     * photo, signature and mDeletePath URIs. It walks lists that clearMemoryData empties, so it
     * must run first.
     */
    fun clearCacheData() {
        ShareUtil.remove("${mTaskId}_sign", MyApplication.mAppContext)
        ShareUtil.remove("${mTaskId}_items", MyApplication.mAppContext)

        mImageUris.forEach {
            if (it == null) {
                return@forEach
            }
            println("delete ${File(it.path).delete()} ${it.path}")
        }
        mImageUrisSign.forEach {
            LogTool.e("TAG", "${it.path}")
            println("delete ${File(it.path).delete()} ${it.path}")
        }
        mDeletePath.forEach {
            if (it == null) {
                return@forEach
            }
            println("delete ${File(it.path).delete()} ${it.path}")
        }
    }

    /**
     * Resetting mMaintenanceTaskDetails to null lets a later getDetails call fetch again, since
     * getDetails does nothing while details are present.
     */
    fun clearMemoryData() {
        mImageUris.clear()
        mImageUrisSign.clear()
        mSubmitStatus.value = false
        mUploadedFileFailed.value = false
        mMaintenanceTaskDetails.value = null
        mMaintenanceItems.clear()
        mIsClear = false
        mUploadedSign.clear()
    }

    /**
     * Loads the task once per view-model life, or again after clearMemoryData. Any exception,
     * including a null data field, only hides the loading indicator and leaves the form as it was.
     */
    fun getDetails(taskId: String) {
        if (mMaintenanceTaskDetails.value == null) {
            viewModelScope.launch(Dispatchers.Main) {
                isLoading(true)
                try {
                    val jsonStr = "{\"id\":\"${taskId}\"}"
                    val requestBody = jsonStr.toRequestBody(null)
                    val api = RetrofitFactory.instence.api()
                    val response = api.maintenanceTaskGetInfo(requestBody)
                    mMaintenanceTaskDetails.value = response.data

                    val state = response.data!!.status
                    state.let {
                        // Signed and rejected tasks always count as sign status. Otherwise a
                        // NO_SIGN task counts only when the rules say signIn is 0, and with no
                        // rules loaded the result is false.
                        mIsSignStatus =
                            if (it == MaintenanceState.SIGNED.code || it == MaintenanceState.REJECT.code) {
                                true
                            } else if (MyApplication.mRepairRules != null) {
                                MyApplication.mRepairRules?.signIn == 0 && it == MaintenanceState.NO_SIGN.code
                            } else {
                                false
                            }

                        // For a signed task, locally cached items win over the server's item
                        // codes, so unsent edits and photos survive a restart.
                        if (it == MaintenanceState.SIGNED.code) {
                            val itemCodes =
                                mMaintenanceTaskDetails.value?.maintainItem?.itemCodes
                            val items =
                                JSONObject.parseArray(itemCodes, ItemCode::class.java)
                            val cacheItems = getCacheItems()
                            if (cacheItems != null && cacheItems.isNotEmpty()) {
                                mMaintenanceItems.addAll(cacheItems)
                            } else {
                                items.forEach { itemCode ->
                                    println("itemCode: title ${itemCode.value} checked ${itemCode.checked}")
                                    val item = MaintenanceItem(itemCode.checked)
                                    item.item = itemCode.value
                                    mMaintenanceItems.add(item)
                                }
                            }
                        } else if (it == MaintenanceState.REJECT.code) {
                            val itemCodes =
                                mMaintenanceTaskDetails.value?.maintainItem?.itemCodes
                            val items =
                                JSONObject.parseArray(itemCodes, ItemCode::class.java)
                            // Rejected tasks take their record from the second-to-last task
                            // detail; with three details it reads index 1. Its entries are paired
                            // with the item codes by position.
                            var memo =
                                mMaintenanceTaskDetails.value?.taskDetails?.get(mMaintenanceTaskDetails.value?.taskDetails!!.lastIndex - 1)?.maintainRecord
                            val rejectItems =
                                JSONObject.parseArray(
                                    memo,
                                    RejectItemCode::class.java
                                )
                            var i = 0
                            LogTool.e("TAG", "response.data.status=$state")
                            items.forEach { itemCode ->
                                LogTool.e("TAG", "itemCode: title ${itemCode.value} checked ${itemCode.checked}")
                                val item = MaintenanceItem(itemCode.checked)
                                item.item = itemCode.value
                                item.memo = rejectItems[i].memo
                                item.status = rejectItems[i].status
                                item.images = rejectItems[i].images
                                mMaintenanceItems.add(item)
                                i++
                            }
                        } else {
                            // Other states search the task details from the newest back to the
                            // first one whose status is NO_CONFORM. With NO_CONFORM at indices 1
                            // and 3 of four details, index 3 is picked; when none matches,
                            // lastTaskDetail stays null.
                            var lastTaskDetailPosition =
                                mMaintenanceTaskDetails.value?.taskDetails?.size ?: 0
                            if (lastTaskDetailPosition > 0) {
                                lastTaskDetailPosition -= 1
                            }

                            var lastTaskDetail: TaskDetail? = null
                            for (i in lastTaskDetailPosition downTo 0) {
                                val tmpLastTaskDetail =
                                    mMaintenanceTaskDetails.value?.taskDetails?.get(i)

                                if (tmpLastTaskDetail?.status == MaintenanceState.NO_CONFORM.code) {
                                    lastTaskDetail = tmpLastTaskDetail
                                    break
                                }
                            }

                            val listItems = JSONObject.parseArray(
                                lastTaskDetail?.maintainRecord,
                                MaintenanceRecord::class.java
                            )

                            listItems?.forEach { mr ->
                                val item = MaintenanceItem(false)
                                item.item = mr.item
                                item.status = mr.status
                                item.images = mr.images
                                item.memo = mr.memo
                                mMaintenanceItems.add(item)
                                println("一次维保记录 $item")
                            }

                            // Signature URLs come back as a JSON array string, the same shape
                            // submitFormInfo sends as signImg.
                            val jsonUrls = if (lastTaskDetail != null) {
                                lastTaskDetail.signImg
                            } else {
                                null
                            }

                            val urlLists =
                                JSONObject.parseArray(jsonUrls, String::class.java)
                            if (urlLists.isNotEmpty()) {
                                urlLists.forEach {
                                    mImageUrisSign.add(it.toUri())
                                }
                            }
                        }
                    }

                    isLoading(false)
                } catch (e: Exception) {
                    println(e.message)
                    isLoading(false)
                }
            }
        }
    }

    /**
     * Decodes the image file on the IO dispatcher and hands it to WaterMaskUtil with the text,
     * size 50, red colour and a 50,50 offset. The result is written back over the same path.
     */
    fun saveBitmap(
        context: Context,
        content: String,
        filePath: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val bitmap: Bitmap = BitmapFactory.decodeFile(filePath)
            //在bitmap上添加文字，并将最终的bitmap保存到filePath。
            WaterMaskUtil.drawTextToLeftTopAndSave(
                context, //上下文context
                bitmap, //原图
                content, //需要添加的文字
                50, //字号
                Color.RED, //文字颜色
                50, //起始位置x坐标
                50, //起始位置y坐标
                filePath//保存路径
            )
        }
    }

    /**
     * Sends the given status with the coordinates as a hand-built JSON string. The status also
     * selects which branch taskSubmit runs after success.
     */
    fun submitSignIn(id: String, latitude: String, longitude: String, status: Int) {
        val json =
            "{\"id\":\"${id}\",\"latitude\":\"${latitude}\",\"longitude\":\"${longitude}\",\"status\": ${status}}"
        taskSubmit(json, mSignInStatus, status)
    }

    /**
     * Uses MaintenanceState.NO_SIGN.code both in the body and as the type passed to taskSubmit, so
     * the navigation branch chosen depends on that code's value.
     */
    fun submitSignOut(id: String) {
        val json =
            "{\"id\": \"${id}\",\"status\": ${MaintenanceState.NO_SIGN.code}}"
        taskSubmit(json, mSignOutStatus, MaintenanceState.NO_SIGN.code)
    }

    /**
     * Validation runs first. Any checked item with no image, or a missing signature when the rules
     * require one (signature == 1), shows a toast and stops before anything is uploaded. The
     * uploads then run one after another in a single IO coroutine.
     */
    fun submitAll() {
        for (i in 0..mMaintenanceItems.size - 1) {
            val index = i + 1
            if (mMaintenanceItems[i].images.isEmpty() && mMaintenanceItems[i].checked) {
                ToastUtils.show("项目${index}至少要一张拍照图片！")
                return
            }
        }

        MyApplication.mRepairRules?.let {
            if (it.signature == 1 && mImageUrisSign.isEmpty()) {
                ToastUtils.show("还没签名，请签名后，再提交！")
                return
            }
        }

        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var index = 0
                mDeletePath.clear()
                // For each item, its image strings are uploaded in order and replaced by the URLs
                // collected in mUploadedPhotos. A photo that fails is left out of images and kept
                // in mUploadedFailedPhotos under the item's index.
                mMaintenanceItems.forEach { mi ->
                    mImageUris.clear()
                    mi.images.forEach {
                        mImageUris.add(it.toUri())
                        mDeletePath.add(it.toUri())
                    }
                    val totalSize = mImageUris.size
                    if (totalSize > 0) {
                        for (i in 0..totalSize - 1) {
                            uploadImage(mImageUris[i], ImageType.PHOTO, i + 1, index)
                        }
                    }
                    mi.images = ArrayList()
                    mUploadedPhotos.forEach {
                        mi.images.add(it)
                    }
                    mUploadedPhotos.clear()
                    index++
                }

                // Signatures use the loop index as imagePos. Their URLs collect in mUploadedSign,
                // which submitFormInfo sends as signImg.
                for (i in 0..mImageUrisSign.size - 1) {
                    uploadImage(mImageUrisSign[i], ImageType.SIGN, i + 1, i)
                    mDeletePath.add(mImageUrisSign[i])
                }

                // The form is sent only when no upload failed; otherwise mUploadedFileFailed lets
                // the UI offer uploadFailedFiles.
                if (mUploadedFailedPhotos.isEmpty() && mUploadedFailedSigns.isEmpty()) {
                    submitFormInfo()
                } else {
                    mUploadedFileFailed.value = true
                    isLoading(false)
                }
            } catch (e: Exception) {
                dealWithNetWorkError(e)
                isLoading(false)
                mSubmitStatus.value = false
            }
        }
    }

    /**
     * Retries every recorded failure. It iterates copies of the failure collections because
     * uploadImage removes entries from the live ones on success, which would otherwise change them
     * mid-iteration.
     */
    fun uploadFailedFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading(true)
            // This index only numbers the toasts for missing files, and it keeps counting across
            // photos and signatures.
            var index = 1
            try {
                mUploadedFailedPhotos.toMap().forEach {
                    // For a key "2_/path/a.jpg", the part before the first underscore gives item
                    // index 2, and any new URL is appended to that item's images.
                    val key = it.key.split("_")
                    uploadImage(it.value, ImageType.PHOTO, index++, key[0].toInt())
                    mMaintenanceItems[key[0].toInt()].images.addAll(mUploadedPhotos)
                    mUploadedPhotos.clear()
                }

                mUploadedFailedSigns.toList().forEach {
                    uploadImage(it, ImageType.SIGN, index++, 0)
                }

                if (mUploadedFailedPhotos.isEmpty() && mUploadedFailedSigns.isEmpty()) {
                    submitFormInfo()
                } else {
                    mUploadedFileFailed.value = true
                    isLoading(false)
                }
            } catch (e: Exception) {
                println(e.message)
                isLoading(false)
            }
        }
    }

    /**
     * Builds the final payload: id, the NO_CONFORM status and a taskDetail whose maintainRecord
     * and signImg are themselves JSON strings, matching how getDetails parses them back.
     */
    fun submitFormInfo() {
        val jsonObject = JSONObject()
        jsonObject.put("id", mTaskId)
        jsonObject.put("status", MaintenanceState.NO_CONFORM.code)

        val maintenanceRecordList = ArrayList<MaintenanceRecord>()
        mMaintenanceItems.forEach {
            maintenanceRecordList.add(
                MaintenanceRecord(
                    item = it.item,
                    images = it.images,
                    memo = it.memo,
                    status = it.status
                )
            )
        }

        val jsonParams = MaintenanceTaskDetail(
            maintainRecord = JSONObject.toJSON(maintenanceRecordList).toString(),
            signImg = JSONObject.toJSON(mUploadedSign).toString(),
        )

        jsonObject.put("taskDetail", JSONObject.toJSON(jsonParams))

        isLoading(false)
        val jsonStr = jsonObject.toJSONString()
        taskSubmit(jsonStr, mSubmitStatus, MaintenanceState.NO_CONFORM.code)
    }

    /**
     * Posts jsonStr as application/json on the IO dispatcher. response.result() runs before status
     * is set, so if it throws, the catch reports the error and sets status to false instead of
     * true.
     */
    private fun taskSubmit(jsonStr: String, status: MutableState<Boolean>, type: Int) {
        Logger.d(type)
        println("taskSubmit jsonStr： $jsonStr")
        isLoading(true)
        val mediaType = "application/json".toMediaType()
        val requestBody = jsonStr.toRequestBody(mediaType)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api = RetrofitFactory.instence.api()
                val response = api.maintenanceTaskSubmit(requestBody)
                response.result()
                status.value = true
                isLoading(false)

                // Type 1 ends once the flag is set, with no navigation.
                if (type == 1) {
                    return@launch
                }

                // Navigation and the savedStateHandle writes switch to the main thread.
                withContext(Dispatchers.Main) {
                    // Type 0 tells the previous screen 0, clears the sign-out flag and pops back.
                    if (type == 0) {
                        navController?.previousBackStackEntry?.savedStateHandle?.set("ServiceTaskListViewModelStatus", 0)
                        mSignOutStatus.value = false
                        mIsClear = true
                        navController?.popBackStack()
                    }

                    // Type 2 tells the previous screen 2 and posts the "close" command through
                    // EventBusPoster. It then deletes cached files and preferences, resets memory
                    // state and pops back, in that order.
                    if (type == 2) {
                        navController?.previousBackStackEntry?.savedStateHandle?.set("ServiceTaskListViewModelStatus", 2)
                        EventBusPoster.postWsMangerServiceCmd("close")
                        mIsClear = true
                        clearCacheData()
                        clearMemoryData()
                        mInit = false
                        navController?.popBackStack()
                    }
                }
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
                status.value = false
            }
        }
    }

    /**
     * Uploads one local image and records the outcome. URLs go to mUploadedPhotos or
     * mUploadedSign, and failures go to mUploadedFailedPhotos (keyed by imagePos and path) or
     * mUploadedFailedSigns. A success also clears any earlier failure entry for the same image.
     */
    private suspend fun uploadImage(uri: Uri, type: ImageType, index: Int, imagePos: Int) {
        LogTool.e("tag", uri.toString())
        // A URI containing "http" is treated as already on the server and passed through without
        // uploading.
        if (uri.toString().contains("http")) {
            if (type == ImageType.PHOTO) {
                mUploadedPhotos.add(uri.toString())
            } else {
                mUploadedSign.add(uri.toString())
            }
            return
        }

        // A URI without a path returns without recording anything. So does a missing file, after
        // its toast, so neither counts as a failure.
        val file = uri.path?.let { File(it) } ?: return

        if (!file.exists()) {
            if (type == ImageType.PHOTO) {
                ToastUtils.show("拍照图$index 不存在")
            } else {
                ToastUtils.show("签名图$index 不存在")
            }
            return
        }

        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val formData = MultipartBody.Part.createFormData("file", file.name, requestFile)

        val api = RetrofitFactory.instence.api()
        val response = api.uploadFile("1", formData)
        val uri_ = imagePos.toString() + "_" + file.path

        // Only a non-success code is recorded as a failure; an exception from the call propagates
        // to the caller's catch.
        if (response.code == SUCCESS_CODE) {
            if (type == ImageType.PHOTO) {
                mUploadedPhotos.add(response.data!!.imgurl)
                if (mUploadedFailedPhotos.containsKey(uri_)) {
                    mUploadedFailedPhotos.remove(uri_)
                }
            } else {
                mUploadedSign.add(response.data!!.imgurl)
                if (mUploadedFailedSigns.contains(uri)) {
                    mUploadedFailedSigns.remove(uri)
                }
            }
        } else {
            if (type == ImageType.PHOTO && !mUploadedFailedPhotos.containsKey(uri_)) {
                mUploadedFailedPhotos[uri_] = uri
            } else if (type == ImageType.SIGN && !mUploadedFailedSigns.contains(uri)) {
                mUploadedFailedSigns.add(uri)
            }
        }
    }

    /**
     * Posts the "init" command, waits one second and gives up if the details are not loaded yet.
     * MyApplication.mLatLng is reset so that only a fix arriving after this call is compared with
     * the elevatorInfo coordinates.
     */
    fun queryGpsLocation() {
        EventBusPoster.postWsMangerServiceCmd("init")
        viewModelScope.launch(Dispatchers.IO) {
            Thread.sleep(1000)
            if (mMaintenanceTaskDetails.value == null) {
                return@launch
            }

            mQueryGpsLoop = true
            mConfirmSign.value = false
            MyApplication.mLatLng = null
            val elevatorLatLng = LatLng(
                mMaintenanceTaskDetails.value!!.elevatorInfo!!.latitude.toDouble(),
                mMaintenanceTaskDetails.value!!.elevatorInfo!!.longitude.toDouble()
            )
            // Runs on the IO dispatcher until a sign is confirmed or onCleared sets mExit. When
            // the rules require signIn == 1, the device must be within GlobalValue.signRadius of
            // the elevator; otherwise the first usable fix confirms. Checks after a fix are spaced
            // two seconds apart.
            while (mQueryGpsLoop && !mExit) {
                if (MyApplication.mLatLng == null) {
                    continue
                }
                val distance = AMapUtils.calculateLineDistance(elevatorLatLng, MyApplication.mLatLng)
                // 获取不到gps 默认返回0.0
                if (distance == 0.0f) {
                    continue
                }
                LogTool.e("TAG", "distance=$distance")
                LogTool.e("TAG", "GlobalValue.signRadius=${GlobalValue.signRadius}")
                LogTool.e("TAG", "mQueryGpsLoop=$mQueryGpsLoop")

                if (MyApplication.mRepairRules != null && MyApplication.mRepairRules?.signIn == 1) {
                    if (distance <= GlobalValue.signRadius) {
                        mConfirmSign.value = true
                        mQueryGpsLoop = false
                    }
                } else {
                    mConfirmSign.value = true
                    mQueryGpsLoop = false
                }
                Thread.sleep(2000)

                if (mExit) {
                    EventBusPoster.postWsMangerServiceCmd("close")
                }
            }
        }
    }

    /**
     * Stops the clock loop and the GPS loop through their flags, posts the "close" command and
     * unregisters from EventBus.
     */
    override fun onCleared() {
        super.onCleared()
        mIsUpdateTime = false
        mQueryGpsLoop = false
        mExit = true
        EventBusPoster.postWsMangerServiceCmd("close")
        EventBus.getDefault().unregister(this)
    }

    /**
     * Selects which result list and which failure collection uploadImage uses.
     */
    enum class ImageType {
        PHOTO,
        SIGN,
    }

    enum class ItemOption(val code: Int) {
        NORMAL(1),
        EXECPTION(2),
        NO_ACTION(3),
    }
}
