package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import android.app.AlertDialog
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
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel
import pro.runde.qa.view.MaintenanceSignFormView.selectPhotoUri
import java.io.File

/**
 * 删除当前选中的照片
 */
private fun deleteImage(mViewModel: MaintenanceFormViewModel) {
    // This stays false when the selected URI has no path, and then no toast is shown.
    var isSuccess = false
    //照片真是路径
    val path = selectPhotoUri.value?.path
    if (path != null) {
        val file = File(path)
        isSuccess = file.delete()
        // Remote images have no local file, so the delete result means nothing for them and no
        // toast is shown. The file delete is still attempted on their path.
        if (!selectPhotoUri.value.toString().contains("http")) {
            ToastUtils.show(if (isSuccess) "删除成功！" else "删除失败！")
        }
    }
    mViewModel.mImageUris.remove(selectPhotoUri.value)
    mViewModel.mMaintenanceItems.forEach {
        it.images.iterator().run {
            while (hasNext()) {
                val next = next()
                // Item images may hold either the bare path or the full URI string, so both forms
                // are compared.
                if (next == selectPhotoUri.value?.path
                    || next == selectPhotoUri.value.toString()
                ) {
                    // Removing through the iterator keeps the loop valid. The break means at most
                    // one matching entry is dropped per item, and the cache is written only when
                    // something was removed.
                    remove()
                    mViewModel.cacheItems()
                    break
                }
            }
        }
    }
    mViewModel.mImageUrisSign.remove(selectPhotoUri.value)
    // The signature cache is updated with the same path that was removed from the signature list.
    mViewModel.cachePathDelete(mViewModel.key_sign, selectPhotoUri.value?.path)
    // This is cleared last because every step above reads the current selection.
    selectPhotoUri.value = null
}

/**
 * 提示框：确定则重新上传失败的文件，取消则直接提交表单
 */
fun showDialog(
    title: String,
    msg: String,
    positiveBtnStr: String,
    negativeBtnStr: String,
    viewModel: MaintenanceFormViewModel
) {
    AlertDialog.Builder(MyApplication.mMainActivity)
        .setTitle(title)
        .setMessage(msg)
        .setPositiveButton(positiveBtnStr) { dialog, _ ->
            dialog.dismiss()
            // The failure flag is reset before retrying, so a new failure during the retry sets it
            // again and can be noticed.
            viewModel.mUploadedFileFailed.value = false
            viewModel.uploadFailedFiles()
        }
        .setNegativeButton(negativeBtnStr) { dialog, _ ->
            dialog.dismiss()
            // Choosing cancel submits the form without retrying, even though some files failed.
            viewModel.submitFormInfo()
        }
        .show()
}

/**
 * 输入框
 */
@Composable
private fun InputBox(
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

        // This full-size layer sits over the empty bordered box, so the text field draws inside
        // the drawn outline.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The field can only be edited while in sign status. Otherwise it just shows the
            // stored text for this index.
            TextField(
                value = inputContent[index],
                onValueChange = {},
                readOnly = !isSignStatus,
                textStyle = TextStyle(
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                ),
                placeholder = { picturesDescribeTV() },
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
