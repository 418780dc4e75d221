/*
 * Drives a feedback chat screen by loading the message list into Compose state, posting text or
 * image messages, and turning camera or gallery photos into uploads. Images go through getBitmap,
 * which shrinks large decodes, then through uploadImage, which sends a multipart file and passes
 * the returned URL to feedbackSubmit as a type 2 message. Every successful submit reloads the list
 * through getFeedbackList. feedbackId, when non-zero, is attached to each submit. Network
 * exceptions are handed to dealWithNetWorkError from the base class.
 */
package pro.runde.qa.view.HelpView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import coil.imageLoader
import coil.request.ImageRequest
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.vic.compose.cameracompose.FileUtilsImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.FeedbackList
import pro.runde.qa.bean.State0UpdateResult
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.LogTool
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class HelpViewModel : BaseViewModel() {

    /**
     * Tag passed to every LogTool call in this class.
     */
    val TAG = "HelpViewModel"
    /**
     * Replaced as a whole by each successful load, so the UI always shows the server's latest
     * list.
     */
    var feedbackList = mutableStateOf(FeedbackList())
    /**
     * Bound to the input field and used as the default msg of feedbackSubmit, so it is read when
     * the call is made.
     */
    var sendText = mutableStateOf("")
    /**
     * Zero means no id, and the field is then left out of the submit body.
     */
    var feedbackId = 0L

    // 是否显示 大图预览框
    var isShowPictureView = mutableStateOf(false)

    // 列表刷新布尔值
    var mRefresh = mutableStateOf(false)

    // 列表底部距离的Y轴高度
    var mColumnBottom = mutableStateOf(0f)

    /**
     * Loading at construction means the screen has data without needing an explicit call.
     */
    init {
        getFeedbackList()
    }

    fun test(){
        FeedbackList()

    }

    /**
     * 获取反馈数据协程
     */
    fun getFeedbackList() {
        // Cleared before the request and set true only after a successful load, so a failed load
        // leaves it false.
        mRefresh.value = false
        viewModelScope.launch(Dispatchers.IO) {
            Thread.sleep(100)
            val jsonObject = JSONObject()
            // The request body is an empty JSON object.
            var body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            try {
                val result: FeedbackList =
                    result(RetrofitFactory.getInstence().api().getFeedbackList(body))

                // Any exception from the call or from result skips both assignments and goes to
                // the catch, so the old list stays in place.
                feedbackList.value = result
                mRefresh.value = true
            } catch (e: Exception) {
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * msgType 1 is text and 2 is an image URL. The default msg picks up sendText at the moment of
     * the call.
     */
    fun feedbackSubmit(msgType: Int, msg: String? = sendText.value) {
        // The empty-text check applies only to type 1 text messages. Type 2 carries the image URL
        // that uploadImage passes as msg, so the text being typed stays in sendText.
        if (TextUtils.isEmpty(msg) && msgType == 1) {
            ToastUtils.show("发送的消息不能为空")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JSONObject()
            if (0L != feedbackId) {
                jsonObject.put("feedbackId", feedbackId)
            }
            jsonObject.put("msgType", msgType)
            jsonObject.put("msg", msg)

            var body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            try {
                result(RetrofitFactory.getInstence().api().feedbackSubmit(body))
                if (msgType == 1) sendText.value = ""
                // Reloading after the submit makes the new message appear from server data rather
                // than from a local copy.
                getFeedbackList()
            } catch (e: Exception) {
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * upload图片
     */
    fun uploadImage(file: File) {
        if (!file.exists()) {
            ToastUtils.show("图片不存在")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The whole file is sent as the single form part named "file".
            val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val part = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
            try {
                val result: State0UpdateResult? =
                    result(RetrofitFactory.getInstence().api().uploadFile("1",part))
                LogTool.e(TAG, "uploadImage: "+Gson().toJson(result))

                // An upload only counts when the server returns a non-empty URL. The URL is then
                // sent as the message body of a type 2 feedback.
                if (result!=null && !TextUtils.isEmpty(result.imgurl)){
                    // Only the compress_ copies written by getBitmap are deleted, and only after
                    // the server has returned a URL. A failed upload keeps the copy, and user
                    // originals are never removed here.
                    if (file.name.startsWith("compress_")) {
                        file.delete()
                    }
                    //image Url 拿到  调用 feedbackSubmit 提交
                    feedbackSubmit(2, result.imgurl)
                }
            } catch (e: Exception) {
                LogTool.e(TAG, "uploadImage 上传图片:$e")
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * 拍照
     */
    fun takePicture(mContext: Context) {
        // The output directory is created first so the camera has somewhere to write the capture.
        val fileUtils = FileUtilsImpl()
        fileUtils.createDirectoryIfNotExist(mContext)
        val rootPath = fileUtils.getDir(mContext).absolutePath
        PictureSelector.create(mContext)
            .openCamera(SelectMimeType.ofImage())
            .setOutputCameraDir(rootPath)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    if (result.isNotEmpty()) {
                        LogTool.e(TAG,"拍照 size:${result.size}    path:${result[0]!!.realPath}")
                        // Every photo is compressed to the same fixed name, so each capture
                        // overwrites the compressed copy of the previous one.
                        val bitmap =getBitmap(result[0]!!.realPath,"$rootPath/compress_takePicture_img.jpeg",5)
                        uploadImage(bitmap)

                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 选择本地图片
     */
    fun selectPicture(mContext: Context) {
        val fileUtils = FileUtilsImpl()
        fileUtils.createDirectoryIfNotExist(mContext)
        val rootPath = fileUtils.getDir(mContext).absolutePath
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(object : ImageEngine {
                override fun loadImage(
                    context: Context,
                    url: String?,
                    imageView: ImageView?
                ) {

                }

                override fun loadAlbumCover(
                    context: Context,
                    url: String?,
                    imageView: ImageView?
                ) {
                }

                override fun loadImage(
                    context: Context,
                    imageView: ImageView?,
                    url: String?,
                    maxWidth: Int,
                    maxHeight: Int
                ) {
                    imageView?.let {
                        it.context.imageLoader
                            .enqueue(
                                ImageRequest.Builder(it.context)
                                    .data(url)
                                    .target(it)
                                    .build()
                            )
                    }
                }

                override fun loadGridImage(
                    context: Context,
                    url: String?,
                    imageView: ImageView?
                ) {
                    imageView?.let {
                        it.context.imageLoader
                            .enqueue(
                                ImageRequest.Builder(it.context)
                                    .data(url)
                                    .target(it)
                                    .build()
                            )
                    }
                }

                override fun pauseRequests(context: Context) {
                }

                override fun resumeRequests(context: Context) {
                }
            })
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    if (result.isEmpty()){
                        return
                    }
                    LogTool.e(TAG,"选择本地托 size:${result.size}")
                    for (i in 0 until result.size){
                        // Time plus index gives each picked image its own output file. Each upload
                        // runs in its own coroutine, so the order in which the messages are
                        // submitted is not fixed.
                        val bitmap =getBitmap(result[i]!!.realPath,"$rootPath/compress_img_${System.currentTimeMillis()}_$i.jpeg",5)
                        uploadImage(bitmap)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    //采样压缩 超过1M的图片按 inSampleSize 压缩
    fun getBitmap(filePath: String?,outPath:String?,inSampleSize:Int):File{
        // Returns the file to upload. That is the original path when the decoded image is small or
        // when any step throws, and otherwise the compressed JPEG at outPath.
        try {
            val preFile = BufferedInputStream(FileInputStream(filePath))
            // The whole image is decoded only to measure its in-memory size.
            val preBitmap = BitmapFactory.decodeStream(preFile)
            preFile.close()

            //没超过1M 就直接返回
            if(getBitmapSize(preBitmap) < 1024 * 1000){
                val file = File(filePath)
                return file
            }

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // The decoder rounds the factor down to a power of two, so 5 acts as 4. A 4000×3000
            // photo therefore decodes to 1000×750.
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false

            val bitmap = BitmapFactory.decodeFile(filePath, options)

            // Only camera captures lose their original file. Gallery originals are kept.
            if (outPath!!.contains("compress_takePicture_img")){ //删除 拍照的原图
                val del = File(filePath)
                del.delete()
            }

            val fileOS =  BufferedOutputStream(FileOutputStream(outPath))
            // The downsampled bitmap is re-encoded as JPEG at quality 90 before the stream is
            // flushed and closed.
            bitmap.compress(Bitmap.CompressFormat.JPEG,90,fileOS)
            fileOS.flush()
            fileOS.close()
            return File(outPath)
        }catch (e:Exception){
            LogTool.e(TAG,"getBitmap 图片压缩异常: $e")
            // Falling back to the original path means the upload is still attempted uncompressed.
            // uploadImage then rejects the file if it does not exist.
            return File(filePath)
        }
    }

    /**
     * Picks the most accurate byte count the running API level offers. allocationByteCount
     * includes any extra memory a reused bitmap holds.
     */
    fun getBitmapSize(bitmap: Bitmap): Int {
        //API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.allocationByteCount
        }
        //API 12
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            bitmap.byteCount
        } else {
            // Oldest fallback, bytes per row times rows. For example, a 1000 px wide ARGB_8888 row
            // is 4000 bytes, and 4000 × 1000 rows gives 4,000,000 bytes.
            bitmap.rowBytes * bitmap.height
        }
    }


}
