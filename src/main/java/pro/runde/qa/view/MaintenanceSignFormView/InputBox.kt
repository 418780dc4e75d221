/*
 * Renders one editable memo row of a maintenance form, bound to a single position given by index.
 * The caller's string state list supplies the displayed text, and each edit is mirrored into the
 * matching view model item before its cacheItems call, so index must be valid in both lists.
 * Typing is possible only while isSignStatus is true.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// Memo input box: a bordered frame with a text field laid over it; edits are
// written back to the list, to the view model's items and to its cache.
@Composable
fun InputBox(
    inputContent: SnapshotStateList<String>,
    index: Int,
    mViewModel: MaintenanceFormViewModel,
    isSignStatus: Boolean
) {
    // The outer box fixes the row height and horizontal inset, and its centre alignment places the
    // slightly shorter bordered frame in the middle; all sizes come from dimension resources
    // converted through ConvertUtils.
    Box(
        modifier = Modifier
            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
            .fillMaxWidth()
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                bottom = 0.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // This empty box only draws the rounded border; the text field is a later sibling, so it
        // paints on top of the frame.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .border(
                    1.dp, Color(0xFFE5E7ED),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
        }
        // fillMaxSize lets the text layer span the whole outer box rather than just the bordered
        // frame.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The edit handler updates the state list first, so the field recomposes with the new
            // text, then the memo, then the cache. Transparent background and indicator colours
            // hide the default fill and underline, leaving only the frame visible.
            TextField(
                value = inputContent[index],
                onValueChange = { itText ->
                    inputContent[index] = itText
                    mViewModel.mMaintenanceItems[index].memo =
                        itText
                    mViewModel.cacheItems()
                },
                readOnly = !isSignStatus,
                textStyle = TextStyle(
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                ),
                placeholder = { Text("维护意见") },
                isError = false,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                singleLine = false,
                maxLines = 3,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color(0x00FFFFFF),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
        }
    }
}
