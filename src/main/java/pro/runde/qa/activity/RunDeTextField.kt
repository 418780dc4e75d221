/*
 * Single-line input that keeps its own text in remembered state and passes every edit to onChange.
 * No value parameter exists, so a caller cannot set or clear the text from outside. The keyboard's
 * action is Done, and pressing it calls onFinish. Password mode changes only the display, through
 * PasswordVisualTransformation, and onChange still receives the plain text. The fill is fully
 * transparent and every indicator colour is Transparent, so the field has no background and no
 * underline.
 */
package pro.runde.qa.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * 单行输入框：自己保存输入的文字，每次修改调用 onChange，键盘上点完成时调用 onFinish；
 * load 为未输入时的提示，isPassword 为 true 时以圆点显示，trailingIcon 显示在右侧
 */
@Composable
fun RunDeTextField(
    keyboardType: KeyboardType,
    load: @Composable () -> Unit,
    isPassword: Boolean,
    onChange: (String) -> Unit,
    onFinish: () -> Unit,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // remember keeps the text across recompositions only. If the field leaves composition or the
    // activity is recreated, it starts empty again and the caller receives no onChange for that
    // reset.
    var text by remember { mutableStateOf("") }
    TextField(
        value = text,
        onValueChange = {
            text = it
            onChange(it)
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(
            color = Color(0xFF606266),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        ),
        placeholder = load,
        trailingIcon = trailingIcon,
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onFinish() }),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color(0x00FFFFFF),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent
        )
    )
}
