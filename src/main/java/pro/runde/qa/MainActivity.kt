/*
 * Hosts the app's Compose navigation and the startup sequence around it. build registers the
 * activity in MyApplication, composes mainLayout, sets the audio and then requests permissions;
 * the LinphoneMiniManager and WsMangerService services start only after every permission is
 * granted and the privacy notice has been accepted. mainLayout writes the current entry's
 * arguments into backStackString during composition, and onKeyDown reads that string to decide
 * whether Back needs a second press to exit. The lifecycle callbacks tell WsMangerService through
 * EventBusPoster when to enter or leave its background mode.
 */
package pro.runde.qa

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.widget.Toast
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.amap.api.location.AMapLocationClient
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.EventBus
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseActivity
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.network.ws.WsMangerService
import pro.runde.qa.sip.LinphoneMiniManager
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.AppVersionCodeName
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.OtherUtils
import pro.runde.qa.utils.ShareUtil
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel
import pro.runde.qa.view_model.MainActivityViewModel

@ExperimentalMaterialApi
class MainActivity : BaseActivity() {
    /**
     * Set by the first Back press on a screen without arguments and cleared 2000 ms later by a
     * posted callback; a second press while it is true exits.
     */
    private var isExit = false
    var mCAMERAIsEnable = false
    var mReadWriteExternalIsEnable = false

    var TAG = "MainActivity"

