/*
 * Holds settings-screen state: a Compose mutable flag for a window switch, plus account actions,
 * where logout is sent out as a command rather than done locally.
 */
package pro.runde.qa.view.SettingsView

import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateOf
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.event_bus.EventBusPoster

@SuppressLint("StaticFieldLeak")
class SettingsViewModel : BaseViewModel() {

    var mWindowsSwitch = mutableStateOf(false)

    fun switchAccount() {

    }


    fun logout() {
        // Sends the "exitLogin" command string through EventBusPoster, so the WsManger service
        // side performs the logout.
        EventBusPoster.postWsMangerServiceCmd("exitLogin")
    }

}
