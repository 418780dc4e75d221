/*
 * loadDetails fills the alarm-details state from the network. loadAlarmMapData suspends until that
 * load has stored a response, and only then draws the map marker and the route. mInit is the
 * handshake between the two functions.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.runtime.snapshotFlow
import com.amap.api.maps.MapView
import com.github.melnenia.charts.line.LineChartData
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * 获取报警详情（getSosInfo）并填入页面状态：报警视频、报警状态、运行参数曲线和详情本身。
 * 在 IO 线程上调用。
 */
suspend fun loadDetails(requestBody: RequestBody, mViewModel: AlarmDetailsViewModel) {
    mViewModel.isLoading(true)
    try {
        val result = RetrofitFactory.getInstence().api().getSosInfo(requestBody).result()
        // 页面已关闭，不再更新
        if (mViewModel.mIsLoginOut) return
        mViewModel.mSosVideoList.value = result.sosVideo
        mViewModel.mSosStatus.value = result.sosStatus.toString()
        // 运行参数：speedRecord 是报警时记录的加速度值，如 "[0.12,0.35,-0.2]"
        val values = result.speedRecord.trim('[', ']').split(',').mapNotNull { it.trim().toFloatOrNull() }
        if (values.isNotEmpty()) {
            mViewModel.lineChartData.value = LineChartData(points = values.map { LineChartData.Point(it, "") })
        }
        // mInit is set before mResponse, so the response change that loadAlarmMapData observes
        // already sees mInit as true.
        mViewModel.mInit = true
        mViewModel.mResponse.value = result
        mViewModel.isLoading(false)
    } catch (e: Exception) {
        mViewModel.isLoading(false)
        mViewModel.dealWithNetWorkError(e)
    }
}

/**
 * 等报警详情加载完，在地图上标出报警地点，再画出救援人员上报的路线。
 */
suspend fun loadAlarmMapData(mViewModel: AlarmDetailsViewModel, mapView: MapView) {
    // The predicate ignores the emitted value and checks mInit. It is tested once on the first
    // emission and again each time the value read from mResponse changes, so the function returns
    // at once if loading has already finished.
    snapshotFlow { mViewModel.mResponse.value }.first { mViewModel.mInit }
    AddMapMarker(mViewModel, mapView)
    mViewModel.gpsData()
}
