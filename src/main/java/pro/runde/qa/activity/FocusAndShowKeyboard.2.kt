/*
 * Moves input focus to a composable and raises the soft keyboard, in that order.
 */
package pro.runde.qa.activity

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

fun focusAndShowKeyboard(
    requester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
) {
    // The requester must already be attached through Modifier.focusRequester, or Compose throws
    // here.
    requester.requestFocus()
    // A null controller skips showing the keyboard, but focus is still requested.
    keyboard?.show()
}
