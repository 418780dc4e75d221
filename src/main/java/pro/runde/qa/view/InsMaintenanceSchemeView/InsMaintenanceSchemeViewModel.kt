/*
 * Drives the scheme screen for one repair task. It loads the task's status snapshots from the
 * server, picks a screen mode from the status of the last snapshot, and fills Compose state fields
 * that the UI reads and writes. User edits return through those fields into one of several submit
 * paths, and each path validates input, uploads local photo and signature files one at a time,
 * collects the returned URLs and posts a JSON form that carries a target status. Local image paths
 * are cached as '#'-joined strings in ShareUtil under keys built from the task id, and are
 * reloaded at construction and on an EventBus signal. Resubmit and cancel helpers only change the
 * local mode or open the abandon dialog, while a main-looper Handler refreshes a clock string
 * every second until the ViewModel is cleared.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.net.toUri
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
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetailItem
import pro.runde.qa.bean.State0UpdateResult
import pro.runde.qa.event_bus.RepairPageUpdateSignImage
import pro.runde.qa.network.http.SUCCESS_CODE
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.ShareUtil
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel.ImageType
import pro.runde.qa.view.InsMaintenanceSchemeView.saveBitmap as saveBitmapFile

/**
 * Constructor arguments stay public vars. mTaskId may be null: cached-image loading is then
 * skipped, but the string keys below are still built from it. Property initializers and the init
 * block run in textual order, so key_photo, key_sign and mHandler already exist when init calls
 * initData.
 */
