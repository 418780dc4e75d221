/*
 * Holds the state and actions of an alarm details screen. The screen's tab titles are chosen from
 * sosType. getDetails posts the alarm id on the IO dispatcher and hands the request and this view
 * model to loadDetails. The three submit actions post a submitType to sosSubmit; on success they
 * set mIsClick and write a "status" into the previous back-stack entry. gpsData reads mResponse
 * and draws each route through drawLines, so it needs the details loaded and mMapView set first.
 * Video playback uses mSosVideoListSelectIndex and the player stored by setExoPlayer, so
 * setExoPlayer must run before switchVideoUrl has any effect.
 */
package pro.runde.qa.view.AlarmDetailsView

import android.animation.ArgbEvaluator
import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.PolylineOptions
import com.github.melnenia.charts.line.LineChartData
import com.github.melnenia.charts.line.renderer.point.FilledCircularPointDrawer
import com.github.melnenia.charts.line.renderer.point.HollowCircularPointDrawer
import com.github.melnenia.charts.line.renderer.point.NoPointDrawer
import com.github.melnenia.charts.line.renderer.point.PointDrawer
import com.google.accompanist.pager.PagerState
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.ADVGDSosVideo
import pro.runde.qa.bean.AlarmDetailsViewGetDetails
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.bean.GpsList
import pro.runde.qa.network.http.BaseResponse
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.LogTool

