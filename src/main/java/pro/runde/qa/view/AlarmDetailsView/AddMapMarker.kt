package pro.runde.qa.view.AlarmDetailsView

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions

fun AddMapMarker(mViewModel: AlarmDetailsViewModel, mapView: MapView) {
    // Set before any map work, so that ON_DESTROY later knows this map was used and must be
    // destroyed.
    mViewModel.mMapLoad = true
    // The position is the loaded response's, so call this only after details have loaded.
    val latLng = LatLng(
        mViewModel.mResponse.value.xpoint,
        mViewModel.mResponse.value.ypoint
    )
    mapView.map.addMarker(
        MarkerOptions().position(latLng).title("地点:").snippet("0")
    )
    val update = CameraUpdateFactory.newCameraPosition(
        CameraPosition(
            latLng,  // 新的中心点坐标
            12f,   // 新的缩放级别
            0f,    // 俯仰角0°~45°（垂直与地图时为0）
            0f     // 偏航角 0~360° (正北方为0)
        )
    )
    // moveCamera jumps at once, with no animation, to zoom level 12 on the marker.
    mapView.map.moveCamera(update)
}
