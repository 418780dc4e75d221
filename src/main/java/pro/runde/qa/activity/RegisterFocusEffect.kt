/*
 * Requests focus for the target field and then shows the soft keyboard; a null keyboard controller
 * skips only the second step.
 */
package pro.runde.qa.activity

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun requestRegisterFocus(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    focusRequester.requestFocus()
    keyboardController?.show()
}