    /**
     * Holds arguments.toString() of the current entry; it is "null" when there is no entry or the
     * entry has no arguments Bundle, which onKeyDown treats as a top-level screen.
     */
    private var backStackString: String = ""
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Logger.d("${backStackString}")
        // On such screens every key returns false without calling super, and only Back does
        // anything: the first press shows a toast and arms isExit, and a press within 2000 ms
        // finishes and ends the process. E.g. presses at 0 ms and 1500 ms exit, while at 0 ms and
        // 2500 ms the second press only re-arms.
        if (backStackString.equals("null")) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val handler = Handler()
                if (!isExit) {
                    isExit = true
                    Toast.makeText(this, "再按一次退出APP", Toast.LENGTH_LONG).show()
                    handler.postDelayed({ isExit = false }, 2000)
                } else {
                    finish()
                    System.exit(0)
                }
            }
            return false
        } else
            return super.onKeyDown(keyCode, event)
    }

    @Composable
    @ExperimentalAnimationApi
    @ExperimentalFoundationApi
    override fun build() {
        // Must come before initPermission, which passes MyApplication.mMainActivity to
        // PermissionX.init.
        MyApplication.mMainActivity = this
        mainLayout()
        // This audio setup and the permission request run inside composition, so they repeat
        // whenever build recomposes; the speaker is forced on and the voice call stream is set to
        // its maximum.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.isSpeakerphoneOn = true
        audioManager.setStreamVolume(
            AudioManager.STREAM_VOICE_CALL,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), AudioManager.FLAG_PLAY_SOUND
        )
        initPermission()
    }

    @Composable
    @ExperimentalAnimationApi
    @ExperimentalFoundationApi
    fun mainLayout(model: MainActivityViewModel = viewModel(modelClass = MainActivityViewModel::class.java, factory = object : ViewModelProvider.Factory {
        // Called only when the activity's ViewModelStore holds no MainActivityViewModel yet, so
        // one instance survives recomposition; the unchecked cast holds because it is only asked
        // for that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MainActivityViewModel(
                this@MainActivity
            ) as T
        }
    })) {
        val navController = rememberNavController()
        // 存取当前的路由信息
        val navBackStackEntry: NavBackStackEntry? by navController.currentBackStackEntryAsState()
        // Written during composition, so onKeyDown sees the entry from the latest recomposition.
        backStackString = navBackStackEntry?.arguments.toString()
        // 导航
        // One form model for the activity: this scope recomposes on every back stack change, and a
        // new model there would give the camera screen a model without the form's items.
        val maintenanceFormViewModel = remember { MaintenanceFormViewModel(navController).apply { registerEventbus() } }
        // Starts on the bottom navigation route; MainNavGraph builds the routes from the
        // controller and the shared form model.
        NavHost(navController, NavigationScreen.BOTTOM_NAVIGATION_VIEW.name, builder = MainNavGraph(navController, maintenanceFormViewModel))
        //全局提示
        val showSosWindow = MyApplication.mSosWindows.value
        // The SOS dialog shows only while the global flag is set and no video call view is open.
        if (showSosWindow && !GlobalValue.isOpenVideoCallView) {
            Dialog(
                onDismissRequest = sosDismissRequest(model),
                content = sosDialogContent(model, navController)
            )
        }
    }


    private fun initPermission() {
        // Requests ten permissions at once, with a rationale dialog on denial and a settings
        // dialog for permanent denial; the last entry is ACCESS_BACKGROUND_LOCATION above API 28
        // and repeats CALL_PHONE otherwise.
        PermissionX.init(MyApplication.mMainActivity)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                // 后台获取地理位置权限
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                else
                    Manifest.permission.CALL_PHONE
            )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "APP需要您同意以下权限才能正常使用",
                    "允许",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去应用程序设置当中手动开启权限",
                    "去设置",
                    "退出"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Any value other than "false" leads to the privacy dialog, and only agreeing
                    // there stores "false".
                    var firstRun = ShareUtil.getString("firstRun", MyApplication.mAppContext)
                    if (firstRun.equals("false")) {
                        MyApplication.mMainActivity = this
                        startService(Intent(this, LinphoneMiniManager::class.java))
                        startService(Intent(this, WsMangerService::class.java))
                    } else {
                        //弹窗提示
                        privacyCompliance()
                    }
                } else {
                    // Any permission left denied ends the process right after the toast.
                    ToastUtils.show("您拒绝了如下权限：$deniedList")
                    System.exit(0)
                }
            }
    }

    //高德地图弹窗
    fun privacyCompliance() {
        // Tells the AMap location SDK the privacy notice is shown; consent is reported separately
        // by updatePrivacyAgree.
        AMapLocationClient.updatePrivacyShow(MyApplication.mAppContext, true, true)
        val cs: CharSequence = "\"亲，感谢您对" + OtherUtils.instance.getApplicationName() + "一直以来的信任！我们依据最新的监管要求更新了" + AppVersionCodeName.getAppVersionName() + "《隐私权政策》(具体协议详情请在我的、关于" + OtherUtils.instance.getApplicationName() + "查看)，特向您说明如下\n" +
                "1.为向您提供待办相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供签到、水印经纬度、及救援定位等）等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；\n"
        val spannableStringBuilder = SpannableStringBuilder(cs)
        AlertDialog.Builder(MyApplication.mMainActivity)
            .setTitle("温馨提示")
            .setMessage(spannableStringBuilder)
            .setPositiveButton("同意") { _, _ ->
                AMapLocationClient.updatePrivacyAgree(
                    MyApplication.mAppContext,
                    true
                ) //设置隐私协议已同意
                // Storing "false" makes the next fully granted request start the services
                // directly; declining stores nothing, so the dialog returns next time.
                ShareUtil.putString("firstRun", "false", MyApplication.mAppContext)
                MyApplication.mMainActivity = this
                startService(Intent(this, LinphoneMiniManager::class.java))
                startService(Intent(this, WsMangerService::class.java))
            }
            .setNegativeButton("不同意") { _, _ -> }
            .show()
    }

    override fun onStop() {
        super.onStop()
        // The background command is sent only when MyApplication reports the app as backgrounded,
        // while onResume posts closeBackground on every resume.
        if ((application as MyApplication).isBackground)
            // 调用后台服务
            EventBusPoster.postWsMangerServiceCmd("startBackground")
    }

    override fun onResume() {
        super.onResume()
        // 关闭后台服务
        EventBusPoster.postWsMangerServiceCmd("closeBackground")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
