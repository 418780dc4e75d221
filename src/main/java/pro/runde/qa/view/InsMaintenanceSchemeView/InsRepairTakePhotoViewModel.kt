package pro.runde.qa.view.InsMaintenanceSchemeView

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.compose.runtime.mutableStateOf
import java.text.SimpleDateFormat
import java.util.Date
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel

/**
 * 维修拍照页（保险审核）：每秒刷新水印用的时间和经纬度（MyApplication.mLatLng，未定位时为 "null"）
 */
class InsRepairTakePhotoViewModel : BaseViewModel() {
    var mTime = mutableStateOf("")
    var mLatLng = mutableStateOf(HashMap<String, String>())
    var mIsUpdateTime = true

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mTime.value = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())
            val gps = HashMap<String, String>()
            val latLng = MyApplication.mLatLng
            gps["longitude"] = if (latLng == null) "null" else String.format("%.6f", latLng.longitude)
            gps["latitude"] = if (latLng == null) "null" else String.format("%.6f", latLng.latitude)
            mLatLng.value = gps
            updateTime()
        }
    }

    init {
        mHandler.sendEmptyMessage(0)
    }

    private fun updateTime() {
        if (mIsUpdateTime) {
            mHandler.sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mIsUpdateTime = false
        mHandler.removeCallbacksAndMessages(null)
    }
}
