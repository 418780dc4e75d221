/*
 * Gates a maintenance record on the network date. A remote server's Date header is formatted as a
 * yyyy-MM-dd day and compared with the record's start day. Then either locationPermission runs on
 * the main thread or a toast stops the work. Network errors end the check quietly.
 */
package pro.runde.qa.view.ServiceTaskListView

import androidx.navigation.NavController
import com.hjq.toast.ToastUtils
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.MaintenanceListRecord
import pro.runde.qa.utils.DateUtil

suspend fun checkMaintenanceTime(
    data: MaintenanceListRecord, navController: NavController,
) {
    // 获取网络时间
    var net: URL
    var date: Long
    try {
        net = URL("http://www.baidu.com")
        val uc: URLConnection = net.openConnection()
        uc.connect()
        // getDate returns 0 when the response has no Date header, which formats as 1970-01-01.
        date = uc.date //取得网站日期时间
        val mms = Date(date)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val serverTime = sdf.format(mms)
        //获取网络时间结束
        // 比较当前日期时间和传入时间的大小

        if (DateUtil.timeCompare(serverTime, data.startTime.substring(0, 10)) == 1) {
            // 超时按照规则
            if (MyApplication.mRepairRules?.overdueOperation == 1) {
                // The blocking network call ran on the caller's dispatcher; only navigation moves
                // to Main.
                withContext(Dispatchers.Main) {
                    locationPermission(navController)
                }
            } else {
                ToastUtils.show("超期禁止维保")
            }
        } else if (DateUtil.timeCompare(
                serverTime, data.startTime.substring(0, 10)
            ) == 2
        ) {
            // 提前不禁止
            withContext(Dispatchers.Main) {
                locationPermission(navController)
            }
        } else {
            withContext(Dispatchers.Main) {
                locationPermission(navController)
            }
        }
    } catch (mue: MalformedURLException) {
        mue.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
