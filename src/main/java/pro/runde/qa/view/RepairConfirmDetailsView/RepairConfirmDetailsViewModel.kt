/*
 * Backs a repair-confirmation screen for one task. It loads the task details, keeps the editable
 * form fields as Compose state, and sends the form to the server with a status code chosen by the
 * current main state and, in some paths, by GlobalValue.auditType. Photo and signature file paths
 * are stored in ShareUtil under keys built from the task id, joined with "#". They are reloaded
 * into snapshot lists at start-up and whenever a RepairPageUpdateSignImage event arrives.
 * Signature submissions run in two steps: the image is uploaded first, and only a returned URL
 * triggers the status submission that embeds it. The init block wires up the part-selection
 * result, loads details and cached paths, registers with EventBus and prepares a one-second clock
 * handler; onCleared undoes the registration and stops the clock.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.orhanobut.logger.Logger
import com.vic.compose.cameracompose.FileUtilsImpl
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetailItem
import pro.runde.qa.bean.SignNameServiceTaskConfirmed
import pro.runde.qa.bean.State0UpdateResult
import pro.runde.qa.event_bus.RepairPageUpdateSignImage
import pro.runde.qa.network.http.SUCCESS_CODE
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.ShareUtil

/**
 * The constructor values are held as var properties. mTaskId may be null, and every request body
 * puts it under taskId exactly as given.
 */