class InsMaintenanceSchemeViewModel (
    var closeAction: ()->Unit,
    var mNavController: NavController,
    var mTaskId:String?,
    var refresh: String?
) : BaseViewModel() {


    /**
     * The MutableState fields below are the two-way binding with the Compose UI.
     * mRepairDetailsState starts at -1 until a load succeeds, and then holds either a server
     * status or a local form mode (2, 11 or 18) set by the resubmit helpers. The image-URL lists
     * are plain fields, not state, so the UI sees a new value only when a MutableState write in
     * the same pass triggers recomposition. Each list starts as a one-element list holding an
     * empty string and keeps that value whenever the matching server field is empty.
     */
    var mInit = false

    //故障问题描述
    var mFaultDescription: MutableState<String> = mutableStateOf("")

    // 维修意见
    var mRepairDescription: MutableState<String> = mutableStateOf("")

    // 工时费
    var mLaborCost: MutableState<String> = mutableStateOf("")

    // 维修周期
    var mRepairDays: MutableState<String> = mutableStateOf("")

    //服务商快照详情
    var mRepairDetails: MutableState<ArrayList<MaintenanceSchemeViewGetFailureTaskDetailItem>> = mutableStateOf(arrayListOf())

    // 当前那个Tab页面
    var mRepairDetailsState: MutableState<Int> = mutableStateOf(-1)

    //选择零配件
    var mSelectParts: MutableState<String> = mutableStateOf("请选择")

    // 合计费用
    var mTotalPrice: MutableState<String> = mutableStateOf("")

    // 显示放弃维修窗口
    var mAbandonRepairWindows: MutableState<Boolean> = mutableStateOf(false)

    // 放弃维修理由
    var mAbandonRepairContents: MutableState<String> = mutableStateOf("")

    //维修说明
    var mRepairDesc: MutableState<String> = mutableStateOf("")

    // 售后图片
    var mAfterServiceImages: List<String> = mutableListOf<String>("")

    // 签名图片
    var mSignServiceImages: List<String> = mutableListOf<String>("")

    // 服务商已签字图片
    var mRepairSignImages: List<String> = mutableListOf<String>("")

    // 坐席已签字图片
    var mInsSignImages: List<String> = mutableListOf<String>("")

    // 售后图片-状态4
    var mRepairSchemeImg: List<String> = mutableListOf<String>("")

    // 保存拍照路径
    var mImageUris: SnapshotStateList<Uri> = mutableStateListOf()

    //保存签名路径
    var mImageUrisSign: SnapshotStateList<Uri> = mutableStateListOf()

    //key
    var key_photo: String = mTaskId + "_photo"
    /**
     * Both keys are computed once from the constructor's task id: an id of "T7" gives "T7_photo"
     * and "T7_sign". The upload bookkeeping below is shared by every submit path: successful URLs
     * collect in mUploadedPhotos and mUploadedSign in upload order, and failed local Uris collect
     * in the two failed lists that uploadFailedFiles retries.
     */
    var key_sign: String = mTaskId + "_sign"

    //显示提交拍照失败窗口
    var mIsPhotoWindow: MutableState<Boolean> = mutableStateOf(false)

    // 提交的拍照图片
    var mUploadedPhotos = ArrayList<String>()

    // 提交的签名图片
    var mUploadedSign = ArrayList<String>()

    // 未提交的拍照图片
    var mUploadedFailedPhotos = mutableStateListOf<Uri>()

    //未提交的签名图片
    var mUploadedFailedSigns = mutableStateListOf<Uri>()

    //显示提交图片失败窗口
    var mUploadedFileFailed0: MutableState<Boolean> = mutableStateOf(false)

    //显示提交图片失败窗口
    var mUploadedFileFailed2: MutableState<Boolean> = mutableStateOf(false)

    //显示提交图片失败窗口
    var mUploadedFileFailed: MutableState<Boolean> = mutableStateOf(false)

    // 不服务理由
    var mNotServiceDesc: MutableState<String> = mutableStateOf("")

    // 解除不服务理由
    var mDismissDesc: MutableState<String> = mutableStateOf("")

    // 坐席验收
    var mInsAcceptance: MutableState<Boolean> = mutableStateOf(false)

    //完成时间
    var mTime: MutableState<String> = mutableStateOf("")

    //是否更新时间
    var mIsUpdateTime = true



    /**
     * The Handler is bound to the main looper, so handleMessage can write mTime, which is Compose
     * state, without switching threads. Each message stamps the current time and then asks
     * updateTime for the next tick, so the messages form a self-rescheduling loop with a
     * one-second period.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // The pattern gives year/month/day and 24-hour time to the second, in the device's
            // default time zone and locale.
            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            val currentTime = simpleDateFormat.format(Date())
            val date = Date()
            val date1 = simpleDateFormat.format(date)
            mTime.value = date1
            // The next message is posted only while mIsUpdateTime is true. onCleared clears the
            // flag and drops pending messages to end the loop.
            updateTime()
        }
    }

    /**
     * Order matters here: the navigation-result observer is attached first, then cached Uris are
     * loaded, then the EventBus subscription starts, so no sign-image event can arrive before the
     * lists are first filled.
     */
    init {

        // Observes a string stored under key "name" on this screen's own back-stack entry, tied to
        // that entry's lifecycle. Only non-empty values overwrite mSelectParts, so a return
        // without a value keeps the current text.
        mNavController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("name")?.observe(mNavController.currentBackStackEntry!!) {
                Logger.d("address=$it")
                if (it != null && it != "") {
                    mSelectParts.value = it
                }
            }

        // Fills mImageUris and mImageUrisSign from the cache before any submit method can read
        // them.
        initData()

        // Paired with the unregister in onCleared. EventBus holds registered subscribers, so
        // without that call this ViewModel stays reachable after the screen is gone.
        EventBus.getDefault().register(this)


        // Writes BDMListStatus on the previous entry's savedStateHandle so that screen can read it
        // after this one is popped. refresh "1" stores 2 and "11" stores 11, while any other
        // value, or null, stores nothing.
        if (refresh == "1") {
            mNavController.previousBackStackEntry?.savedStateHandle?.set("BDMListStatus", 2)
        } else if (refresh == "11") {
            mNavController.previousBackStackEntry?.savedStateHandle?.set("BDMListStatus", 11)
        }

    }

    /**
     * 服务商快照详情
     */
    public fun getRepairDetails() {
        // Loading is switched on here and switched off in both the success and failure paths of
        // the overload below. The request body is a one-field JSON object carrying the task id.
        isLoading(true)

        val params = JSONObject()
        params["taskId"] = mTaskId

        val requestBody =
            params.toString().toRequestBody("application/json".toMediaType())

        // The IO launch only hands off. The overload launches again in viewModelScope, whose
        // default dispatcher is the main thread, so the request suspends there and all state
        // writes run on main.
        viewModelScope.launch(Dispatchers.IO) {
            getRepairDetails(requestBody)
        }
    }

    /**
     * Fetches the snapshot list and maps it onto screen state. The branch is chosen only by the
     * status of the last element. Earlier elements are searched when a field must come from an
     * earlier stage, and in every such loop the last matching element wins because each match
     * overwrites the one before. An empty list makes the first index access throw, and that
     * exception lands in the catch block like any network error.
     */
    fun getRepairDetails(requestBody: RequestBody) {
        viewModelScope.launch {
            try {
                // result unwraps the API response into the snapshot list. If it throws, none of
                // the state below changes and the previous values stay on screen.
                val maintenanceSchemeViewGetFailureTaskDetail =
                    result(RetrofitFactory.getInstence().api().failureTaskDetail(requestBody))

                // Stored before branching, because the status 36 and 7 branches and the resubmit
                // helpers scan the full list through mRepairDetails.
                mRepairDetails.value = maintenanceSchemeViewGetFailureTaskDetail
                isLoading(false)

                // Status 11 only sets the mode and leaves every form field as it was.
                if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 11) {// 待派发
                    mRepairDetailsState.value = 11
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 12) {// 待服务
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mRepairDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 13) {// 待服务  派单被驳回
                    // The rejection states 13, 15, 17, 23, 25 and 31 copy only dismissDesc from
                    // the current snapshot and leave the other fields untouched.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 14) {// 服务中
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mRepairDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 15) {// 服务中   服务中被驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 16) {// 已完成
                    // For a completed task, the text and images come from the status-14 stage
                    // rather than the final snapshot. With two status-14 entries, the later one is
                    // shown.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 14) {
                            mFaultDescription.value = repairDetail.faultDesc
                            mRepairDescription.value = repairDetail.serviceDesc
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mAfterServiceImages = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 17) {// 已取消 服务中被驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 18) {// 已取消
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 23) {//驳回补充资料
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 24) {//补充资料
                    // Status 24 reads its form fields from status-22 snapshots. mFaultDescription
                    // ends up holding faultDesc because the second assignment replaces the first.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 22) {
                            mFaultDescription.value = repairDetail.dismissDesc
                            mFaultDescription.value = repairDetail.faultDesc
                            mSelectParts.value = repairDetail.partsList
                            // Numeric cost and cycle values are turned into text with toString, so
                            // the UI edits them as strings, and the submit paths send those
                            // strings back unchanged.
                            mLaborCost.value = repairDetail.laborCost.toString()
                            mRepairDays.value = repairDetail.serviceCycle.toString()
                            mTotalPrice.value = repairDetail.serviceCostTotal.toString()
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mAfterServiceImages = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                            mRepairDesc.value = repairDetail.serviceDesc
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 25) {//补充资料 已被驳回 待服务
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 31) {//服务外故障已被驳回 待服务
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 32) {//服务外故障待客户审核
                    // Status 32 fills the form from status-7 snapshots. It also collects
                    // service-provider signature images from status-4 entries and scheme images
                    // from status-1 entries.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 7) {
                            mFaultDescription.value = repairDetail.faultDesc
                            mSelectParts.value = repairDetail.partsList
                            mLaborCost.value = repairDetail.laborCost.toString()
                            mRepairDays.value = repairDetail.serviceCycle.toString()
                            mTotalPrice.value = repairDetail.serviceCostTotal.toString()
                            mRepairDesc.value = repairDetail.serviceDesc
                            mRepairDesc.value = repairDetail.serviceDesc
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mAfterServiceImages = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 4) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mRepairSignImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                        if (repairDetail.status == 1) {
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mRepairSchemeImg = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 33) {//服务外故障客户已驳回
                    // Status 33 takes everything, including prices and both image lists, from the
                    // current snapshot, so the rejected scheme can be shown in full beside its
                    // reason.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs.isNotEmpty()) {
                        mSignServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                            String::class.java
                        )
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 34) {//运维审核中
                    // Status 34 draws on three stages: after-service images and the description
                    // from the current snapshot, provider signatures from status 4, and customer
                    // signatures from status 7. The current snapshot's own signatures fill
                    // mInsSignImages.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 4) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mRepairSignImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 7) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mSignServiceImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs.isNotEmpty()) {
                        mInsSignImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                            String::class.java
                        )
                    }
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 35) {//保险已驳回 待服务
                    // Status 35 uses the same three-stage split as 34, but mInsSignImages comes
                    // from the earlier status-34 snapshot, because the current one is the
                    // rejection.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 4) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mRepairSignImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 7) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mSignServiceImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 34) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mInsSignImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 36) {//保险待审核
                    // Status 36 chooses between two layouts by whether a status-2 snapshot carries
                    // signServiceImgs. Because later entries overwrite earlier ones, only the last
                    // status-2 entry counts: if its field is empty, the first layout is used even
                    // when an earlier status-2 entry had images.
                    var signServiceImgs = ""
                    // mRepairDetails.value is the list assigned at the top of this method, so this
                    // loop sees the data just loaded.
                    for (repairDetail in mRepairDetails.value!!) {
                        if (repairDetail.status == 2) {
                            signServiceImgs = repairDetail.signServiceImgs
                        }
                    }
                    if (signServiceImgs == "") {
                        mRepairDetailsState.value =
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                        mRepairDesc.value =
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 4) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mRepairSignImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 36) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mSignServiceImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                    } else {
                        // Marks the accepted layout. Nothing in this class sets it back to false,
                        // so it stays true if a later load takes the other path.
                        mInsAcceptance.value = true
                        mRepairDetailsState.value =
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                        mRepairDesc.value =
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 4) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mRepairSignImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 7) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mSignServiceImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 34) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mInsSignImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 3) {// 待签到驳回
                    // Status 3 places the rejection reason, dismissDesc, in mFaultDescription
                    // rather than in mDismissDesc.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 2) {// 服务方案已被客户驳回
                    // Status 2 prefills every scheme field from the current snapshot so the user
                    // edits the existing scheme. Scheme images come from status-1 entries.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 1) {
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mRepairSchemeImg = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 4) {// 服务方案待客户审核
                    // Status 4 parses both image fields of the current snapshot with no empty
                    // check, and takes scheme images from status-1 entries.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    mAfterServiceImages = JSONObject.parseArray(
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                        String::class.java
                    )
                    mSignServiceImages = JSONObject.parseArray(
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                        String::class.java
                    )
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 1) {
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mRepairSchemeImg = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 5) {// 服务签收已被客户驳回
                    // Status 5 shows the rejection reason together with the full scheme and both
                    // image lists of the current snapshot.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs.isNotEmpty()) {
                        mSignServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                            String::class.java
                        )
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 6) {// 不在服务范围
                    // Status 6 fills the scheme fields and mNotServiceDesc from the current
                    // snapshot. mFaultDescription ends up holding faultDesc.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    mNotServiceDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].notServiceDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 7) {// 服务方案待运维审核签收

                    // Status 7 loads the scheme from the current snapshot, scheme images from
                    // status-1 entries and provider signatures from status-4 entries.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    mAfterServiceImages = JSONObject.parseArray(
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                        String::class.java
                    )
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    for (repairDetail in mRepairDetails.value!!) {
                        if (repairDetail.status == 1) {
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mRepairSchemeImg = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    for (repairDetail in mRepairDetails.value!!) {
                        if (repairDetail.status == 4) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mRepairSignImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else {
                    // Any other status, including 1 and 22, fills the scheme fields and both image
                    // lists from the current snapshot.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs.isNotEmpty()) {
                        mSignServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                            String::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                // The same handling covers a failed request, a parse error and an empty list.
                // Loading is cleared here even if it was already cleared after the list was
                // stored.
                dealWithNetWorkError(e)
                isLoading(false)
            }
        }
    }


    /**
     * EventBus delivers this on the main thread, so the snapshot list can be changed directly.
     * Only signatures are reloaded, from the key_sign cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun repairPageUpdateSignImage(repairPageUpdateSignImage: RepairPageUpdateSignImage) {
        initDataImages(key_sign, mImageUrisSign)
    }

    /**
     * Photos are loaded first, then signatures. Each list is replaced only when its cache entry
     * holds a non-empty string.
     */
    fun initData() {

        initDataImages(key_photo, mImageUris)

        initDataImages(key_sign, mImageUrisSign)
    }

    /**
     * The parameter shadows the field of the same name, so this fills whichever list is passed in.
     * The cache value is a '#'-joined string of paths.
     */
    private fun initDataImages(key: String, mImageUris: SnapshotStateList<Uri>) {

        // Without a task id the keys name no task, so nothing is read and both lists keep their
        // current contents.
        if (TextUtils.isEmpty(mTaskId)) {
            return
        }

        LogTool.e("TAG", key)

        LogTool.e("TAG", key)
        val uriString = ShareUtil.getString(key, MyApplication.mAppContext)
        LogTool.e("TAG", uriString.toString())

        LogTool.e("TAG", uriString.toString())

        // A missing or empty cache entry leaves the list as it is instead of clearing it.
        if (!TextUtils.isEmpty(uriString)) {

            // The list is cleared before parsing, so a stored value made only of separators, such
            // as "#", leaves the list empty.
            mImageUris.clear()

            var split = uriString?.split("#")
            // For example, "p1##p2" splits into "p1", "" and "p2". The empty piece, such as
            // cachePathDelete leaves behind, is skipped, giving two Uris. A plain path parses into
            // a Uri with no scheme whose path is that same text, which is what uploadImage and
            // clearCacheData later read.
            split?.forEach {

                if (!TextUtils.isEmpty(it)) {

                    LogTool.e("TAG", it)

                    LogTool.e("TAG", it)

                    mImageUris.add(it.toUri())
                    LogTool.e("TAG", it.toUri().toString())
                }

            }

        }
    }

    /**
     * A value posted back under "name" on this entry afterwards reaches the observer set up in
     * init and replaces mSelectParts.
     */
    fun selectParts() {
        mNavController.navigate(NavigationScreen.SELECT_REPAIR_PARTS_VIEW.name)
    }


    /**
     * Submit path for the survey form. The fault description, the repair opinion and at least one
     * photo are checked in that order. The first failed check shows a toast and returns before
     * loading is switched on.
     */
    public fun state11SubmitImage() {

        if (mFaultDescription.value == "") {
            ToastUtils.show("请输入故障问题描述")
            return
        }


        if (mRepairDescription.value == "") {
            ToastUtils.show("请输入维修意见")
            return
        }


        if (mImageUris.isEmpty()) {
            ToastUtils.show("还没拍照，请拍照后，再提交！")
            return
        }

        isLoading(true)

        // Uploads run one after another inside a single IO coroutine. Both lists are reset first,
        // so URLs or failures from an earlier attempt do not carry over into this form.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mUploadedPhotos.clear()
                mUploadedFailedPhotos.clear()
                // The index is 1-based and appears only in the missing-file toast. For example,
                // the third photo reports index 3.
                repeat(mImageUris.size) {
                    val image = mImageUris[it]
                    uploadImage(image, ImageType.PHOTO, it + 1)
                }
                // Any failed photo stops the flow and raises mUploadedFileFailed0 so the UI can
                // offer uploadFailedFiles. A missing file counts as neither uploaded nor failed,
                // so it does not block submission.
                if (mUploadedFailedPhotos.isNotEmpty()) {
                    mUploadedFileFailed0.value = true
                    isLoading(false)
                    return@launch
                }

                // Launches its own coroutine and returns at once. Loading is not cleared on this
                // path.
                state11SubmitFormInfo()
            } catch (e: Exception) {
                dealWithNetWorkError(e)
                isLoading(false)
            }
        }


    }

    /**
     * Retries only the Uris left in the failed lists. Each success is appended after the URLs
     * already collected: with three photos where the second failed, mUploadedPhotos goes from [u1,
     * u3] to [u1, u3, u2]. The fixed indices 1 and 2 appear only in missing-file toasts.
     */
    public fun uploadFailedFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading(true)
            try {
                // 上传图片
                mUploadedFailedPhotos.toList().forEach { uri ->
                    uploadImage(uri, ImageType.PHOTO, 1)
                }

                // 上传签名
                mUploadedFailedSigns.toList().forEach { uri ->
                    uploadImage(uri, ImageType.SIGN, 2)
                }

                // The lists are copied with toList above because uploadImage removes successes
                // from these same lists. When both lists end up empty, submitFormInfo picks the
                // form by the current mode. Otherwise the failure dialog is raised again.
                if (mUploadedFailedPhotos.isEmpty() && mUploadedFailedSigns.isEmpty()) {
                    // 提交表单
                    submitFormInfo()
                } else {
                    // 提交失败 再次提交
                    mUploadedFileFailed0.value = true
                    isLoading(false)
                }
            } catch (e: Exception) {
                // Errors here are only printed and loading is cleared. The failure dialog is not
                // raised on this path.
                println(e.message)
                isLoading(false)
            }
        }
    }


    /**
     * Sends the form of the flow whose uploads these were: status 18's scheme, status 2's repair,
     * else status 11's survey.
     */
    fun submitFormInfo() = when (mRepairDetailsState.value) {
        // The mode must still be the one the upload started in, because the resubmit helpers
        // change it. Any mode other than 18 and 2, including 11 and the initial -1, goes to the
        // status-12 form.
        18 -> state18SubmitFormInfo()
        2 -> state2SubmitFormInfo()
        else -> state11SubmitFormInfo()
    }

    /**
     * Builds the status-12 form from the fault description, the repair opinion and the uploaded
     * photo URLs.
     */
    fun state11SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["serviceDesc"] = mRepairDescription.value
        // toJSON turns the list into a JSON array, and its text is sent as a string field, for
        // example ["u1","u3","u2"] in upload order.
        params["afterServiceImgs"] = JSONObject.toJSON(mUploadedPhotos).toString()
        params["status"] = 12

        val requestBody =
            params.toString().toRequestBody("application/json".toMediaType())

        // The request is sent from a new IO coroutine, and this method returns at once.
        viewModelScope.launch(Dispatchers.IO) {
            submitState11FormInfo(requestBody)
        }
    }

    /**
     * Submit path for the scheme form. It checks the fault description, labor cost, repair days,
     * total price and photos in that order. Number fields are not checked for format and are sent
     * as typed.
     */
    public fun state18SubmitImage() {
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
            return
        }

        isLoading(true)

        // Same sequence as the survey path: reset both lists, upload one at a time, and stop with
        // the failure dialog if any photo fails.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mUploadedPhotos.clear()
                mUploadedFailedPhotos.clear()
                repeat(mImageUris.size) {
                    val image = mImageUris[it]
                    uploadImage(image, ImageType.PHOTO, it + 1)
                }
                if (mUploadedFailedPhotos.isNotEmpty()) {
                    mUploadedFileFailed0.value = true
                    isLoading(false)
                    return@launch
                }
                state18SubmitFormInfo()
            } catch (e: Exception) {
                dealWithNetWorkError(e)
                isLoading(false)
            }
        }


    }

    /**
     * Builds the status-1 scheme form from the edited fields and the uploaded photo URLs.
     */
    fun state18SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        // The initial placeholder text of mSelectParts means no part was chosen, so an empty
        // partsList is sent instead.
        params["partsList"] = if (mSelectParts.value == "请选择") "" else mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["afterServiceImgs"] = JSONObject.toJSON(mUploadedPhotos).toString()
        params["status"] = 1

        val requestBody =
            params.toString().toRequestBody("application/json".toMediaType())

        viewModelScope.launch(Dispatchers.IO) {
            submitState18FormInfo(requestBody)
        }
    }


    /**
     * 上传图片 提交签名
     *
     * @param uri 图片的 Uri 路径
     * @param imageType 拍照图片或签名图片
     * @param index 图片下标
     */
    private suspend fun uploadImage(uri: Uri?, imageType: ImageType, index: Int) {

        // Only Uris whose path names a local file can be uploaded. A null Uri or path returns
        // silently. A missing file shows a toast with its kind and index, then returns without
        // touching any list.
        val file = uri?.path?.let { File(it) }
        if (file == null) return
        if (file.exists().not()) {
            val name: String = if (imageType == ImageType.PHOTO) {
                "拍照图$index"
            } else {
                "签名图$index"
            }
            ToastUtils.show("$name 不存在")
            return
        }
        // The whole file is sent as one multipart part named "file" under its own file name.
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)

        // Exceptions from this call are not caught here. They reach the caller's try block, which
        // skips the remaining uploads in that loop.
        val response = RetrofitFactory.getInstence().api().uploadFile("1", part)
        // On success, data is cast to State0UpdateResult and imgurl is appended in upload order.
        // The Uri is also removed from its failed list, so a successful retry clears it.
        if (response.code == SUCCESS_CODE) {
            if (imageType == ImageType.PHOTO) {
                mUploadedPhotos.add((response.data as State0UpdateResult).imgurl)
                mUploadedFailedPhotos.remove(uri)
            } else {
                mUploadedSign.add((response.data as State0UpdateResult).imgurl)
                mUploadedFailedSigns.remove(uri)
            }
        } else {
            // A response code other than SUCCESS_CODE records the Uri for retry. The contains
            // check keeps repeated failures from listing it twice.
            if (imageType == ImageType.PHOTO) {

                if(!mUploadedFailedPhotos.contains(uri)){
                    mUploadedFailedPhotos.add(uri)
                }
            } else {

                if(!mUploadedFailedSigns.contains(uri)){
                    mUploadedFailedSigns.add(uri)
                }
            }
        }
    }


    /**
     * Removes this task's four cache keys and deletes the files behind the current photo and
     * signature Uris. The in-memory Uri lists are not cleared.
     */
    public fun clearCacheData(){
        ShareUtil.remove(mTaskId + "_option", MyApplication.mAppContext)
        ShareUtil.remove(mTaskId + "_note", MyApplication.mAppContext)
        ShareUtil.remove(mTaskId + "_photo", MyApplication.mAppContext)
        ShareUtil.remove(mTaskId + "_sign", MyApplication.mAppContext)
        for (imageUrs in mImageUris) {
            if (imageUrs == null) {
                continue
            }
            // File.delete returns false when the file is already gone. The result is only printed,
            // and the loop continues either way.
            var file = File(imageUrs.path)
            var delete = file.delete()
            println("delete $delete ${imageUrs.path}")
        }

        for (imageUrs in mImageUrisSign) {
            if (imageUrs == null) {
                continue
            }
            var file = File(imageUrs.path)
            var delete = file.delete()
            println("delete $delete ${imageUrs.path}")
        }
    }

    /**
     * The cancel helpers only open the abandon dialog. The request is sent by
     * abandonRepairDialogAffirm once a reason is entered.
     */
    public fun state3Cancel(){
        mAbandonRepairWindows.value = true
    }

    /**
     * The resubmit helpers only change the local mode so the UI shows a form. Nothing is sent
     * until that form's submit runs. Status 3 goes to the scheme form, mode 18, with an empty
     * fault description.
     */
    public fun state3Resubmit(){
        mRepairDetailsState.value = 18
        mFaultDescription.value = ""
    }

    public fun state13Cancel(){
        mAbandonRepairWindows.value = true
    }

    /**
     * Status 13 goes back to the survey form, mode 11, with an empty fault description.
     */
    public fun state13Resubmit(){
        mRepairDetailsState.value = 11
        mFaultDescription.value = ""
    }

    /**
     * Status 23 goes to the scheme form, mode 18, with an empty fault description.
     */
    public fun state23Resubmit(){
        mRepairDetailsState.value = 18
        mFaultDescription.value = ""
    }

    /**
     * Status 31 goes to the repair form, mode 2, prefilled from status-7 snapshots. The fault
     * description is cleared first, so it stays empty when no status-7 entry exists.
     */
    public fun state31Resubmit(){
        mRepairDetailsState.value = 2
        mFaultDescription.value = ""
        mRepairDetails.value.forEach {
            if(it.status == 7){

                mFaultDescription.value = it.faultDesc
                mSelectParts.value = it.partsList
                mLaborCost.value =it.laborCost.toString()
                mRepairDays.value = it.serviceCycle.toString()
                mTotalPrice.value = it.serviceCostTotal.toString()
                if (it.afterServiceImgs.isNotEmpty()) {

                    mAfterServiceImages = JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                }
            }
        }
        // Scheme images come from status-1 snapshots, and the last one with a non-empty field
        // wins.
        mRepairDetails.value.forEach {
            if(it.status == 1){
                // 售后图片-状态4、31
                if (it.afterServiceImgs.isNotEmpty()) {
                    mRepairSchemeImg = JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                }
            }
        }
    }

    /**
     * Status 33 goes to mode 2 and keeps the text fields its load branch already filled. Only the
     * scheme images are reloaded.
     */
    public fun state33Resubmit(){
        mRepairDetailsState.value = 2
        mRepairDetails.value.forEach {
            if(it.status == 1){
                // 售后图片-状态4、31
                if (it.afterServiceImgs.isNotEmpty()) {
                    mRepairSchemeImg = JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                }
            }
        }
    }

    /**
     * Status 25 goes to the scheme form, mode 18, with an empty fault description.
     */
    public fun state25Resubmit(){
        mRepairDetailsState.value = 18
        mFaultDescription.value = ""
    }




    /**
     * Acts only in the rejection modes listed below. In any other mode, including the form modes
     * set by the resubmit helpers, it does nothing and shows no toast.
     */
    public fun abandonRepairDialogAffirm() {
        when (mRepairDetailsState.value) {
            3,5,13,15,17,23,25, 31, 33 -> {
                if (mAbandonRepairContents.value == "") {
                    ToastUtils.show("请输入放弃维修理由")
                    return
                }

                isLoading(true)

                // Sends status 6 with the entered reason as notServiceDesc, for example
                // {"taskId":"T7","notServiceDesc":"...","status":6}.
                val params = JSONObject()
                params["taskId"] = mTaskId
                params["notServiceDesc"] = mAbandonRepairContents.value
                params["status"] = 6
                val requestBody =
                    params.toString().toRequestBody("application/json".toMediaType())

                viewModelScope.launch(Dispatchers.IO) {
                    submitAbandonRepair(requestBody)
                }

            }
        }


    }


    /**
     * Submit path for the repair-completion form, mode 2. It requires a repair description, at
     * least one photo and at least one signature, checked in that order.
     */
    fun state2SubmitImage() {

        if (mRepairDesc.value == "") {
            ToastUtils.show("请输入维修说明")
            return
        }

        //必须拍照和签名

        if (mImageUris.isEmpty()) {
            ToastUtils.show("还没拍照，请签名后，再提交！")
            return
        }

        if (mImageUrisSign.isEmpty()) {
            ToastUtils.show("还没签名，请签名后，再提交！")
            return
        }

        isLoading(true)

        viewModelScope.launch(Dispatchers.IO) {

            // All four bookkeeping lists are reset. Photos are uploaded first, then signatures,
            // each with its own 1-based index, and a failure in either list stops before the form
            // is sent.
            try {
                mUploadedPhotos.clear()
                mUploadedSign.clear()
                mUploadedFailedPhotos.clear()
                mUploadedFailedSigns.clear()
                repeat(mImageUris.size) {
                    val image = mImageUris[it]
                    uploadImage(image, ImageType.PHOTO, it + 1)
                }

                repeat(mImageUrisSign.size) {
                    val sign = mImageUrisSign[it]
                    uploadImage(sign, ImageType.SIGN, it + 1)
                }

                if (mUploadedFailedPhotos.isNotEmpty() || mUploadedFailedSigns.isNotEmpty()) {

                    mUploadedFileFailed0.value = true
                    isLoading(false)
                    return@launch
                }

                state2SubmitFormInfo()
            } catch (e: Exception) {
                dealWithNetWorkError(e)
                isLoading(false)
            }
        }

    }


    /**
     * Builds the status-4 form from the edited scheme fields plus both uploaded URL lists.
     * partsList is sent as mSelectParts stands, with no placeholder substitution.
     */
    fun state2SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["partsList"] = mSelectParts.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["serviceDesc"] = mRepairDesc.value
        params["afterServiceImgs"] = JSONObject.toJSON(mUploadedPhotos).toString()
        params["signServiceImgs"] = JSONObject.toJSON(mUploadedSign).toString()
        params["status"] = 4

        val requestBody =
            params.toString().toRequestBody("application/json".toMediaType())

        viewModelScope.launch(Dispatchers.IO) {
            requestState2SubmitFormInfo(requestBody, this@InsMaintenanceSchemeViewModel)
        }
    }


    /**
     * Sends status 36 without any upload. Both image fields reuse the JSON strings of the last
     * loaded snapshot, so only the text fields come from user edits. mRepairDetails must hold at
     * least one element, or the index access throws on the calling thread.
     */
    fun state35SubmitFormInfo() {
        val params = JSONObject()
        params["taskId"] = mTaskId
        params["faultDesc"] = mFaultDescription.value
        params["laborCost"] = mLaborCost.value
        params["serviceCycle"] = mRepairDays.value
        params["serviceCostTotal"] = mTotalPrice.value
        params["serviceDesc"] = mRepairDesc.value
        params["afterServiceImgs"] = mRepairDetails.value[mRepairDetails.value.size - 1].afterServiceImgs
        params["signServiceImgs"] = mRepairDetails.value[mRepairDetails.value.size - 1].signServiceImgs
        params["status"] = 36

        val requestBody =
            params.toString().toRequestBody("application/json".toMediaType())

        viewModelScope.launch(Dispatchers.IO) {
            requestState35SubmitFormInfo(requestBody, this@InsMaintenanceSchemeViewModel)
        }
    }

    /**
     * Same as the other cancel helpers: it only opens the abandon dialog.
     */
    public fun state5Cancel(){
        mAbandonRepairWindows.value = true
    }

    /**
     * Status 5 goes to the repair form, mode 2, keeping the loaded text fields and reloading
     * scheme images from status-1 snapshots.
     */
    public fun state5Resubmit(){
        mRepairDetailsState.value = 2
        mRepairDetails.value.forEach {
            if(it.status == 1){
                // 售后图片-状态4、31
                if (it.afterServiceImgs.isNotEmpty()) {
                    mRepairSchemeImg = JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                }
            }
        }
    }


    /**
     * Removes every occurrence of the path text from the '#'-joined cache under key, but the
     * separators stay. For example, removing "a" from "a#b" leaves "#b", which initDataImages
     * reads as one Uri. Only a result of exactly "" deletes the key, so removing both paths stores
     * "#", which loads as an empty list.
     */
    fun cachePathDelete(key: String, path: String?) {
        if (path != null) {
            var uris = ShareUtil.getString(key, MyApplication.mAppContext)
            if (!TextUtils.isEmpty(uris)) {
                uris = uris?.replace(path, "")

                if (uris == "") {
                    ShareUtil.remove(key, MyApplication.mAppContext)
                } else {
                    ShareUtil.putString(key, uris, MyApplication.mAppContext)
                }
            }
        }
    }



    /**
     * Sets the flag and posts the first delayed message. Each call posts one more message that
     * keeps reposting itself, so calling this twice without stopping gives two updates per second.
     */
    fun startTimeUpdate() {
        mIsUpdateTime = true
        updateTime()
    }

    /**
     * With the flag false no message is posted, so the loop ends after the message already being
     * handled.
     */
    private fun updateTime() {
        if (mIsUpdateTime) {
            mHandler.sendEmptyMessageDelayed(0, 1000)
        }
    }


    /**
     * Appends the path to the photo cache with '#' as separator. Stored "a" plus path "b" becomes
     * "a#b", and the first path is stored alone. Only the photo key is written here.
     */
    fun cachePath(path: String?) {
        var uris: String?
        if (path != null) {
            uris = ShareUtil.getString(key_photo, MyApplication.mAppContext)
            if (!TextUtils.isEmpty(uris)) {
                uris = "$uris#$path"
            } else {
                uris = path
            }
            ShareUtil.putString(key_photo, uris, MyApplication.mAppContext)
        }
    }


    /**
     * The helper takes filePath before content, the reverse of this method's parameter order. It
     * runs in viewModelScope on the main dispatcher.
     */
    fun saveBitmap(context: Context, content: String, filePath : String) {
        viewModelScope.launch {
            saveBitmapFile(context, filePath, content)
        }
    }


    override fun onCleared() {
        // Stops event delivery first, then ends the clock loop: the flag stops reposting, and
        // removeCallbacksAndMessages drops the message already queued, so no tick writes state
        // after clearing.
        EventBus.getDefault().unregister(this)
        mIsUpdateTime = false
        mHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
