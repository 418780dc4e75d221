/*
 * Holds a user name and number as Compose state, both starting empty.
 */
package pro.runde.qa.view.MyView

import androidx.compose.runtime.mutableStateOf
import pro.runde.qa.base.BaseViewModel

class MyViewModel : BaseViewModel() {

    var mUserName = mutableStateOf("")

    var mUserNumber = mutableStateOf("")

}
