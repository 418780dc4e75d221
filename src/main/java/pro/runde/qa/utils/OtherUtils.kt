/*
 * Holds assorted helpers: a check for whether a bitmap is pure white, timestamp formatting,
 * location-provider status, the app label, version info and the debuggable flag. Most read
 * MyApplication.mAppContext, while the location and debug checks use the Context passed in.
 */
package pro.runde.qa.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.location.LocationManager
import java.text.SimpleDateFormat
import java.util.Date
import pro.runde.qa.activity.MyApplication

class OtherUtils {
    companion object instance {
        fun isSign(bitmap: Bitmap): Boolean {
            // All pixels are loaded at once, so a 1000×1000 bitmap takes a 4 MB int array.
            val pix = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pix, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            for (j in pix.indices) {
                // Each channel is masked and shifted; the method returns true at the first pixel
                // whose red, green or blue is not 255, and alpha is ignored. Example: 0xFFFEFFFF
                // has red 0xFE, so it returns true.
                if (pix[j] and 0x00FF0000 shr 16 != 0x000000FF ||
                    pix[j] and 0x0000FF00 shr 8 != 0x000000FF ||
                    pix[j] and 0x000000FF != 0x000000FF) {
                    return true
                }
            }
            return false
        }

        fun getDateToString(milSecond: Long): String {
            val date = Date(milSecond)
            // The format uses the default locale and time zone with a 24-hour clock, for example
            // "2020-01-01 13:05:00".
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return format.format(date)
        }

        fun isLocServiceEnable(context : Context): Boolean {
            val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as (LocationManager)
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either provider being enabled counts as location being on.
            return gps || network
        }

        fun getApplicationName(): String {
            var applicationName: String
            try {
                val applicationInfo: ApplicationInfo = MyApplication.mAppContext.applicationInfo
                val stringId: Int = applicationInfo.labelRes
                // A labelRes of 0 means the label was set as a literal string, so
                // nonLocalizedLabel is read instead of a resource.
                applicationName = if (stringId == 0) applicationInfo.nonLocalizedLabel
                    .toString() else MyApplication.mAppContext.getString(stringId)
            } catch (e: Exception) {
                e.printStackTrace()
                applicationName = ""
            }
            return applicationName
        }

        fun getVersionName(): String {
            // Unlike AppVersionCodeName, this and getVersionCode do not catch
            // NameNotFoundException, so it reaches the caller.
            return MyApplication.mAppContext.packageManager
                .getPackageInfo(MyApplication.mAppContext.packageName, 0x00004000).versionName!!
        }

        fun getVersionCode(): Int {
            return MyApplication.mAppContext.packageManager
                .getPackageInfo(MyApplication.mAppContext.packageName, 0x00004000).versionCode
        }

        fun isApkInDebug(context: Context): Boolean {
            return try {
                val info = context.applicationInfo
                // FLAG_DEBUGGABLE reflects the manifest's debuggable setting, which debug builds
                // normally turn on.
                info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            } catch (e: Exception) {
                false
            }
        }


    }

}
