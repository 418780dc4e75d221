/*
 * Backs a Compose screen for a maintenance task: it loads the task's repair details, holds the
 * form fields as snapshot state, and sends either a scheme (status 1), a completion record with
 * photos and signatures (status 4) or an abandonment (status 6). Photo and signature file paths
 * are kept in preferences under keys built from mTaskId, joined by '#'. They are reloaded into
 * mImageUris and mImageUrisSign at construction and whenever a RepairPageUpdateSignImage event
 * arrives. Each submit validates its fields and uploads every image in turn through uploadImage,
 * which fills the uploaded-URL and failure lists. Only when the checked failure lists are empty
 * does it build the JSON body for the matching submit helper. A main-looper Handler updates mTime
 * once a second until onCleared stops it and unregisters from EventBus.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pro.runde.qa.activity.MyApplication.Companion.mAppContext
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetailItem
import pro.runde.qa.event_bus.RepairPageUpdateSignImage
import pro.runde.qa.network.http.SUCCESS_CODE
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.ShareUtil
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel
import pro.runde.qa.view.InsMaintenanceSchemeView.saveBitmap as saveBitmapFile

/**
 * init reads currentBackStackEntry with !!, so construction throws if the NavController has no
 * current entry.
 */
class MaintenanceSchemeViewModel(
    var closeAction: () -> Unit,
    var mNavController: NavController,
    var mTaskId: String?,
    refresh: String?
) : BaseViewModel() {
    /**
     * When this is "1", init writes 2 under BDMListStatus into the previous back-stack entry's
     * savedStateHandle. Any other value leaves that entry untouched.
     */
    var refresh: String?
    var mFaultDescription: MutableState<String> = mutableStateOf("")
    var mLaborCost: MutableState<String> = mutableStateOf("")
    var mRepairDays: MutableState<String> = mutableStateOf("")
    var mRepairDetails: MutableState<ArrayList<MaintenanceSchemeViewGetFailureTaskDetailItem>> =
        mutableStateOf(arrayListOf())
    /**
     * Starts at -1. state3Resubmit moves it to 0 and state5Resubmit to 2.
     */
    var mRepairDetailsState: MutableState<Int> = mutableStateOf(-1)
    /**
     * The placeholder "请选择" means no part chosen; state0SubmitFormInfo and
     * state2SubmitFormInfo send "" in that case.
     */
    var mSelectParts: MutableState<String> = mutableStateOf("请选择")
    var mTotalPrice: MutableState<String> = mutableStateOf("")
    var mAbandonRepairWindows: MutableState<Boolean> = mutableStateOf(false)
    var mAbandonRepairContents: MutableState<String> = mutableStateOf("")

    var mRepairDesc: MutableState<String> = mutableStateOf("")

    var mAfterServiceImages: MutableList<String> = mutableListOf("")
    var mSignServiceImages: MutableList<String> = mutableListOf("")
    var mRepairSignImages: MutableList<String> = mutableListOf("")

    var mImageUris = mutableStateListOf<Uri?>()
    var mImageUrisSign = mutableStateListOf<Uri?>()
    /**
     * Both keys are built once, at construction. A null mTaskId would put the text null into them,
     * but initDataImages returns before reading in that case.
     */
    var key_photo = "${mTaskId}_photo"
    var key_sign = "${mTaskId}_sign"

    var mIsPhotoWindow: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Server URLs from the current attempt, in the order the uploads succeeded. The submit flows
     * clear them first, and the form methods serialize them into afterServiceImgs and
     * signServiceImgs.
     */
    var mUploadedPhotos: ArrayList<String> = ArrayList()
    var mUploadedSign: ArrayList<String> = ArrayList()

    /**
     * Failed URIs are added without duplicates and removed again when a later upload of them
     * succeeds.
     */
    var mUploadedFailedPhotos = mutableStateListOf<Uri?>()
    var mUploadedFailedSigns = mutableStateListOf<Uri?>()
    /**
     * Set to true when a scheme upload or a retry leaves failures. Nothing in this class sets
     * these flags back to false.
     */
    var mUploadedFileFailed0 = mutableStateOf(false)
    var mUploadedFileFailed2 = mutableStateOf(false)
    var mUploadedFileFailed = mutableStateOf(false)

    var mNotServiceDesc = mutableStateOf("")
    var mDismissDesc = mutableStateOf("")

    /**
     * Replaced wholesale by state5Resubmit. It is a plain list rather than snapshot state, so
     * assigning it does not by itself trigger recomposition.
     */
    var mRepairSchemeImg: MutableList<String> = mutableListOf("")

    init {
        this.refresh = refresh
        // Receives the part chosen on the select-parts screen through the "name" entry. Null or
        // empty results are ignored, so the placeholder stays.
        mNavController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("name")
            ?.observe(mNavController.currentBackStackEntry!!, Observer {
                Logger.d("address=${it}")
                if (it != null && it != "") {
                    mSelectParts.value = it
                }
            })
        // Details are requested first, then cached image paths are restored, then the EventBus
        // subscription starts. onCleared must unregister it.
        getRepairDetails()
        initData()
        EventBus.getDefault().register(this)
        if (refresh == "1") {
            mNavController.previousBackStackEntry?.savedStateHandle?.set("BDMListStatus", 2)
        }


    }

    fun getRepairDetails() {
        // Loading is switched on here, before the request body is built.
        isLoading(true)
        // post请求json对象的写法
        val jsonObject = JSONObject()
        jsonObject["taskId"] = mTaskId
        val body: RequestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaType())
        // On the main thread: this runs from init while the screen composes, and state written from
        // the IO thread before that composition is applied is lost (the scheme stays blank).
        viewModelScope.launch(Dispatchers.Main) {
            // This resolves to the suspend overload that takes a RequestBody, not to this method.
            getRepairDetails(body)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun repairPageUpdateSignImage(value: RepairPageUpdateSignImage) {
        // Reloads only the signature list from preferences. The photo list keeps its current
        // contents.
        initDataImages(key_sign, mImageUrisSign)
    }


    fun initData() {
        initDataImages(key_photo, mImageUris)
        initDataImages(key_sign, mImageUrisSign)
    }

    /**
     * The parameter shadows the mImageUris field, so the same code fills whichever list is passed
     * in.
     */
    private fun initDataImages(
        key: String,
        mImageUris: SnapshotStateList<Uri?>
    ) {
        if (TextUtils.isEmpty(mTaskId)) {
            return
        }
        LogTool.e("TAG", key)
        LogTool.e("TAG", "${key}")
        val str: String? = ShareUtil.getString(key, mAppContext)
        LogTool.e("TAG", "${str}")
        LogTool.e("TAG", "${str}")
        // The list is cleared only when something is stored. An empty or missing entry leaves the
        // current URIs in place.
        if (!TextUtils.isEmpty(str)) {
            mImageUris.clear()
            // For example, "/a.jpg##/b.jpg" splits into "/a.jpg", "" and "/b.jpg". The empty piece
            // is skipped, leaving two URIs.
            str?.split("#")?.forEach { item ->
                if (!TextUtils.isEmpty(item)) {
                    LogTool.e("TAG", item)
                    LogTool.e("TAG", item)
                    mImageUris.add(Uri.parse(item))
                    LogTool.e("TAG", Uri.parse(item).toString())
                }
            }
        }
    }

    /**
     * The chosen value comes back through the savedStateHandle observer registered in init.
     */
    fun selectParts() {
        mNavController.navigate(NavigationScreen.SELECT_REPAIR_PARTS_VIEW.name)
    }

    // 第一种状态，提交图片（拍照）
    fun state0SubmitImage() {
        // Checks run in order and stop at the first empty field, showing a toast for it.
        if (mFaultDescription.value == "") {
            ToastUtils.show("请输入故障问题描述")
            return
        }
        if (mLaborCost.value == "") {
            ToastUtils.show("请输入工时费")
            return
        }
        if (mRepairDays.value == "") {
            ToastUtils.show("请输入维修周期")
            return
        }
        if (mTotalPrice.value == "") {
            ToastUtils.show("请输入合计费用")
            return
        }
        if (mImageUris.isEmpty()) {
            ToastUtils.show("还没拍照，请签名后，再提交！")
            return;
        }
        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Lists are cleared so URLs and failures from an earlier attempt are not sent or
                // retried again.
                mUploadedPhotos.clear()
                mUploadedFailedPhotos.clear()
                // Uploads run one after another; each call suspends until its response arrives.
                for (i in 0 until mImageUris.size) {
                    uploadImage(
                        mImageUris[i],
                        MaintenanceFormViewModel.ImageType.PHOTO,
                        i + 1
                    )
                }
                // Only photo failures are checked here, since this flow uploads no signatures.
                if (mUploadedFailedPhotos.isNotEmpty()) {
                    mUploadedFileFailed0.value = true
                    isLoading(false)
                    return@launch
                }
                // 开始提交表单信息
                state0SubmitFormInfo()
            } catch (e: Exception) {
                // An exception from any upload or call ends the whole attempt, so the form is not
                // submitted.
                dealWithNetWorkError(e)
                isLoading(false)
            }
        }
    }

    /**
     * Retries everything in the failure lists; uploadImage removes each URI that now succeeds, so
     * this stops at the failure flag only while some still fail.
     */
    fun uploadFailedFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading(true)
            try {
                // Iterates over a copy because uploadImage removes successful URIs from these same
                // lists while the loop runs.
                for (mUploadedFailedPhoto in mUploadedFailedPhotos.toList()) {
                    uploadImage(
                        mUploadedFailedPhoto,
                        MaintenanceFormViewModel.ImageType.PHOTO,
                        1
                    )
                }
                for (mUploadedFailedSign in mUploadedFailedSigns.toList()) {
                    uploadImage(
                        mUploadedFailedSign,
                        MaintenanceFormViewModel.ImageType.SIGN,
                        2
                    )
                }
                if (mUploadedFailedPhotos.isNotEmpty() || mUploadedFailedSigns.isNotEmpty()) {
                    mUploadedFileFailed0.value = true
                    isLoading(false)
                    return@launch
                }
                // 开始提交表单信息
                state0SubmitFormInfo()
            } catch (e: Exception) {
                println(e.message)
                isLoading(false)
            }
        }
    }

    // 第一种状态，提交表单信息
    fun state0SubmitFormInfo() {
        val jsonObject = JSONObject()
        jsonObject["taskId"] = mTaskId
        jsonObject["faultDesc"] = mFaultDescription.value
        jsonObject["partsList"] =
            if (mSelectParts.value == "请选择") "" else mSelectParts.value
        jsonObject["laborCost"] = mLaborCost.value
        jsonObject["serviceCycle"] = mRepairDays.value
        jsonObject["serviceCostTotal"] = mTotalPrice.value
        // Fastjson turns the list into an array and then into text. For example, ["u1","u2"] is
        // sent as the string "[\"u1\",\"u2\"]", not as a nested array.
        jsonObject["afterServiceImgs"] = JSONObject.toJSON(mUploadedPhotos).toString()
        jsonObject["status"] = 1
        val body: RequestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaType())
        // Passes itself so the helper can act on this view model's state.
        viewModelScope.launch(Dispatchers.IO) {
            submitState0FormInfo(body, this@MaintenanceSchemeViewModel)
        }
    }

    // 上传图片
    private suspend fun uploadImage(
        uri: Uri?,
        imageType: MaintenanceFormViewModel.ImageType,
        index: Int
    ) {
        // A null URI or path returns without a toast and without marking a failure, so that image
        // is simply left out.
        val file = uri?.path?.let { File(it) } ?: return
        // A missing file gets a toast but is not added to a failure list, so the submit goes on
        // without it.
        if (!file.exists()) {
            if (imageType == MaintenanceFormViewModel.ImageType.PHOTO) {
                ToastUtils.show("拍照图$index 不存在")
            } else {
                ToastUtils.show("签名图$index 不存在")
            }
            return
        }
        val photoRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val photoPart = MultipartBody.Part.createFormData("file", file.name, photoRequestBody)
        // Network exceptions are not caught here; they reach the caller's catch block.
        val response = RetrofitFactory.getInstence().api().uploadFile("1", photoPart)
        // 处理上传响应
        if (response.code == SUCCESS_CODE) {
            if (imageType == MaintenanceFormViewModel.ImageType.PHOTO) {
                mUploadedPhotos.add(response.data.imgurl)
                mUploadedFailedPhotos.remove(uri)
            } else {
                mUploadedSign.add(response.data.imgurl)
                mUploadedFailedSigns.remove(uri)
            }
        } else {
            if (imageType == MaintenanceFormViewModel.ImageType.PHOTO) {
                // The contains check keeps a URI from being listed twice when it fails on repeated
                // tries.
                if (!mUploadedFailedPhotos.contains(uri)) {
                    mUploadedFailedPhotos.add(uri)
                }
            } else {
                if (!mUploadedFailedSigns.contains(uri)) {
                    mUploadedFailedSigns.add(uri)
                }
            }
        }
    }

    // 清空页面上图片的缓存
    fun clearCacheData() {
        // Clears four cached keys, including the option and note keys that this class does not
        // otherwise use.
        ShareUtil.remove("${mTaskId}_option", mAppContext)
        ShareUtil.remove("${mTaskId}_note", mAppContext)
        ShareUtil.remove("${mTaskId}_photo", mAppContext)
        ShareUtil.remove("${mTaskId}_sign", mAppContext)
        // Deletes the image files themselves. The URI lists are left unchanged.
        for (mImageUri in mImageUris) {
            if (mImageUri == null) {
                continue
            }
            val file = File(mImageUri.path).delete()
            println("delete $file ${mImageUri.path}")
        }
        for (mImageUriSign in mImageUrisSign) {
            if (mImageUriSign == null) {
                continue
            }
            val file = File(mImageUriSign.path).delete()
            println("delete $file ${mImageUriSign.path}")
        }
    }


    // 第三种状态，放弃维修
    fun state3Cancel() {
        // Only opens the reason dialog; abandonRepairDialogAffirm does the request.
        mAbandonRepairWindows.value = true
    }

    // 第三种状态，重新提交
    fun state3Resubmit() {
        // Returns to state 0 and clears only the fault description; the other fields keep their
        // values.
        mRepairDetailsState.value = 0
        mFaultDescription.value = ""
    }

    // 弹出填写，不维修原因弹框，点击确定按钮事件。
    fun abandonRepairDialogAffirm() {
        // An empty reason stops here before loading is switched on.
        if (mAbandonRepairContents.value == "") {
            ToastUtils.show("请输入放弃维修理由")
            return
        }
        isLoading(true)
        val jsonObject = JSONObject()
        jsonObject["taskId"] = mTaskId
        jsonObject["notServiceDesc"] = mAbandonRepairContents.value
        jsonObject["status"] = 6
        val body: RequestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            abandonRepairDialogAffirm(body)
        }
    }

    fun state2SubmitImage() {
        // Checks run in order: description, then photos, then signatures, stopping at the first
        // one missing.
        if (mRepairDesc.value == "") {
            ToastUtils.show("请输入维修说明")
            return
        } else if (mImageUris.isEmpty()) {
            ToastUtils.show("还没拍照，请签名后，再提交！")
            return;
        } else if (mImageUrisSign.isEmpty()) {
            ToastUtils.show("还没签名，请签名后，再提交！")
            return
        }
        isLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Both the URL lists and the failure lists are reset before the completion uploads
                // start.
                mUploadedPhotos.clear()
                mUploadedSign.clear()
                mUploadedFailedPhotos.clear()
                mUploadedFailedSigns.clear()
                for (i in 0 until mImageUris.size) {
                    uploadImage(
                        mImageUris[i],
                        MaintenanceFormViewModel.ImageType.PHOTO,
                        i + 1
                    )
                }
                for (i in 0 until mImageUrisSign.size) {
                    uploadImage(
                        mImageUrisSign[i],
                        MaintenanceFormViewModel.ImageType.SIGN,
                        i + 1
                    )
                }
                // Either kind of failure blocks the form and raises mUploadedFileFailed.
                if (mUploadedFailedPhotos.isNotEmpty() || mUploadedFailedSigns.isNotEmpty()) {
                    mUploadedFileFailed.value = true
                    isLoading(false)
                    return@launch
                }
                // 开始提交表单信息
                state2SubmitFormInfo()
            } catch (e: Exception) {
                dealWithNetWorkError(e)
                isLoading(false)
            }
        }
    }

    fun state2SubmitFormInfo() {
        val jsonObject = JSONObject()
        jsonObject["taskId"] = mTaskId
        jsonObject["faultDesc"] = mFaultDescription.value
        jsonObject["partsList"] =
            if (mSelectParts.value == "请选择") "" else mSelectParts.value
        jsonObject["laborCost"] = mLaborCost.value
        jsonObject["serviceCycle"] = mRepairDays.value
        jsonObject["serviceCostTotal"] = mTotalPrice.value
        jsonObject["serviceDesc"] = mRepairDesc.value
        jsonObject["afterServiceImgs"] = JSONObject.toJSON(mUploadedPhotos).toString()
        jsonObject["signServiceImgs"] = JSONObject.toJSON(mUploadedSign).toString()
        // This flow sends the scheme fields again along with serviceDesc and both image lists.
        jsonObject["status"] = 4
        val body: RequestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            submitState2FormInfo(body, this@MaintenanceSchemeViewModel)
        }
    }

    // 放弃维修
    fun state5Cancel() {
        mAbandonRepairWindows.value = true
    }

    // 重新提交
    fun state5Resubmit() {
        mRepairDetailsState.value = 2
        // Each detail with status 1 and a non-empty afterServiceImgs overwrites mRepairSchemeImg,
        // so the last matching entry wins.
        for (data in mRepairDetails.value) {
            if (data.status == 1) {
                val afterImgs = data.afterServiceImgs.length > 0
                if (afterImgs) {
                    // Parses the same JSON-array text that state0SubmitFormInfo produces, for
                    // example "[\"u1\"]" into ["u1"].
                    mRepairSchemeImg = JSONObject.parseArray(
                        data.afterServiceImgs,
                        String::class.java
                    )
                }
            }
        }
    }

    // 删除缓存图片
    fun cachePathDelete(key: String, path: String?) {
        // A null path is ignored, and so is a key with nothing stored.
        if (path == null) {
            return
        }
        val str: String? = ShareUtil.getString(key, mAppContext)
        if (!TextUtils.isEmpty(str)) {
            // Removes the path text but keeps its '#' separators. For example, "/a#/b" without
            // "/a" becomes "#/b", and initDataImages skips the empty piece. The key is deleted
            // only when nothing at all is left.
            val replace = str?.replace(path, "")
            if (replace == "") {
                ShareUtil.remove(key, mAppContext)
            } else {
                ShareUtil.putString(key, replace, mAppContext)
            }
        }
    }

    var mIsUpdateTime = true
    var mTime = mutableStateOf("")
    /**
     * Each message sets mTime and then queues the next one a second later, so the clock keeps
     * going until mIsUpdateTime is false.
     */
    private var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            //获取当前时间
            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            mTime.value = simpleDateFormat.format(Date())
            //定时执行
            updateTime()
        }
    }

    /**
     * The first tick arrives after one second, so mTime stays empty until then.
     */
    fun startTimeUpdate() {
        mIsUpdateTime = true
        updateTime()
    }

    private fun updateTime() {
        // Once the flag is false, no further message is queued and the chain of updates ends.
        if (mIsUpdateTime) {
            mHandler.sendEmptyMessageDelayed(0, 1000)
        }
    }

    // 将新的图片路径，缓存起来
    fun cachePath(path: String?) {
        // Writes only under the photo key; signature paths are not added here.
        if (path == null) {
            return
        }
        val str: String? = ShareUtil.getString(key_photo, mAppContext)
        var s: String = path
        if (!TextUtils.isEmpty(str)) {
            // New paths go at the end. For example, a stored "/1.jpg" plus "/2.jpg" gives
            // "/1.jpg#/2.jpg".
            s = str + "#" + s
        }
        ShareUtil.putString(key_photo, s, mAppContext)
    }

    // 将背景加文字的图片保存并上传
    fun saveBitmap(context: Context, content: String, filePath: String) {
        // Runs on the view model scope's default dispatcher. Note that the imported function takes
        // the path before the content.
        viewModelScope.launch {
            saveBitmapFile(context, filePath, content)
        }
    }

    /**
     * Stops the clock and drops queued messages so the Handler posts nothing after clearing. It
     * also ends the EventBus subscription that init started.
     */
    override fun onCleared() {
        mIsUpdateTime = false
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    fun checkUploadImage() {}
}