class RepairConfirmDetailsViewModel(
    var closeAction: () -> Unit,
    var mNavController: NavController,
    var mTaskId: String?
) : BaseViewModel() {
    //故障详情描述
    var mFaultDescription = mutableStateOf("")

    //维修工程描述
    var mRepairDescription = mutableStateOf("")
    var mLaborCost = mutableStateOf("")

    //维修天数
    var mRepairDays = mutableStateOf("")
    /**
     * Detail records returned for the task. Several submit paths read the last element's
     * afterServiceImgs or signServiceImgs, so they require at least one record to have loaded
     * before they are called.
     */
    var mRepairDetails =
        mutableStateOf(arrayListOf<MaintenanceSchemeViewGetFailureTaskDetailItem>())

    //主状态
    var mRepairDetailsState = mutableStateOf(-1)

    /**
     * Holds a placeholder label until the part-selection screen returns a non-empty name through
     * the savedStateHandle observer in init. Its text is sent as partsList.
     */
    var mSelectParts = mutableStateOf("请选择")
    var mTotalPrice = mutableStateOf("")
    var mRejectedRepairWindows = mutableStateOf(false)
    var mRejectedRepairContents = mutableStateOf("")
    var mRepairDesc = mutableStateOf("")
    /**
     * This list is serialized with fastjson into JSON array text for afterServiceImgs by
     * state24SubmitAccept and state32SubmitFormInfo. The other submit paths reuse the value from
     * the last detail record instead.
     */
    var mAfterServiceImages = mutableListOf("")
    var mNoteDialogWindows = mutableStateOf(false)

    /**
     * Turns loading on and sends {"taskId": mTaskId} as a JSON body to the one-argument
     * getRepairDetails overload on the IO dispatcher. This method is also called once from init.
     */
    fun getRepairDetails() {
        isLoading(true)
        val params = JSONObject()
        params["taskId"] = mTaskId
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            getRepairDetails(requestBody)
        }
    }

    //接收事件更新照片签名地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun repairPageUpdateSignImage(value: RepairPageUpdateSignImage) {
        // Reloads the signature list from its stored path string. Because @Subscribe uses MAIN,
        // the snapshot list is changed on the main thread, and the handler only fires while the
        // instance is registered, between init and onCleared.
        initDataImages(key_sign, mImageUrisSign)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun SignNameServiceTaskConfirmed(bean: SignNameServiceTaskConfirmed) {
        // Only paths ending in ".jpg" replace signNameUri; any other path is ignored and the
        // previous signature stays. The resulting Uri is what uploadImage and state32UploadImage
        // read.
        if (bean.path.endsWith(".jpg")) {
            LogTool.e("TAG", "update    path: " + bean.path)
            signNameUri.value = Uri.parse(bean.path)
        }
    }

    //=====================照片  start======================
    var mImageUris = mutableStateListOf<Uri?>()
    var mImageUrisSign = mutableStateListOf<Uri?>()

    //备忘录中保存状态的 key，格式是：{taskId}_photo / {taskId}_sign
    var key_photo = mTaskId + "_photo"
    /**
     * Both keys are built once, when the instance is created. A null mTaskId gives the prefix
     * "null", because Kotlin concatenation renders null that way; initDataImages returns early in
     * that case anyway.
     */
    var key_sign = mTaskId + "_sign"
    var mIsPhotoWindow = mutableStateOf(false)

    /**
     * Called from init. It must run after key_photo, key_sign and both lists are initialized,
     * which holds because the init block appears after their declarations.
     */
    fun initData() {
        initDataImages(key_photo, mImageUris)
        initDataImages(key_sign, mImageUrisSign)
    }

    private fun initDataImages(key: String, list: SnapshotStateList<Uri?>) {
        // A null or empty task id leaves the list untouched. When a stored string exists, the list
        // is cleared and refilled; when none exists, the current contents stay.
        if (TextUtils.isEmpty(mTaskId)) {
            return
        }
        val paths = ShareUtil.getString(key, MyApplication.mAppContext)
        if (!TextUtils.isEmpty(paths)) {
            list.clear()

            // Splits on "#" and skips empty pieces. For example, a stored "a.jpg##b.jpg" yields
            // two Uris.
            for (path in paths?.split("#") ?: emptyList()) {
                if (!TextUtils.isEmpty(path)) {
                    list.add(Uri.parse(path))
                }
            }
        }
    }

    //缓存图片 path
    fun cachePath(path: String?) {
        if (path == null) {
            return
        }
        var paths = ShareUtil.getString(key_photo, MyApplication.mAppContext)
        // Adds a "#" separator only when something is already stored. Stored "a.jpg" plus "b.jpg"
        // becomes "a.jpg#b.jpg", while an empty store becomes just "b.jpg". Only key_photo is
        // written; mImageUris is not updated here.
        paths = if (!TextUtils.isEmpty(paths)) paths + "#" + path else path

        ShareUtil.putString(key_photo, paths, MyApplication.mAppContext)
    }

    /**
     * @param path sd 卡路径
     */
    fun cachePathDelete(key: String, path: String?) {
        if (path == null) {
            return
        }
        var paths = ShareUtil.getString(key, MyApplication.mAppContext)
        if (!TextUtils.isEmpty(paths)) {
            // String.replace removes every occurrence of path as a substring but leaves its "#"
            // separators. So "a.jpg#b.jpg" minus "a.jpg" becomes "#b.jpg", and the empty piece is
            // skipped on reload.
            paths = paths?.replace(path, "")
            ShareUtil.putString(key, paths, MyApplication.mAppContext)
        }
    }


    fun selectParts() {
        // The chosen part comes back through the savedStateHandle key "name" watched in init, not
        // through a return value.
        mNavController.navigate(NavigationScreen.SELECT_REPAIR_PARTS_VIEW.name)
    }

    fun state0SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["partsList"] = mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        // Takes afterServiceImgs from the last detail record as stored, so at least one record
        // must exist.
        params["afterServiceImgs"] =
            mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
        // Status is 2 when GlobalValue.auditType is 1; any other auditType value gives 22.
        if (GlobalValue.auditType == 1) {
            params["status"] = 2
        } else {
            params["status"] = 22
        }
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitFormInfoState0Request(requestBody)
        }
    }

    /**
     * Sends the fault and service descriptions with status 14. Unlike the state 0 form, it carries
     * no parts, cost or cycle fields.
     */
    fun state12SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["serviceDesc"] = mRepairDescription.value
        params["afterServiceImgs"] =
            mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
        params["status"] = 14
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitFormInfoState12Request(requestBody)
        }

    }

    /**
     * Carries only taskId and status 18.
     */
    fun state16SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["status"] = 18
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitFormInfoState16Request(requestBody)
        }
    }

    /**
     * Sends the same fields as the state 0 form, with status 27 and images from the last detail
     * record. state24SubmitAccept differs only in using status 26 and taking images from
     * mAfterServiceImages.
     */
    fun state24SubmitDisaccept() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["partsList"] = mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["afterServiceImgs"] =
            mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
        params["status"] = 27
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitDisacceptCoroutine(requestBody)
        }
    }

    fun state24SubmitAccept() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["partsList"] = mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["afterServiceImgs"] = JSONObject.toJSON(mAfterServiceImages).toString()
        params["status"] = 26
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitAcceptCoroutine(requestBody)
        }
    }

    /**
     * Adds serviceDesc from mRepairDesc and uses status 35. The view model itself is passed to
     * submitFormJobA along with the body.
     */
    fun state34SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["partsList"] = mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["afterServiceImgs"] =
            mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
        params["serviceDesc"] = mRepairDesc.value
        params["status"] = 35
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitFormJobA(requestBody, this@RepairConfirmDetailsViewModel)
        }
    }

    fun selectPicture(mContext: Context) {
        // Loading is turned on before the gallery opens. The callback clears it on an empty,
        // oversized or cancelled pick. A valid pick hands the list and the directory path to
        // uploadSelectedPictures on the IO dispatcher.
        isLoading(true)
        val fileManage = FileUtilsImpl()
        fileManage.createDirectoryIfNotExist(mContext)
        val paths = fileManage.getDir(mContext).absolutePath
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(RepairConfirmDetailsViewModelSelectPicture1())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    if (result.isEmpty()) { isLoading(false); return }
                    LogTool.e("TAG", "选择本地托 size:" + result.size)
                    // Picks of more than five images are rejected as a whole. Loading is cleared
                    // here, as it is for an empty result or a cancel.
                    if (result.size > 5) {
                        ToastUtils.show("最多上传五张张片")
                        isLoading(false)
                        return
                    }
                    viewModelScope.launch(Dispatchers.IO) {
                        uploadSelectedPictures(result, paths)
                    }
                }

                override fun onCancel() { isLoading(false) }
            })
    }

    /**
     * Returns the source file unchanged when its decoded bitmap is under 1,024,000 bytes.
     * Otherwise it decodes the file again with inSampleSize and writes a quality-90 JPEG to
     * outPath. Example: a 1000×1000 ARGB_8888 image takes 4,000,000 bytes, so with inSampleSize 2
     * it is rewritten at 500×500. Any exception inside the try is logged, and the source path is
     * returned.
     */
    fun getBitmap(filePath: String?, outPath: String?, inSampleSize: Int): File {
        try {
            val `is` = BufferedInputStream(FileInputStream(filePath))
            //原图大小
            val options1 = BitmapFactory.decodeStream(`is`)
            `is`.close()
            if (getBitmapSize(options1) < 1024000) {
                return File(filePath)
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(filePath, options)


            //删除拍照之后上个图片
            if (outPath!!.contains("compress_takePicture_img")) {
                // When outPath contains "compress_takePicture_img", the source file is deleted
                // after it has been decoded, so only the compressed copy remains on disk.
                val rawImg = File(filePath)
                rawImg.delete()
            }
            val os = BufferedOutputStream(FileOutputStream(outPath))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)
            os.flush()
            os.close()
            return File(outPath)
        } catch (e: java.lang.Exception) {
            LogTool.e("TAG", "getBitmap 图片压缩异常: $e")
        }
        return File(filePath)
    }

    //获得图片大小
    fun getBitmapSize(bitmap: Bitmap): Int {
        // Uses the byte-count API that matches the running SDK: allocationByteCount from API 19,
        // byteCount from API 12, and rowBytes times height before that.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //API 19
            bitmap.allocationByteCount
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) { //API 12
            bitmap.byteCount
        } else bitmap.rowBytes * bitmap.height
        //earlier version
    }

    fun checkUploadImage() {

    }

    fun state2SubmitFormInfo() {

    }

    /**
     * Suspends while one file is uploaded under form field "file", with "1" as the first argument.
     * On SUCCESS_CODE the returned imgurl is appended to mUploadedSign; other codes add nothing
     * and show no message. state26SubmitFormInfo reads mUploadedSign, so uploads must finish
     * before it is called.
     */
    suspend fun state26UploadImage(imgReSize: File?) {
        if (imgReSize == null) return
        if (!imgReSize.exists()) {
            ToastUtils.show("图片不存在")
            return
        }
        val requestBody =
            imgReSize.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part =
            MultipartBody.Part.createFormData("file", imgReSize.name, requestBody)
        val function = RetrofitFactory.getInstence()
            .api()
        val response = function.uploadFile("1", part)
        if (response.code == SUCCESS_CODE) {
            mUploadedSign.add( response.data.imgurl)
        }
    }

    fun state26SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["partsList"] = mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["serviceDesc"] = mRepairDesc.value
        params["afterServiceImgs"] =
            mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
        // signServiceImgs is the JSON array text of every URL collected in mUploadedSign, for
        // example ["u1","u2"] after two successful uploads. It is sent with status 2.
        params["signServiceImgs"] = JSONObject.toJSON(mUploadedSign).toString()
        params["status"] = 2
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitFormInfoCoroutine(requestBody)
        }
    }

    var mUploadedPhotos = ArrayList<String>()

    //已上传到服务器的签名图
    var mUploadedSign = arrayListOf<String>()

    //上传图片失败的 uri
    var mUploadedFailedPhotos = mutableStateListOf<Uri>()

    var mUploadedFailedSigns = mutableStateListOf<Uri>()
    var mUploadedFileFailed0 = mutableStateOf(false)
    var mUploadedFileFailed2 = mutableStateOf(false)
    var mUploadedFileFailed = mutableStateOf(false)

    /**
     * Set by the SignNameServiceTaskConfirmed event. Null means no signature yet, which both
     * signature upload paths reject with a toast.
     */
    var signNameUri = mutableStateOf<Uri?>(null);
    var signNameImgs = mutableListOf("")
    var mSignServiceImages = mutableListOf("")
    var mDismissDesc = mutableStateOf("")
    var mNotServiceDesc = mutableStateOf("")
    var mRepairSignImages = mutableListOf("")
    var mInsSignImages = mutableListOf("")
    var mRepairSchemeImg = mutableListOf("")
    var mInsAcceptance = mutableStateOf(false)

    fun uploadImage() {
        if (signNameUri.value == null) {
            ToastUtils.show("请签名后再提交")
            return
        }
        viewModelScope.launch(Dispatchers.IO){
            // The Uri's path is used as a file path, so a Uri without a path ends the coroutine
            // without any message.
            val file: File = signNameUri.value?.path?.let { File(it) } ?: return@launch
            if (!file.exists()) {
                ToastUtils.show("签名图不存在")
                return@launch
            }
            val requestBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val part =
                MultipartBody.Part.createFormData("file", file.name, requestBody)

            try {
                val function = RetrofitFactory.getInstence()
                    .api()
                val response = function.uploadFile("1", part)
                // result unwraps the response into State0UpdateResult. Only a non-null result with
                // a non-empty imgurl deletes the local signature file and moves on to
                // state4SubmitFormInfo, so a failed upload keeps the file for another try.
                val upsignResult = result<State0UpdateResult>(response)
                LogTool.e("TAG", "uploadImage: " + Gson().toJson(upsignResult))

                if (upsignResult != null&&!TextUtils.isEmpty(upsignResult.imgurl)) {
                    file.delete()
                    state4SubmitFormInfo(upsignResult.imgurl)

                }
            } catch (e: Exception) {
                // Exceptions from the upload or the unwrapping go to dealWithNetWorkError instead
                // of escaping the coroutine.
                dealWithNetWorkError(e)
            }
        }
    }


    fun state4SubmitFormInfo(url: String) {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["partsList"] = mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["serviceDesc"] = mRepairDesc.value
        params["afterServiceImgs"] =
            mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
        // Only the URL just uploaded is sent, as a one-element JSON array string.
        params["signServiceImgs"] = JSONObject.toJSON(listOf(url)).toString()
        var upsign = ""
        // upsign ends up holding the signServiceImgs of the last detail record whose status is 2.
        for (item in mRepairDetails.value) {
            if (item.status == 2) {
                upsign = item.signServiceImgs
            }
        }
        Log.e("Tag", "to this 11111111111")
        Log.e("Tag", upsign)
        Log.e("Tag", GlobalValue.auditType.toString())
        // Status is 7 whenever such a signature exists; without one, it is 7 for auditType 1 and
        // 36 otherwise. Example: details with statuses [0, 2], where the status-2 record has a
        // signature, give 7 regardless of auditType.
        if (upsign== "") {
            if (GlobalValue.auditType == 1) {
                params["status"] = 7
            } else {
                params["status"] = 36
            }
        } else {
            params["status"] = 7
        }

        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitFormJobB(requestBody, this@RepairConfirmDetailsViewModel)
        }
    }

    fun clearCacheData() {
        // Removes the four stored keys for this task, then deletes the local files behind both Uri
        // lists. Null Uris or paths are skipped by continue. The snapshot lists themselves keep
        // their entries.
        ShareUtil.remove(mTaskId + "_option", MyApplication.mAppContext)
        ShareUtil.remove(mTaskId + "_note", MyApplication.mAppContext)
        ShareUtil.remove(mTaskId + "_photo", MyApplication.mAppContext)
        ShareUtil.remove(mTaskId + "_sign", MyApplication.mAppContext)

        for (uri in mImageUris) {
            val f = File(uri?.path?:continue)
            println("delete ${f.delete()} ${uri.path}")
        }
        for (uri in mImageUrisSign) {
            val f = File(uri?.path?:continue)
            println("delete ${f.delete()} ${uri.path}")
        }
    }

    fun state3Cancel(){}

    fun state3Resubmit() {
        // Moves the main state back to 0 and clears the fault description locally; nothing is sent
        // to the server.
        mRepairDetailsState.value = 0
        mFaultDescription.value = "";
    }

    //放弃维修确认
    fun abandonRepairDialogAffirm() {
        // Each supported main state maps to a rejection status: 1→3, 4→5, 12→13, 16→17, 24→25,
        // 32→33; any other state does nothing. An empty reason shows a toast and sends nothing,
        // and loading is turned on only once a reason is present.
        if (mRepairDetailsState.value == 1) {
            if (mRejectedRepairContents.value == "") {
                ToastUtils.show("请输入驳回理由")
            } else {
                isLoading(true)
                val params = JSONObject()
                params["taskId"] = mTaskId
                params["dismissDesc"] = mRejectedRepairContents.value
                params["status"] = 3
                val requestBody = params.toString().toRequestBody(
                    "application/json".toMediaType()
                )
                viewModelScope.launch(Dispatchers.IO) {
                    // The helper object is built with the body and this view model, then invoked
                    // with the launched coroutine's scope.
                    AbandonRepairDialogAffirm1(requestBody, this@RepairConfirmDetailsViewModel)(this)
                }
            }
        } else if (mRepairDetailsState.value == 4) {
            if (mRejectedRepairContents.value == "") {
                ToastUtils.show("请输入驳回理由")
            } else {
                isLoading(true)
                val params = JSONObject()
                params["taskId"] = mTaskId
                params["dismissDesc"] = mRejectedRepairContents.value
                params["status"] = 5
                // States 4 and 32 also resend the form fields, plus both image fields from the
                // last detail record, along with the rejection.
                params["faultDesc"] = mFaultDescription.value
                params["partsList"] = mSelectParts.value
                params["laborCost"] = mLaborCost.value
                params["serviceCycle"] = mRepairDays.value
                params["serviceCostTotal"] = mTotalPrice.value
                params["afterServiceImgs"] =
                    mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
                params["signServiceImgs"] =
                    mRepairDetails.value[mRepairDetails.value.size - 1].signServiceImgs

                val requestBody = params.toString().toRequestBody(
                    "application/json".toMediaType()
                )
                viewModelScope.launch(Dispatchers.IO) {
                    AbandonRepairDialogAffirm2(requestBody, this@RepairConfirmDetailsViewModel)(this)
                }
            }
        } else if (mRepairDetailsState.value == 12) {
            if (mRejectedRepairContents.value == "") {
                ToastUtils.show("请输入驳回理由")
            } else {
                isLoading(true)
                val params = JSONObject()
                params["taskId"] = mTaskId
                params["dismissDesc"] = mRejectedRepairContents.value
                params["status"] = 13
                val requestBody = params.toString().toRequestBody(
                    "application/json".toMediaType()
                )
                viewModelScope.launch(Dispatchers.IO) {
                    AbandonRepairDialogAffirm3(requestBody, this@RepairConfirmDetailsViewModel)(this)
                }
            }
        } else if (mRepairDetailsState.value == 16) {
            if (mRejectedRepairContents.value == "") {
                ToastUtils.show("请输入驳回理由")
            } else {
                isLoading(true)
                val params = JSONObject()
                params["taskId"] = mTaskId
                params["dismissDesc"] = mRejectedRepairContents.value
                params["status"] = 17
                val requestBody = params.toString().toRequestBody(
                    "application/json".toMediaType()
                )
                viewModelScope.launch(Dispatchers.IO) {
                    abandonRepairDialogAffirm4(requestBody)
                }
            }
        } else if (mRepairDetailsState.value == 24) {
            if (mRejectedRepairContents.value == "") {
                ToastUtils.show("请输入驳回理由")
            } else {
                isLoading(true)
                val params = JSONObject()
                params["taskId"] = mTaskId
                params["dismissDesc"] = mRejectedRepairContents.value
                params["status"] = 25
                val requestBody = params.toString().toRequestBody(
                    "application/json".toMediaType()
                )
                viewModelScope.launch(Dispatchers.IO) {
                    abandonRepairDialogAffirm5(requestBody)
                }
            }
        } else if (mRepairDetailsState.value == 32) {
            if (mRejectedRepairContents.value == "") {
                ToastUtils.show("请输入驳回理由")
            } else {
                isLoading(true)
                val params = JSONObject()
                params["taskId"] = mTaskId
                params["dismissDesc"] = mRejectedRepairContents.value
                params["status"] = 33
                params["faultDesc"] = mFaultDescription.value
                params["partsList"] = mSelectParts.value
                params["laborCost"] = mLaborCost.value
                params["serviceCycle"] = mRepairDays.value
                params["serviceCostTotal"] = mTotalPrice.value
                params["afterServiceImgs"] =
                    mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
                params["signServiceImgs"] =
                    mRepairDetails.value[mRepairDetails.value.size - 1].signServiceImgs

                val requestBody = params.toString().toRequestBody(
                    "application/json".toMediaType()
                )
                viewModelScope.launch(Dispatchers.IO) {
                    abandonRepairDialogAffirm6(requestBody)
                }
            }
        }
    }

    /**
     * Follows the same upload steps as uploadImage, but a returned URL continues to
     * state32SubmitFormInfo, which sends status 34.
     */
    fun state32UploadImage() {
        if (signNameUri.value == null) {
            ToastUtils.show("请签名后再提交")
            return
        }

        viewModelScope.launch(Dispatchers.IO){
            val file: File = signNameUri.value?.path?.let { File(it) } ?: return@launch
            if (!file.exists()) {
                ToastUtils.show("签名图不存在")
                return@launch
            }
            val requestBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val part =
                MultipartBody.Part.createFormData("file", file.name, requestBody)

            try {
                val function = RetrofitFactory.getInstence()
                    .api()
                val response = function.uploadFile("1", part)
                val upsignResult = result<State0UpdateResult>(response)
                LogTool.e("TAG", "uploadImage: " + Gson().toJson(upsignResult))

                if (upsignResult != null&&!TextUtils.isEmpty(upsignResult.imgurl)) {
                    file.delete()
                    state32SubmitFormInfo(upsignResult.imgurl)
                }
            } catch (e: Exception) {
                dealWithNetWorkError(e)
            }
        }
    }

    fun state32SubmitFormInfo(url: String) {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["partsList"] = mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["serviceDesc"] = mRepairDesc.value
        // Images here come from mAfterServiceImages rather than from the last detail record.
        params["afterServiceImgs"] =
            JSONObject.toJSON(mAfterServiceImages).toString()
        params["signServiceImgs"] = JSONObject.toJSON(listOf(url)).toString()
        params["status"] = 34
        val requestBody = params.toString().toRequestBody(
            "application/json".toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            submitFormJobC(requestBody, this@RepairConfirmDetailsViewModel)
        }
    }

    fun state5Cancel(){

    }

    fun state5Resubmit() {
        // Moves the main state back to 2 locally without sending a request.
        mRepairDetailsState.value = 2
    }

    //================更新时间================//
    private lateinit var mHandler: Handler
    /**
     * Gates the clock loop: updateTime only schedules the next tick while this is true.
     */
    var mIsUpdateTime = false
    /**
     * Holds the formatted current time, refreshed on each handler tick. It is assigned in init, so
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mTime: MutableState<String>

    //接收选择的配件，通过 savedStateHandle 传回
    init {
        // Kotlin runs property initializers and init blocks in source order. This block therefore
        // sees key_photo, key_sign and the lists declared above already set; moving it above them
        // would break initData.
        val backEntry = mNavController.currentBackStackEntry

        // The LiveData is observed with the back stack entry as lifecycle owner, so updates stop
        // when that entry is destroyed. Null and empty values are ignored.
        backEntry?.savedStateHandle?.getLiveData<String?>("name")?.observe(backEntry, Observer {
            Logger.d("address=$it")
            if (it != null && it != "") {
                mSelectParts.value = it
            }
        })
        getRepairDetails()
        //加载备忘录
        initData()
        //注册事件
        EventBus.getDefault().register(this)
        // The flag is set here, but no tick is posted; the loop only starts when startTimeUpdate
        // is called.
        mIsUpdateTime = true
        mTime = mutableStateOf("")
        // Each message formats the current time as yyyy/MM/dd HH:mm:ss into mTime, then calls
        // updateTime, which posts the next message one second later. This forms a repeating loop
        // on the main looper.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                val time = sdf.format(java.util.Date())
                mTime.value = sdf.format(java.util.Date())
                updateTime()
            }
        }
    }

    //开始更新
    fun startTimeUpdate() {
        // Sets the flag and posts the first delayed tick, so the first mTime update arrives about
        // one second after the call.
        mIsUpdateTime = true
        updateTime()
    }

    private fun updateTime() {
        if (mIsUpdateTime) {
            mHandler.sendEmptyMessageDelayed(0, 1000)
        }
    }

    //拍照修改保存图片
    fun saveBitmap(context: Context, content: String, filePath: String) {
        // Runs on viewModelScope's default dispatcher, which is the main thread. saveBitmap1 takes
        // the file path before the content, the reverse of this method's parameter order.
        viewModelScope.launch {
            saveBitmap1(context, filePath, content)
        }
    }

    override fun onCleared() {
        // Unregistering stops EventBus delivery to this cleared instance. Clearing the flag and
        // removing queued messages ends the clock loop, so the handler posts no further ticks.
        EventBus.getDefault().unregister(this)
        mIsUpdateTime = false
        mHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

}
