/*
 * Requests focus on the requester, then shows the soft keyboard; with a null controller only focus
 * is requested.
 */
package pro.runde.qa.activity

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun focusAndShowKeyboard(requester: FocusRequester, controller: SoftwareKeyboardController?) {
    requester.requestFocus()
    controller?.show()
}