//报警详情
class AlarmDetailsViewModel(
    var closeAction: () -> Unit,
    var mId: String?,
    var navController: NavController, var sosType: String?
) : BaseViewModel() {

    //标记是否初始化
    var mInit = false
    //标记是否登出
    var mIsLoginOut = false
    //标记地图是否已加载
    var mMapLoad = false
    //地图采用MapView框架
    var mMapView: MapView? = null
    /**
     * A PagerState wrapped in Compose state; CurrentPageProvider, PageTitle and ScrollToPageAction
     * cast it back to PagerState to read or scroll the current page.
     */
    val mPagerState = mutableStateOf(PagerState())
    //顶部导航标题
    var mTopNavigationTitle: List<String> = listOf("")
    var mSosVideoList = mutableStateOf(ArrayList<ADVGDSosVideo>())
    /**
     * Index into mSosVideoList of the video to play; SelectVideoAction writes it just before
     * calling switchVideoUrl, which reads it.
     */
    var mSosVideoListSelectIndex = 0
    var mSosVideoListSelectFlag = mutableStateOf(false)//切换URL地址标志
    /**
     * Starts as a default AlarmDetailsViewGetDetails, so gpsData and AddMapMarker read default
     * values until the details response has loaded.
     */
    var mResponse = mutableStateOf(AlarmDetailsViewGetDetails())
    var mPageIndex = mutableStateOf(0)
    var mIsClick = mutableStateOf(false)
    val TAG = "AlarmDetailsViewModel"
    var mCurrentPlayUrl = mutableStateOf("")
    var mExoPlayer: ExoPlayer? = null
    var mSosStatus = mutableStateOf("0")

    init {
        // sosType "4" gets a fourth tab, 运行参数, between elevator info and the handling flow; every
        // other value, including null, gets three tabs. The position of a title in this list is
        // its pager page index.
        if (sosType == "4") {
            mTopNavigationTitle = listOf("报警信息", "电梯信息", "运行参数", "处置流程")
        } else {
            mTopNavigationTitle = listOf("报警信息", "电梯信息", "处置流程")
        }


    }

    /**
     * Sends {"id": mId} as a JSON body; a null mId is passed to put unchanged. Sending the request
     * and handling the reply happen inside loadDetails, which receives this view model.
     */
    fun getDetails() {
        val jsonObject = JSONObject()
        jsonObject.put("id", mId)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody(("application/json").toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            loadDetails(requestBody, this@AlarmDetailsViewModel)
        }

    }

    /**
     * Submits submitType 1. A failure of the call itself and a failure in result(response) are
     * caught separately, and both stop loading and hand off to dealWithNetWorkError. On success
     * the caller's back-stack entry gets "status" 2.
     */
    fun alarmInfoViewClose() {
        val jsonObject = JSONObject()
        jsonObject.put("id", mId)
        jsonObject.put("submitType", 1)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody(("application/json").toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            val response: BaseResponse<GeneralTemplate> = try {
                RetrofitFactory.getInstence().api().sosSubmit(requestBody)
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
                return@launch
            }
            try {
                var result = result(response)
                isLoading(false)
                ToastUtils.show("成功")
                mIsClick.value = true
                // The NavController back stack is read on the main thread; if there is no previous
                // entry, the safe calls skip the write.
                withContext(Dispatchers.Main) {
                    val entry = navController.previousBackStackEntry
                    entry?.savedStateHandle?.set("status", 2)
                }


            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * Same flow as alarmInfoViewClose, but with submitType 2; on success the previous entry gets
     * "status" 3.
     */
    fun alarmInfoViewRepair() {
        val jsonObject = JSONObject()
        jsonObject.put("id", mId)
        jsonObject.put("submitType", 2)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody(("application/json").toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            val response: BaseResponse<GeneralTemplate> = try {
                RetrofitFactory.getInstence().api().sosSubmit(requestBody)
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
                return@launch
            }
            try {
                var result = result(response)
                isLoading(false)
                ToastUtils.show("成功")
                mIsClick.value = true
                withContext(Dispatchers.Main) {
                    val entry = navController.previousBackStackEntry
                    entry?.savedStateHandle?.set("status", 3)
                }


            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    /**
     * Same flow with submitType 3; it also writes "status" 3, so the previous screen cannot tell a
     * rescue from a repair by this value.
     */
    fun alarmInfoViewRescue() {
        val jsonObject = JSONObject()
        jsonObject.put("id", mId)
        jsonObject.put("submitType", 3)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody(("application/json").toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            val response: BaseResponse<GeneralTemplate> = try {
                RetrofitFactory.getInstence().api().sosSubmit(requestBody)
            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
                return@launch
            }
            try {
                var result = result(response)
                isLoading(false)
                ToastUtils.show("成功")
                mIsClick.value = true
                withContext(Dispatchers.Main) {
                    val entry = navController.previousBackStackEntry
                    entry?.savedStateHandle?.set("status", 3)
                }


            } catch (e: Exception) {
                isLoading(false)
                dealWithNetWorkError(e)
            }
        }
    }

    fun onRefresh() {

    }

    /**
     * Called by SlidingPageCollector with each page index the pager emits, so mPageIndex follows
     * the visible page.
     */
    fun slidingPage(index: Int) {
        mPageIndex.value = index
    }

    /**
     * Each rescue task route carries its points as a JSON string in gpsRoute. It is parsed into a
     * GpsList of coordinate pairs and drawn as its own polyline, so the camera is refitted once
     * per route.
     */
    fun gpsData() {
        LogTool.e(TAG, Thread.currentThread().name)
        LogTool.e(TAG, Thread.currentThread().id.toString())
        for (i in mResponse.value.rescueTaskRoute) {
            var fromJson =
                Gson().fromJson(i.gpsRoute, GpsList::class.java)
            LogTool.e(TAG, fromJson.toString())
            LogTool.e(TAG, fromJson.size.toString())
            var m = ArrayList<LatLng>();
            for (iindex in fromJson) {
                // The pair is cast to Number to accept any numeric type Gson produced; for
                // example, [113.26, 23.13] becomes LatLng(23.13, 113.26).
                m.add(
                    LatLng(
                        (iindex[1] as Number).toDouble(),
                        (iindex[0] as Number).toDouble()
                    )
                );//因为接口返回的数据：item[0]是经度longitude,item[1]是纬度latitude
            }
            LogTool.e(TAG, m.toString())
            drawLines(m)
        }
    }

    /**
     * Adds a geodesic polyline 15 wide, coloured from orange #FFA17A to blue #3c78d8 through
     * colorValues. The polyline is added even for an empty list. The camera is then animated to
     * fit the points. While mMapView is null, nothing is drawn and the camera does not move.
     */
    fun drawLines(value: ArrayList<LatLng>) {
        LogTool.e(TAG, Thread.currentThread().name)
        LogTool.e(TAG, Thread.currentThread().id.toString())
        // 绘制渐变色路线
        var evaluator = ArgbEvaluator();
        var evaluate1 = Color.parseColor("#FFA17A")
        var evaluate2 = Color.parseColor("#3c78d8");
        var all = mutableListOf<Int>()
        all.add(evaluate1)
        all.add(evaluate2)

        val mPolyOptions = PolylineOptions();
        mPolyOptions.geodesic(true).setDottedLine(false) //开启渐变色
            .addAll(value)
            .width(15f)
            .visible(true).colorValues(all);
        mMapView?.getMap()?.addPolyline(mPolyOptions);
        if (value.isEmpty()) return
        val builder = LatLngBounds.builder()
        // An empty route returns above, so the camera is only moved to bounds that include points.
        for (i in value) {
            builder.include(i)
        }
        // 100 is the padding kept between the route's bounds and the map edges.
        val update = CameraUpdateFactory.newLatLngBounds(builder.build(), 100)
        mMapView?.getMap()?.animateCamera(update)
    }

    /**
     * Only the first player passed in is kept, and later calls are ignored, so the view model
     * keeps one ExoPlayer across calls.
     */
    fun setExoPlayer(exoPlayer: ExoPlayer) {
        if (mExoPlayer == null) {
            mExoPlayer = exoPlayer
        }
    }

    /**
     * Builds a progressive media source for the selected video's URL and sets it on the player; it
     * does not call prepare or play here. An index outside mSosVideoList throws
     * IndexOutOfBoundsException, and nothing is set while mExoPlayer is null.
     */
    fun switchVideoUrl() {
        var dataSourceFactory = DefaultDataSource.Factory(MyApplication.mAppContext);
        val factory: DataSource.Factory =
            DefaultDataSource.Factory(MyApplication.mAppContext, dataSourceFactory)
        val mHlsMediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(factory)
            .createMediaSource(MediaItem.fromUri(mSosVideoList.value[mSosVideoListSelectIndex].videoUrl))
        mExoPlayer?.setMediaSource(mHlsMediaSource)
    }

    //当前曲线
    var lineChartData: MutableState<LineChartData> = mutableStateOf(
        LineChartData(
            points = listOf(
                LineChartData.Point(1f, ""),
                LineChartData.Point(1f, "")
            )
        )
    )
    /**
     * Kept in Compose state, default 5f, so composables that read horizontalOffset recompose when
     * it is set.
     */
    private val horizontalOffsetState = mutableStateOf(5f)

    var horizontalOffset: Float
        get() = horizontalOffsetState.value
        set(value) {
            horizontalOffsetState.value = value
        }

    private val pointDrawerTypeState = mutableStateOf(PointDrawerType.None)

    var pointDrawerType: PointDrawerType
        get() = pointDrawerTypeState.value
        set(value) {
            pointDrawerTypeState.value = value
        }

    /**
     * Derived anew on each read from pointDrawerType: None maps to the shared NoPointDrawer
     * object, while Filled and Hollow create a new drawer on every access.
     */
    val pointDrawer: PointDrawer
        get() = when (pointDrawerType) {
            PointDrawerType.None -> NoPointDrawer
            PointDrawerType.Filled -> FilledCircularPointDrawer()
            PointDrawerType.Hollow -> HollowCircularPointDrawer()
        }

    /**
     * Supported [PointDrawer] types
     */
    enum class PointDrawerType {
        None, Filled, Hollow
    }

    /**
     * mIsLoginOut is set before super.onCleared() so the flag is already true while the view model
     * is being cleared.
     */
    override fun onCleared() {
        mIsLoginOut = true
        super.onCleared()

    }
}
