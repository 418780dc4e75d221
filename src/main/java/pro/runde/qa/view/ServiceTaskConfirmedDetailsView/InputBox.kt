/*
 * Renders one entry of a shared list of note strings as a text field drawn over a separate rounded
 * outline. The outer Box fixes the row height and side padding. Inside it, an empty Box paints
 * only the border, and a second Box stacks the TextField on top of it in the same parent. All
 * sizes come from dimension resources converted through ConvertUtils.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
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

/**
 * 输入框
 */
@Composable
fun InputBox(
    inputContent: SnapshotStateList<String>,
    index: Int,
    mViewModel: ServiceTaskConfirmedDetailsViewModel,
    isSignStatus: Boolean) {
    // 输入框
    Box(
        modifier = Modifier
            .height(
                ConvertUtils.value2dp(R.dimen.dp_20).dp
            )
            .fillMaxWidth()
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = 0.dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp
            ),
        contentAlignment = Alignment.Center
    ) {

        // 自定义输入框
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .border(
                    1.dp,
                    Color(0xFFE5E7ED),
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {}

        // Declared after the border box so it is drawn above it. fillMaxSize makes this layer span
        // the parent's whole padded area rather than only the border box's height.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The shown text is read from inputContent at index, so index must lie within the list
            // or the read throws. Because the list is snapshot state, replacing that entry
            // recomposes the field. Editing is allowed only when isSignStatus is true.
            // Color(0xFFFFFF) has a zero alpha byte, so the background is fully transparent and
            // the border beneath stays visible. Every indicator line is also transparent, so the
            // outline comes only from the border box.
            TextField(
                value = inputContent[index],
                onValueChange = {},
                readOnly = !isSignStatus,
                textStyle = TextStyle(
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                ),
                placeholder = { InputNoteContentText() },
                isError = false,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text
                ),
                maxLines = 3,
                singleLine = false,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color(0xFFFFFF),
                    disabledIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
        }
    }
}
