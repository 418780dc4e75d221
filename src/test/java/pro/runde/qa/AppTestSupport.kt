package pro.runde.qa

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.standin.StandInServer
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.ShareUtil

/**
 * Shared by the tests: the stand-in backend, started once per JVM on a free loopback port before the
 * app's RetrofitFactory first reads `qa.server`, and the steps every job test starts with.
 */
object AppTestSupport {
    /**
     * Lazy on purpose: the first use picks the port and sets qa.server. That first use must come
     * before the app's RetrofitFactory reads the property, or the app talks to another address.
     */
    val server: StandInServer by lazy {
        StandInServer().also { System.setProperty("qa.server", it.start()) }
    }

    /**
     * A fresh start, as a new process would have it: server data from the seed, none of the
     * preferences, login or dictionaries an earlier test left, the permissions MainActivity asks for,
     * and the first-run dialogs already answered.
     */
    fun freshApp(protocolAccepted: Boolean = true) {
        // Server data goes back to the seed first, so every test sees the same accounts, codes and
        // alarms.
        server.reset()
        // ShareUtil keeps the SharedPreferences of the first application it saw
        ShareUtil::class.java.getDeclaredField("sps").apply { isAccessible = true }.set(ShareUtil, null)
        // These statics outlive a test in the same JVM. Resetting them means checks like `userName
        // == "weibao"` only pass after this test's own login.
        GlobalValue.userName = ""
        GlobalValue.sessionId = ""
        GlobalValue.currentSipInfo = null
        GlobalValue.isOpenVideoCallView = false
        MyApplication.mSosWindows.value = false
        MyApplication.setCloseWindowsTimer()
        MyApplication.mCurrentSosType = -1
        MyApplication.mSosTypeList.value = ArrayList()
        MyApplication.mServiceTypeList.value = ArrayList()
        MyApplication.mRepairListType.value = ArrayList()
        MyApplication.selectIndex = 0
        MyApplication.mRepairRules = null
        MyApplication.selectTabIndex.value = -1
        MyApplication.selectIndexByStatistics.value = -1
        MyApplication.elevatorPageSelectIndex = 0
        MyApplication.mFloorRecord = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        // sounds (the SOS alarm), which Robolectric's media player plays only when it knows the source
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Written after sps is cleared, so they land in this test's preferences. With
        // protocolAccepted = false the protocol dialog stays for the test that taps it.
        ShareUtil.putString("firstRun", "false", MyApplication.mAppContext)
        if (protocolAccepted) ShareUtil.putString("userProtocol", "true", MyApplication.mAppContext)
    }

    /** The activity the app started last (Robolectric does not start it by itself). */
    fun nextStartedActivity(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
}
