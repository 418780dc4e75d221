/*
 * Reads the running app's own version code and version name from the package manager through the
 * application context held by MyApplication. Each call queries the package info again, and on
 * NameNotFoundException it logs the message and returns the default of 0 or an empty string.
 */
package pro.runde.qa.utils

import android.content.pm.PackageManager
import android.os.Build
import com.orhanobut.logger.Logger
import pro.runde.qa.activity.MyApplication

object AppVersionCodeName {
    fun getAppVersionCode(): Long {
        var appVersionCode: Long = 0
        try {
            val packageInfo = MyApplication.mAppContext.packageManager
                .getPackageInfo(MyApplication.mAppContext.packageName, 0)
            // From API 28 on, longVersionCode is read; it also carries the major version in its
            // upper bits. Older releases only have the int versionCode, which is widened to Long.
            appVersionCode =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode).toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("", e.message)
        }
        return appVersionCode
    }

    fun getAppVersionName(): String {
        var appVersionName = ""
        try {
            val packageInfo = MyApplication.mAppContext.packageManager
                .getPackageInfo(MyApplication.mAppContext.packageName, 0)
            appVersionName = packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("", e.message)
        }
        return appVersionName
    }
}
